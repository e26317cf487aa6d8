/*
 * Stand-in for XDroidMvp's XActivity (the library is not served): an RxAppCompatActivity that sets
 * getLayoutId() as content, binds ButterKnife (bindUI), calls bindEvent(), attaches the presenter
 * from newP() and then runs initData().
 * Callers only ever use it raw (BaseActivity<P extends IPresent> extends XActivity), return
 * Object from newP() and read getP() into their own presenter type, so the class has no type
 * parameter and getP() takes its type from the caller.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.net.NetBaseCallBack;

public abstract class XActivity extends RxAppCompatActivity implements NetBaseCallBack {

    protected Activity context;

    /** Screens that may rotate clear it in getLayoutId; this stand-in locks no orientation either way. */
    protected boolean portrait = true;

    private Object p;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        p = newP();
        if (p != null) {
            ((IPresent) p).attachV(this);
        }
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            bindUI(null);
            bindEvent();
        }
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract Object newP();

    @SuppressWarnings("unchecked")
    public <P> P getP() {
        return (P) p;
    }

    public void bindUI(View rootView) {
        KnifeKit.bind(this, getWindow().getDecorView());
    }

    public void bindEvent() {
    }

    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getOptionsMenuId() > 0) {
            getMenuInflater().inflate(getOptionsMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /** Network results for screens that pass themselves as the callback; ignored unless overridden. */
    @Override
    public void baseCallback(Object result, int type) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (p != null) {
            ((IPresent) p).detachV();
        }
    }
}

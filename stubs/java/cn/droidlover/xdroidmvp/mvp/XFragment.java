/*
 * Stand-in for XDroidMvp's XFragment (the library is not served): a support RxFragment with a
 * presenter that inflates getLayoutId(), binds ButterKnife (bindUI) and bindEvent(), and runs
 * initData() as soon as its view is created (no lazy loading).
 */
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.components.support.RxFragment;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.net.NetBaseCallBack;

public abstract class XFragment extends RxFragment implements NetBaseCallBack {

    protected Activity context;

    private Object p;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        p = newP();
        if (p != null) {
            ((IPresent) p).attachV(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        if (getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            bindUI(rootView);
            bindEvent();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
        KnifeKit.bind(this, rootView);
    }

    public void bindEvent() {
    }

    /** Network results for fragments that pass themselves as the callback; ignored unless overridden. */
    @Override
    public void baseCallback(Object result, int type) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (p != null) {
            ((IPresent) p).detachV();
        }
    }
}

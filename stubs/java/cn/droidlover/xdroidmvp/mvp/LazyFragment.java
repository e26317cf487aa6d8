/*
 * Stand-in for XDroidMvp's LazyFragment (the library is not served): a support RxFragment that
 * inflates getLayoutId(), binds ButterKnife (bindUI) and bindEvent(), and runs initData() once, the
 * first time the fragment is visible to the user with its view created.
 * A subclass that overrides onCreateView without calling super builds its views itself and is never
 * lazily initialised here.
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

public abstract class LazyFragment extends RxFragment implements NetBaseCallBack {

    protected Activity context;

    private boolean viewCreated;
    private boolean initialized;
    private Bundle savedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        if (getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            bindUI(rootView);
            bindEvent();
        }
        viewCreated = true;
        savedState = savedInstanceState;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyInit();
    }

    private void lazyInit() {
        if (viewCreated && !initialized && getUserVisibleHint()) {
            initialized = true;
            initData(savedState);
        }
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public void bindUI(View rootView) {
        KnifeKit.bind(this, rootView);
    }

    public void bindEvent() {
    }

    /** Network results for fragments that pass themselves as the callback; ignored unless overridden. */
    @Override
    public void baseCallback(Object result, int type) {
    }
}

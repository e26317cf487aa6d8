/*
 * Stand-in for XDroidMvp's XPresent (the library is not served): holds the attached view, which is
 * an Rx lifecycle provider so presenters can compose getV().bindToLifecycle(). The bound is raw
 * because presenters name raw views (XPresent<BaseListFragment>, XPresent<XActivity>).
 */
package cn.droidlover.xdroidmvp.mvp;

import com.trello.rxlifecycle.LifecycleProvider;

public class XPresent<V extends LifecycleProvider> implements IPresent<V> {

    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public void detachV() {
        v = null;
    }

    public V getV() {
        return v;
    }
}

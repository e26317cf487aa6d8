/*
 * Stand-in for XDroidMvp's XLazyFragment (the library is not served): a LazyFragment with a
 * presenter. The presenter from newP() is attached in onCreate, so it exists even for subclasses
 * that build their own views in onCreateView, or earlier at the first getP() (a pager tells its
 * page it is visible before the page is created), and detached in onDestroy.
 * As with XActivity, callers use it raw and read getP() into their own presenter type.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;

public abstract class XLazyFragment extends LazyFragment {

    private Object p;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getP();
    }

    public abstract Object newP();

    @SuppressWarnings("unchecked")
    public <P> P getP() {
        if (p == null) {
            p = newP();
            if (p != null) {
                ((IPresent) p).attachV(this);
            }
        }
        return (P) p;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (p != null) {
            ((IPresent) p).detachV();
        }
    }
}

/*
 * Stand-in for XDroidMvp's IPresent (the library is not served): a presenter that a view attaches
 * itself to. V is left unbounded because Kotlin callers declare IPresent<String>.
 */
package cn.droidlover.xdroidmvp.mvp;

public interface IPresent<V> {

    void attachV(V view);

    void detachV();
}

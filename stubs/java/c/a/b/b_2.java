/*
 * Shim for the obfuscated name c.a.b.b_2, which is RxJava 2's io.reactivex.disposables.Disposable
 * (nothing served carries this name): the subscription g_2.b returns.
 */
package c.a.b;

import io.reactivex.disposables.Disposable;

public class b_2 implements Disposable {

    private final Disposable disposable;

    public b_2(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void dispose() {
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}

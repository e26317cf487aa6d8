/*
 * Shim for the obfuscated name c.a.g_2, which is RxJava 2's io.reactivex.Observable (nothing served
 * carries this name): wraps an Observable; b(e) is subscribe(Consumer).
 */
package c.a;

import c.a.b.b_2;
import c.a.d.e;
import io.reactivex.Observable;

public class g_2<T> {

    private final Observable<T> observable;

    public g_2(Observable<T> observable) {
        this.observable = observable;
    }

    public b_2 b(e<? super T> onNext) {
        return new b_2(observable.subscribe(onNext));
    }
}

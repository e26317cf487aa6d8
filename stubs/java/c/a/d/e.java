/*
 * Shim for the obfuscated name c.a.d.e, which is RxJava 2's io.reactivex.functions.Consumer
 * (nothing served carries this name): the callback g_2.b subscribes with.
 */
package c.a.d;

import io.reactivex.functions.Consumer;

public interface e<T> extends Consumer<T> {
}

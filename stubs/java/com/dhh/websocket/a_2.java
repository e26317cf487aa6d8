/*
 * Shim for the obfuscated name com.dhh.websocket.a_2, which is RxWebSocket's RxWebSocketUtil
 * (nothing served carries this name), over OkHttp 3 WebSockets and RxJava 2. One connection per
 * url is shared by all its subscribers and closed when the last one leaves. Events arrive on the
 * main thread. A failed connection is opened again after the time given to a(url, time, unit).
 */
package com.dhh.websocket;

import android.os.Handler;
import android.os.Looper;

import c.a.g_2;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class a_2 {

    private static final a_2 instance = new a_2();

    /** Reconnection delay for a connection that asyncSend has to open itself. */
    private static final long ASYNC_RECONNECT_SECONDS = 30;

    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, Observable<b_2>> observables = new ConcurrentHashMap<>();
    private final Map<String, WebSocket> openSockets = new ConcurrentHashMap<>();
    private final Scheduler mainThread = Schedulers.from(new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    });

    /** getInstance() */
    public static a_2 a() {
        return instance;
    }

    /** getWebSocketInfo(url, timeout, unit) */
    public g_2<b_2> a(String url, long timeout, TimeUnit unit) {
        return new g_2<>(connection(url, timeout, unit));
    }

    /** send(url, text): throws IllegalStateException when the url has no open connection. */
    public void a(String url, String msg) {
        openSocket(url).send(msg);
    }

    /** send(url, bytes): throws IllegalStateException when the url has no open connection. */
    public void a(String url, ByteString byteString) {
        openSocket(url).send(byteString);
    }

    /** asyncSend(url, text): sends now, or once the url's connection is open. */
    public void b(String url, final String msg) {
        WebSocket webSocket = openSockets.get(url);
        if (webSocket != null) {
            webSocket.send(msg);
        } else {
            whenOpen(url).subscribe(new Consumer<b_2>() {
                @Override
                public void accept(b_2 info) {
                    info.a().send(msg);
                }
            });
        }
    }

    /** asyncSend(url, bytes): sends now, or once the url's connection is open. */
    public void b(String url, final ByteString byteString) {
        WebSocket webSocket = openSockets.get(url);
        if (webSocket != null) {
            webSocket.send(byteString);
        } else {
            whenOpen(url).subscribe(new Consumer<b_2>() {
                @Override
                public void accept(b_2 info) {
                    info.a().send(byteString);
                }
            });
        }
    }

    private WebSocket openSocket(String url) {
        WebSocket webSocket = openSockets.get(url);
        if (webSocket == null) {
            throw new IllegalStateException("The WebSocket is not open: " + url);
        }
        return webSocket;
    }

    private Observable<b_2> whenOpen(String url) {
        return connection(url, ASYNC_RECONNECT_SECONDS, TimeUnit.SECONDS)
                .filter(new Predicate<b_2>() {
                    @Override
                    public boolean test(b_2 info) {
                        return info.d();
                    }
                })
                .take(1);
    }

    private synchronized Observable<b_2> connection(final String url, final long timeout, final TimeUnit unit) {
        Observable<b_2> observable = observables.get(url);
        if (observable == null) {
            observable = Observable.create(new ObservableOnSubscribe<b_2>() {
                @Override
                public void subscribe(final ObservableEmitter<b_2> emitter) {
                    Request request = new Request.Builder().url(url).build();
                    final WebSocket webSocket = client.newWebSocket(request, new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            openSockets.put(url, webSocket);
                            emitter.onNext(new b_2(webSocket, true, null, null));
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            emitter.onNext(new b_2(webSocket, false, text, null));
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, ByteString bytes) {
                            emitter.onNext(new b_2(webSocket, false, null, bytes));
                        }

                        @Override
                        public void onClosing(WebSocket webSocket, int code, String reason) {
                            webSocket.close(code, reason);
                        }

                        @Override
                        public void onClosed(WebSocket webSocket, int code, String reason) {
                            openSockets.remove(url, webSocket);
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                            openSockets.remove(url, webSocket);
                            emitter.tryOnError(t);
                        }
                    });
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() {
                            openSockets.remove(url, webSocket);
                            webSocket.close(1000, null);
                        }
                    });
                }
            }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(Observable<Throwable> errors) {
                    return errors.flatMap(new Function<Throwable, ObservableSource<Long>>() {
                        @Override
                        public ObservableSource<Long> apply(Throwable error) {
                            return Observable.timer(timeout, unit);
                        }
                    });
                }
            }).doFinally(new Action() {
                @Override
                public void run() {
                    observables.remove(url);
                }
            }).share().observeOn(mainThread);
            observables.put(url, observable);
        }
        return observable;
    }
}

/*
 * Replacement for RxWebSocket's RxWebSocketUtil (not served), over OkHttp 3 WebSockets and RxJava 2. One connection per
 * url is shared by all its subscribers and closed when the last one leaves. Events arrive on the
 * main thread. A failed connection is opened again after the time given to getWebSocketInfo.
 */
package com.dhh.websocket;

import android.os.Handler;
import android.os.Looper;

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

public class RxWebSocketUtil {

    private static final RxWebSocketUtil instance = new RxWebSocketUtil();

    /** Reconnection delay for a connection that asyncSend has to open itself. */
    private static final long ASYNC_RECONNECT_SECONDS = 30;

    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, Observable<WebSocketInfo>> observables = new ConcurrentHashMap<>();
    private final Map<String, WebSocket> openSockets = new ConcurrentHashMap<>();
    private final Scheduler mainThread = Schedulers.from(new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    });

    public static RxWebSocketUtil getInstance() {
        return instance;
    }

    public Observable<WebSocketInfo> getWebSocketInfo(String url, long timeout, TimeUnit unit) {
        return connection(url, timeout, unit);
    }

    /** Throws IllegalStateException when the url has no open connection. */
    public void send(String url, String msg) {
        openSocket(url).send(msg);
    }

    /** Throws IllegalStateException when the url has no open connection. */
    public void send(String url, ByteString byteString) {
        openSocket(url).send(byteString);
    }

    /** Sends now, or once the url's connection is open. */
    public void asyncSend(String url, final String msg) {
        WebSocket webSocket = openSockets.get(url);
        if (webSocket != null) {
            webSocket.send(msg);
        } else {
            whenOpen(url).subscribe(new Consumer<WebSocketInfo>() {
                @Override
                public void accept(WebSocketInfo info) {
                    info.getWebSocket().send(msg);
                }
            });
        }
    }

    /** Sends now, or once the url's connection is open. */
    public void asyncSend(String url, final ByteString byteString) {
        WebSocket webSocket = openSockets.get(url);
        if (webSocket != null) {
            webSocket.send(byteString);
        } else {
            whenOpen(url).subscribe(new Consumer<WebSocketInfo>() {
                @Override
                public void accept(WebSocketInfo info) {
                    info.getWebSocket().send(byteString);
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

    private Observable<WebSocketInfo> whenOpen(String url) {
        return connection(url, ASYNC_RECONNECT_SECONDS, TimeUnit.SECONDS)
                .filter(new Predicate<WebSocketInfo>() {
                    @Override
                    public boolean test(WebSocketInfo info) {
                        return info.isOnOpen();
                    }
                })
                .take(1);
    }

    private synchronized Observable<WebSocketInfo> connection(final String url, final long timeout, final TimeUnit unit) {
        Observable<WebSocketInfo> observable = observables.get(url);
        if (observable == null) {
            observable = Observable.create(new ObservableOnSubscribe<WebSocketInfo>() {
                @Override
                public void subscribe(final ObservableEmitter<WebSocketInfo> emitter) {
                    Request request = new Request.Builder().url(url).build();
                    final WebSocket webSocket = client.newWebSocket(request, new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            openSockets.put(url, webSocket);
                            emitter.onNext(new WebSocketInfo(webSocket, true, null, null));
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            emitter.onNext(new WebSocketInfo(webSocket, false, text, null));
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, ByteString bytes) {
                            emitter.onNext(new WebSocketInfo(webSocket, false, null, bytes));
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

/*
 * Keeps one static WebSocket connection to the chat server. create disposes any previous client
 * and connects a new one; connect appends queryParams to the URL and subscribes to
 * RxWebSocketUtil's observable for it. Every emitted WebSocketInfo refreshes the webSocket field
 * and passes text frames to the onMessage callback, and send writes through that field once it is
 * set.
 */
package com.peldalix.client.services;

import android.util.Log;

import com.peldalix.client.config.ServerConfig;

import com.dhh.websocket.RxWebSocketUtil;
import com.dhh.websocket.WebSocketInfo;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

import okhttp3.WebSocket;

import okio.ByteString;

public class WebSocketClient {
    private static WebSocketClient instance;
    private String url = ServerConfig.url("ws://203.0.113.10:2348");
    /**
     * Static and shared, so assigning it before create changes the parameters of the next
     * connection.
     */
    public static String queryParams = "mobile=10000000000&chat_id=123456";
    public WebSocket webSocket;
    Observable<WebSocketInfo> socketObservable;
    Disposable subscription;

    // Replaces any existing client with a freshly connected one
    public static WebSocketClient create(Function1<String,String> onMessage) {
        Log.d("WebSocketClient", "setupWebSocketClient");
        if (instance == null) {
            Log.d("WebSocketClient", "new");
            instance = new WebSocketClient();
            instance.connect(onMessage);
        } else {
            // Disposing first stops the old subscription, so it no longer delivers to its callback
            // once the new client connects.
            instance.disconnect();
            instance = new WebSocketClient();
            instance.connect(onMessage);
        }
        return instance;
    }

    public void disconnect() {
        // Does nothing once the subscription is disposed, so a second call has no effect.
        if (subscription != null && !subscription.isDisposed()){
            if (webSocket != null) {
                webSocket.cancel();
            }
            subscription.dispose();
            System.out.println("WebSocketClient == onDestroy: dispose");
        }
    }

    private void connect(Function1<String,String> onMessage) {
        // Guards against appending the parameters twice: a base URL becomes base + "?" +
        // queryParams only once.
        if (!url.contains(queryParams)) {
            url = url + "?" + queryParams;
        }
        socketObservable = RxWebSocketUtil.getInstance().getWebSocketInfo(url, 30L, TimeUnit.SECONDS);
        subscription = socketObservable.subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleSocketInfo((WebSocketInfo) o);
            }

            public void handleSocketInfo(WebSocketInfo webSocketInfo) throws Exception{
                // Overwritten on every event, so after the library reconnects, send uses the
                // latest socket.
                webSocket = webSocketInfo.getWebSocket();
                if(webSocketInfo.isOnOpen()){
                    Log.d("WebSocketClient", " on WebSocket open");
                }else {
                    String text = webSocketInfo.getString();
                    if (text != null) {
                        Log.d("WebSocketClient", text);
                        if (onMessage != null){
                            // The callback's returned string is ignored.
                            onMessage.invoke(text);
                        }
                    }
                    ByteString byteString = webSocketInfo.getByteString();
                    if (byteString != null) {
                        Log.d("WebSocketClient", "webSocketInfo.getByteString():" + byteString);
                    }
                }
            }
        });
    }

    public void send(String msg) {
        System.out.println("mWebSocket == " + msg);
        // Null until the first event arrives; until then msg itself is not sent, and sendPing
        // pushes fixed frames through the library by URL instead.
        if (webSocket != null) {
            webSocket.send(msg);
        } else {
            sendPing();
        }
    }

    private void sendPing() {
        try {
            RxWebSocketUtil.getInstance().send(url, "hello");
            RxWebSocketUtil.getInstance().send(url, ByteString.EMPTY);
            RxWebSocketUtil.getInstance().asyncSend(url, "hello");
            RxWebSocketUtil.getInstance().asyncSend(url, ByteString.EMPTY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.peldalix.client.services;

import android.util.Log;

import com.peldalix.client.config.ServerConfig;

import c.a.d.e;
import c.a.g_2;

import com.dhh.websocket.b_2;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import okhttp3.WebSocket;

import okio.ByteString;

public class WebSocketClient {
    private static WebSocketClient instance;
    private String url = ServerConfig.url("ws://203.0.113.10:2348");
    public static String queryParams = "mobile=10000000000&chat_id=123456";
    public WebSocket webSocket;
    g_2<b_2> socketObservable;
    c.a.b.b_2 subscription;

    // Replaces any existing client with a freshly connected one
    public static WebSocketClient create(Function1<String,String> onMessage) {
        Log.d("WebSocketClient", "setupWebSocketClient");
        if (instance == null) {
            Log.d("WebSocketClient", "new");
            instance = new WebSocketClient();
            instance.connect(onMessage);
        } else {
            instance.disconnect();
            instance = new WebSocketClient();
            instance.connect(onMessage);
        }
        return instance;
    }

    public void disconnect() {
        if (subscription != null && !subscription.isDisposed()){
            if (webSocket != null) {
                webSocket.cancel();
            }
            subscription.dispose();
            System.out.println("WebSocketClient == onDestroy: dispose");
        }
    }

    private void connect(Function1<String,String> onMessage) {
        if (!url.contains(queryParams)) {
            url = url + "?" + queryParams;
        }
        socketObservable = com.dhh.websocket.a_2.a().a(url, 30L, TimeUnit.SECONDS);
        subscription = socketObservable.b(new e() {
            @Override
            public void accept(Object o) throws Exception {
                handleSocketInfo((b_2) o);
            }

            public void handleSocketInfo(b_2 webSocketInfo) throws Exception{
                webSocket = webSocketInfo.a();
                if(webSocketInfo.d()){
                    Log.d("WebSocketClient", " on WebSocket open");
                }else {
                    String text = webSocketInfo.b();
                    if (text != null) {
                        Log.d("WebSocketClient", text);
                        if (onMessage != null){
                            onMessage.invoke(text);
                        }
                    }
                    ByteString byteString = webSocketInfo.c();
                    if (byteString != null) {
                        Log.d("WebSocketClient", "webSocketInfo.getByteString():" + byteString);
                    }
                }
            }
        });
    }

    public void send(String msg) {
        System.out.println("mWebSocket == " + msg);
        if (webSocket != null) {
            webSocket.send(msg);
        } else {
            sendPing();
        }
    }

    private void sendPing() {
        try {
            com.dhh.websocket.a_2.a().a(url, "hello");
            com.dhh.websocket.a_2.a().a(url, ByteString.EMPTY);
            com.dhh.websocket.a_2.a().b(url, "hello");
            com.dhh.websocket.a_2.a().b(url, ByteString.EMPTY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

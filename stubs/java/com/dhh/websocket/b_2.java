/*
 * Shim for the obfuscated name com.dhh.websocket.b_2, which is RxWebSocket's WebSocketInfo
 * (nothing served carries this name): one event of a WebSocket connection, either its opening or
 * a text or binary message.
 */
package com.dhh.websocket;

import okhttp3.WebSocket;
import okio.ByteString;

public class b_2 {

    private final WebSocket webSocket;
    private final boolean onOpen;
    private final String string;
    private final ByteString byteString;

    b_2(WebSocket webSocket, boolean onOpen, String string, ByteString byteString) {
        this.webSocket = webSocket;
        this.onOpen = onOpen;
        this.string = string;
        this.byteString = byteString;
    }

    /** getWebSocket() */
    public WebSocket a() {
        return webSocket;
    }

    /** getString(): the text message, or null */
    public String b() {
        return string;
    }

    /** getByteString(): the binary message, or null */
    public ByteString c() {
        return byteString;
    }

    /** isOnOpen(): true for the event sent when the connection opens */
    public boolean d() {
        return onOpen;
    }
}

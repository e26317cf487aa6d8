/*
 * Replacement for RxWebSocket's WebSocketInfo (not served): one event of a WebSocket connection, either its opening or
 * a text or binary message.
 */
package com.dhh.websocket;

import okhttp3.WebSocket;
import okio.ByteString;

public class WebSocketInfo {

    private final WebSocket webSocket;
    private final boolean onOpen;
    private final String string;
    private final ByteString byteString;

    WebSocketInfo(WebSocket webSocket, boolean onOpen, String string, ByteString byteString) {
        this.webSocket = webSocket;
        this.onOpen = onOpen;
        this.string = string;
        this.byteString = byteString;
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    /** The text message, or null */
    public String getString() {
        return string;
    }

    /** The binary message, or null */
    public ByteString getByteString() {
        return byteString;
    }

    /** True for the event sent when the connection opens */
    public boolean isOnOpen() {
        return onOpen;
    }
}

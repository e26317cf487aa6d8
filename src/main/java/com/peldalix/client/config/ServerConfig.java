/*
 * Rewrites a service address so that, when the peldalix.server property is set, every call goes to
 * that one server with the original host as the first path segment.
 */
package com.peldalix.client.config;

import java.net.URI;

/**
 * The one setting that points the app's servers elsewhere: the system property {@code peldalix.server}
 * (for example {@code http://127.0.0.1:8080/}). When it is set, each address the app calls becomes
 * {@code <server><host><path>}, so one server can stand for all of them; when it is unset, the
 * addresses stand as the code gives them.
 */
public final class ServerConfig {

    public static final String KEY = "peldalix.server";

    private ServerConfig() {
    }

    public static String url(String address) {
        String server = System.getProperty(KEY);
        if (server == null || server.isEmpty()) {
            return address;
        }
        URI uri = URI.create(address);
        // An address without a path still gets "/", so the host and the query stay apart.
        String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
        String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
        // A ws or wss address swaps the server's leading http for ws, so an https server becomes
        // wss.
        String base = address.startsWith("ws") ? server.replaceFirst("^http", "ws") : server;
        // Scheme, port and user info of the address are dropped; raw path and query keep their
        // percent-escapes.
        return base + uri.getHost() + path + query;
    }
}

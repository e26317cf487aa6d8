/*
 * Lists three HTTP request kinds: POST, GET and POSTJSON.
 */
package com.peldalix.client.ui.system.update;

public enum HttpMethod {
    POST,
    GET,
    POSTJSON
}

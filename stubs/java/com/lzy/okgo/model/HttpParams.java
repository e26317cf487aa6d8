/*
 * Replacement for OkGo's HttpParams (OkGo is not served): the request parameters of a version
 * check, kept in insertion order. Serializable, as it travels inside an Intent extra.
 */
package com.lzy.okgo.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class HttpParams implements Serializable {

    /**
     * One value per key here; OkGo's map holds lists.
     */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public HttpParams(String key, String value) {
        urlParamsMap.put(key, value);
    }
}

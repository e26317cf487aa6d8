/*
 * Holds obj as a single raw String and leaves interpreting it entirely to callers.
 */
package com.peldalix.client.model;

/**
 * obj is the payment payload: WeChat JSON, an Alipay order string or a page address.
 *
 * obj :
 */
public class PayPageResults extends BaseResults {

    private String obj;

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }
}

/*
 * Holds one field, data, a String that stays null until set.
 */
package com.peldalix.client.model;

/**
 * data is the Alipay order string.
 *
 * data :
 */
public class OrderPayAlyResults extends BaseResults {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

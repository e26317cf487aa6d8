/*
 * Holds a reply whose data is a bare String rather than a nested object. It stays null until
 * setData runs.
 */
package com.peldalix.client.model;

/**
 * data is the address of the H5 payment page.
 *
 * data :
 */
public class MakeorderH5results extends BaseResults {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

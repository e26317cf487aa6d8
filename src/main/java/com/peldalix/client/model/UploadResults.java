/*
 * Holds the uploaded file addresses as a plain String array.
 */
package com.peldalix.client.model;

/**
 * obj holds the addresses of the uploaded files, in upload order.
 *
 * obj : [""]
 */
public class UploadResults extends BaseResults {

    private String[] obj;

    /**
     * Returns the array itself, so writing into it changes the stored array.
     */
    public String[] getObj() {
        return obj;
    }

    public void setObj(String[] obj) {
        this.obj = obj;
    }
}

/*
 * Holds a reply whose data object carries one String, appoint_id, read through
 * getData().getAppoint_id(). getData returns null until setData has run.
 */
package com.peldalix.client.model;

/**
 * data : {"appoint_id":""}
 */
public class MakeOrderResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * appoint_id :
     */
    public static class DataBean {

        private String appoint_id;

        public String getAppoint_id() {
            return appoint_id;
        }

        public void setAppoint_id(String appoint_id) {
            this.appoint_id = appoint_id;
        }
    }
}

/*
 * Holds an answer that adds a data object to what BaseResults carries. The data object has one
 * field, record_id, a string. getData stays null until setData or a parser fills it.
 */
package com.peldalix.client.model;

/**
 * data : {"record_id":""}
 */
public class UserMealUpdResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * record_id :
     */
    public static class DataBean {

        /**
         * A String, so a missing id reads as null, not as an empty value.
         */
        private String record_id;

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }
    }
}

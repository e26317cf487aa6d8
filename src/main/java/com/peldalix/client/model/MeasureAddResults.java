/*
 * Holds a reply whose data carries one int, record_id. getData is null until setData runs, and an
 * absent record_id reads as 0, which cannot be told apart from a real 0.
 */
package com.peldalix.client.model;

/**
 * data : {"record_id":0}
 */
public class MeasureAddResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * record_id : 0
     */
    public static class DataBean {

        private int record_id;

        public int getRecord_id() {
            return record_id;
        }

        public void setRecord_id(int record_id) {
            this.record_id = record_id;
        }
    }
}

/*
 * Holds one integer status inside a DataBean, with no further logic.
 */
package com.peldalix.client.model;

/**
 * data : {"status":0}
 */
public class Submit_videoResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * status : 0
     */
    public static class DataBean {

        /**
         * Defaults to 0 when never set, so an unset status cannot be told apart from 0.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}

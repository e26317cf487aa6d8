/*
 * Carries one int flag under data with plain accessors. flag starts at 0, the sample's value, so a
 * flag that was never set reads as 0.
 */
package com.peldalix.client.model;

/**
 * data : {"flag":0}
 */
public class Get_switchResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * flag : 0
     */
    public static class DataBean {

        private int flag;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }
}

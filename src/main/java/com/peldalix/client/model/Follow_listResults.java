/*
 * Carries a list of followed users under data. Each DataBean has an int user_id, the name, image
 * and address as strings, and an int relation_type.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : [{"user_id":0,"user_name":"","user_img":"","address":"","relation_type":0}]
 */
public class Follow_listResults extends BaseResults {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * user_id : 0
     * user_name :
     * user_img :
     * address :
     * relation_type : 0
     */
    public static class DataBean {

        /**
         * An int that starts at 0, so 0 also means the id was never set.
         */
        private int user_id;
        private String user_name;
        private String user_img;
        private String address;
        /**
         * Public with no getter or setter, so code reads and writes it directly. It starts at 0,
         * the same as the sample.
         */
        public int relation_type;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}

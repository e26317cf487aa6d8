/*
 * Carries one beautician card under data. Its DataBean extends LitePalSupport, so besides carrying
 * the reply it can be stored as a row in SQLite; the outer result itself is never stored. All
 * eight fields are strings with plain accessors.
 */
package com.peldalix.client.model;

import org.litepal.crud.LitePalSupport;

/**
 * data : {"user_name":"","user_img":"","store_name":"","address":"","mobile":"","sign":"","qrcode":"","poster":""}
 */
public class Get_beautyResults extends BaseResults {

    /**
     * Only this DataBean maps to a LitePal table. The field is null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Kept in SQLite through LitePal (one row: the signed-in beautician's card).
     *
     * user_name :
     * user_img :
     * store_name :
     * address :
     * mobile :
     * sign :
     * qrcode :
     * poster :
     */
    public static class DataBean extends LitePalSupport {

        /**
         * LitePal maps each field to a column of the same name. Renaming or retyping a field
         * changes the table, and existing installs pick up the change only after the database
         * version in the LitePal setup is raised. Nothing in this class keeps the table to one
         * row; that depends on the code that saves it.
         */
        private String user_name;
        private String user_img;
        private String store_name;
        private String address;
        private String mobile;
        private String sign;
        private String qrcode;
        private String poster;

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

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }
    }
}

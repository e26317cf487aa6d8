/*
 * Maps a data object holding a mobile string and an email string.
 */
package com.peldalix.client.model;

/**
 * data : {"mobile":"","email":""}
 */
public class ConsultationResults extends BaseResults {

    /**
     * Null until set, so getData().getMobile() throws NullPointerException when data is absent.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * mobile :
     * email :
     */
    public static class DataBean {

        /**
         * Both are plain text, and no format is checked here.
         */
        private String mobile;
        private String email;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}

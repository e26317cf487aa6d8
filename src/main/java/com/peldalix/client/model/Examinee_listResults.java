/*
 * Maps a data list whose entries carry an int assess_id and an int status along with user_name,
 * mobile and department strings.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : [{"assess_id":0,"user_name":"","mobile":"","department":"","status":0}]
 */
public class Examinee_listResults extends BaseResults {

    /**
     * Null until set, and an unset list differs from an empty one, so callers check for null
     * before size.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * assess_id : 0
     * user_name :
     * mobile :
     * department :
     * status : 0
     */
    public static class DataBean {

        /**
         * An int, so a missing assess_id reads 0, indistinguishable from an id of 0.
         */
        private int assess_id;
        private String user_name;
        private String mobile;
        private String department;
        /**
         * status is an int read as given; no range of values is checked here, and a missing one
         * reads 0.
         */
        private int status;

        public int getAssess_id() {
            return assess_id;
        }

        public void setAssess_id(int assess_id) {
            this.assess_id = assess_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}

/*
 * A response whose data holds a status, a signup flag, a poster, a preheat signup value, a start
 * time and a detail URL.
 */
package com.peldalix.client.model;

public class Is_live_signResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * statu and is_signup are private with accessors, while is_live_poster, is_preheat_signup and
     * start_time are public fields. zb_detail_url is declared at the end, after its accessors.
     */
    public static class DataBean {

        private int statu;
        private int is_signup;
        public String is_live_poster;
        public String is_preheat_signup;
        public long start_time;

        public int getStatu() {
            return statu;
        }

        public void setStatu(int statu) {
            this.statu = statu;
        }

        public int getIs_signup() {
            return is_signup;
        }

        public void setIs_signup(int is_signup) {
            this.is_signup = is_signup;
        }

        public String getZb_detail_url() {
            return zb_detail_url;
        }

        public void setZb_detail_url(String zb_detail_url) {
            this.zb_detail_url = zb_detail_url;
        }

        private String zb_detail_url;
    }
}

/*
 * Holds a result whose data is one record of seventeen scalar fields plus a comment list. Only
 * status and item_id are ints; prices, duration, buy_num and the four times are strings, so this
 * class does no arithmetic or date parsing. The comment list reuses
 * ItemDetailResults.DataBean.CommentBean, so a change to that nested type also changes what this
 * record carries.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : {"appoint_sn":"","status":0,"store_name":"","store_tel":"","address":"","item_id":0,"item_img":"","item_name":"","item_price":"","duration":"","buy_num":"","mrs_name":"","appoint_time":"","service_time":"","confirm_time":"","pay_time":"","sum_price":"","comment":[{}]}
 */
public class ServerOrderdetailResults extends BaseResults {

    /**
     * Null until set; callers go through getData() and check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * appoint_sn :
     * status : 0
     * store_name :
     * store_tel :
     * address :
     * item_id : 0
     * item_img :
     * item_name :
     * item_price :
     * duration :
     * buy_num :
     * mrs_name :
     * appoint_time :
     * service_time :
     * confirm_time :
     * pay_time :
     * sum_price :
     * comment : [{}]
     */
    public static class DataBean {

        private String appoint_sn;
        /**
         * status is an int with no listed values here; an unset status reads 0, the same as a
         * status of 0.
         */
        private int status;
        private String store_name;
        /**
         * store_tel and address are plain text with no format checks here.
         */
        private String store_tel;
        private String address;
        /**
         * item_id is an int while appoint_sn is a String, so match each by its own type.
         */
        private int item_id;
        private String item_img;
        private String item_name;
        /**
         * item_price and sum_price are both text. Checking one against the other, e.g. "50.00"
         * times buy_num "2" against "100.00", means parsing all three first.
         */
        private String item_price;
        private String duration;
        /**
         * buy_num is a String, not an int; Integer.parseInt throws NumberFormatException on text
         * like "2.0".
         */
        private String buy_num;
        /**
         * mrs_name is kept as given and may be null.
         */
        private String mrs_name;
        /**
         * appoint_time, service_time, confirm_time and pay_time are unparsed strings, and any of
         * them may be null; nothing here orders or compares them.
         */
        private String appoint_time;
        private String service_time;
        private String confirm_time;
        private String pay_time;
        private String sum_price;
        /**
         * Elements use ItemDetailResults.DataBean.CommentBean. The sample JSON above shows them as
         * empty objects, and the list is null until set.
         */
        private List<ItemDetailResults.DataBean.CommentBean> comment;

        public String getAppoint_sn() {
            return appoint_sn;
        }

        public void setAppoint_sn(String appoint_sn) {
            this.appoint_sn = appoint_sn;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_tel() {
            return store_tel;
        }

        public void setStore_tel(String store_tel) {
            this.store_tel = store_tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public String getItem_img() {
            return item_img;
        }

        public void setItem_img(String item_img) {
            this.item_img = item_img;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getItem_price() {
            return item_price;
        }

        public void setItem_price(String item_price) {
            this.item_price = item_price;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        public String getMrs_name() {
            return mrs_name;
        }

        public void setMrs_name(String mrs_name) {
            this.mrs_name = mrs_name;
        }

        public String getAppoint_time() {
            return appoint_time;
        }

        public void setAppoint_time(String appoint_time) {
            this.appoint_time = appoint_time;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public String getConfirm_time() {
            return confirm_time;
        }

        public void setConfirm_time(String confirm_time) {
            this.confirm_time = confirm_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getSum_price() {
            return sum_price;
        }

        public void setSum_price(String sum_price) {
            this.sum_price = sum_price;
        }

        public List<ItemDetailResults.DataBean.CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<ItemDetailResults.DataBean.CommentBean> comment) {
            this.comment = comment;
        }
    }
}

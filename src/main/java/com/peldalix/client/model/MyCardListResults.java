/*
 * Holds a reply whose data is a top-level list of cards. Each card has an int type, card_id,
 * card_pic and rule_pic, a price, link_url, oto_user, oto_pwd and a deadline. Each DataBean also
 * carries a public showmore flag that is not among the reply's keys, so view state for a row lives
 * on the same object that supplies its data. Being Serializable, a card goes through Java
 * serialization with every field intact, showmore included.
 */
package com.peldalix.client.model;

import java.io.Serializable;
import java.util.List;

/**
 * data : [{"type":0,"card_id":"","card_pic":"","price":"","link_url":"","oto_user":"","oto_pwd":"","rule_pic":"","deadline":""}]
 */
public class MyCardListResults extends BaseResults {

    /**
     * A bare list rather than a wrapping object; it is null when the reply has no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, so MyCardAdapter can post a deep copy of a row.
     *
     * type : 0
     * card_id :
     * card_pic :
     * price :
     * link_url :
     * oto_user :
     * oto_pwd :
     * rule_pic :
     * deadline :
     */
    public static class DataBean implements Serializable {

        /**
         * An int defaulting to 0 when absent. Whatever each value means is left to the code that
         * reads it.
         */
        private int type;
        private String card_id;
        private String card_pic;
        /**
         * price is a String, so it keeps any formatting it arrived with and must be parsed before
         * any sum or comparison.
         */
        private String price;
        private String link_url;
        private String oto_user;
        private String oto_pwd;
        private String rule_pic;
        /**
         * deadline is stored as the raw String. No date parsing or expiry check is done in this
         * class.
         */
        private String deadline;
        /**
         * Not marked transient, so serializing a card also writes this flag, and a copy keeps
         * whatever value it had. It starts false on every newly built object and is never filled
         * from the reply's keys.
         */
        public boolean showmore;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getCard_pic() {
            return card_pic;
        }

        public void setCard_pic(String card_pic) {
            this.card_pic = card_pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public String getOto_user() {
            return oto_user;
        }

        public void setOto_user(String oto_user) {
            this.oto_user = oto_user;
        }

        public String getOto_pwd() {
            return oto_pwd;
        }

        public void setOto_pwd(String oto_pwd) {
            this.oto_pwd = oto_pwd;
        }

        public String getRule_pic() {
            return rule_pic;
        }

        public void setRule_pic(String rule_pic) {
            this.rule_pic = rule_pic;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }
    }
}

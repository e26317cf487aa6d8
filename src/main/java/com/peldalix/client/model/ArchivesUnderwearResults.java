/*
 * Holds an archive page made of a user profile and a list of underwear_record entries. UserBean
 * carries strings for age, height, weight, income and contact details plus an int sex, and holds a
 * ContactModeBean and a ReturnVisitBean. Those two classes are declared beside UserBean inside
 * DataBean, although in the sample they sit inside user. Each UnderwearRecordBean pairs server
 * values with two public booleans. Reading a contact value therefore goes from data to user to
 * contact_mode or return_visit, and any step may be null.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : {"user":{"user_name":"","sex":0,"age":"","height":"","weight":"","occup_name":"","card_name":"","range_income":"","contact_time":"","address":"","contact_mode":{"mobile":"","email":"","weixin":"","qq":""},"return_visit":{"mobile":"","weixin":""}},"underwear_record":[{"record_id":0,"head_img":"","score":"","tips":"","create_time":""}]}
 */
public class ArchivesUnderwearResults extends BaseResults {

    /**
     * Null until set, so every chain of reads starts with a null check here.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * user : {"user_name":"","sex":0,"age":"","height":"","weight":"","occup_name":"","card_name":"","range_income":"","contact_time":"","address":"","contact_mode":{"mobile":"","email":"","weixin":"","qq":""},"return_visit":{"mobile":"","weixin":""}}
     * underwear_record : [{"record_id":0,"head_img":"","score":"","tips":"","create_time":""}]
     */
    public static class DataBean {

        private UserBean user;
        /**
         * Null until set; the list keeps the order it was stored in, and nothing here sorts it.
         */
        private List<UnderwearRecordBean> underwear_record;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public List<UnderwearRecordBean> getUnderwear_record() {
            return underwear_record;
        }

        public void setUnderwear_record(List<UnderwearRecordBean> underwear_record) {
            this.underwear_record = underwear_record;
        }

        /**
         * user_name :
         * sex : 0
         * age :
         * height :
         * weight :
         * occup_name :
         * card_name :
         * range_income :
         * contact_time :
         * address :
         * contact_mode : {"mobile":"","email":"","weixin":"","qq":""}
         * return_visit : {"mobile":"","weixin":""}
         */
        public static class UserBean {

            private String user_name;
            /**
             * The only int in UserBean; it reads 0 before being set, matching the sample value,
             * while every other field reads null.
             */
            private int sex;
            /**
             * age, height and weight are Strings, so any numeric use, such as comparing two
             * heights, needs parsing first; compared as text, "170" sorts after "1000".
             */
            private String age;
            private String height;
            private String weight;
            private String occup_name;
            private String card_name;
            private String range_income;
            private String contact_time;
            private String address;
            /**
             * Nested objects: a missing contact_mode or return_visit leaves these null, so guard
             * each one before calling getMobile or getWeixin.
             */
            private ContactModeBean contact_mode;
            private ReturnVisitBean return_visit;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getOccup_name() {
                return occup_name;
            }

            public void setOccup_name(String occup_name) {
                this.occup_name = occup_name;
            }

            public String getCard_name() {
                return card_name;
            }

            public void setCard_name(String card_name) {
                this.card_name = card_name;
            }

            public String getRange_income() {
                return range_income;
            }

            public void setRange_income(String range_income) {
                this.range_income = range_income;
            }

            public String getContact_time() {
                return contact_time;
            }

            public void setContact_time(String contact_time) {
                this.contact_time = contact_time;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public ContactModeBean getContact_mode() {
                return contact_mode;
            }

            /**
             * Stores the given object by reference; later edits to it show through
             * getContact_mode.
             */
            public void setContact_mode(ContactModeBean contact_mode) {
                this.contact_mode = contact_mode;
            }

            public ReturnVisitBean getReturn_visit() {
                return return_visit;
            }

            public void setReturn_visit(ReturnVisitBean return_visit) {
                this.return_visit = return_visit;
            }
        }

        /**
         * mobile :
         * email :
         * weixin :
         * qq :
         */
        public static class ContactModeBean {

            /**
             * ContactModeBean and ReturnVisitBean both have mobile and weixin, but they are
             * separate types, so copying one into the other goes field by field.
             */
            private String mobile;
            private String email;
            private String weixin;
            private String qq;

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

            public String getWeixin() {
                return weixin;
            }

            public void setWeixin(String weixin) {
                this.weixin = weixin;
            }

            public String getQq() {
                return qq;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }
        }

        /**
         * mobile :
         * weixin :
         */
        public static class ReturnVisitBean {

            /**
             * Only two of the four contact keys appear here; return_visit has no email or qq.
             */
            private String mobile;
            private String weixin;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getWeixin() {
                return weixin;
            }

            public void setWeixin(String weixin) {
                this.weixin = weixin;
            }
        }

        /**
         * show and usedelete are set on the screen, not sent by the server.
         *
         * record_id : 0
         * head_img :
         * score :
         * tips :
         * create_time :
         */
        public static class UnderwearRecordBean {

            /**
             * Plain public booleans with no accessors; both start false for every new record.
             */
            public boolean show;
            public boolean usedelete;
            /**
             * A boxed Integer, unlike the int ids elsewhere in this document, so it can be null;
             * unboxing a null record_id into an int throws NullPointerException.
             */
            private Integer record_id;
            private String head_img;
            /**
             * score is a String here, while Anchor_infoResults keeps its score as an int.
             */
            private String score;
            private String tips;
            /**
             * create_time is raw text; nothing here parses it or orders by it.
             */
            private String create_time;

            /**
             * Returns null when record_id is unset; compare with equals, because == on two Integer
             * objects above 127 compares references.
             */
            public Integer getRecord_id() {
                return record_id;
            }

            public void setRecord_id(Integer record_id) {
                this.record_id = record_id;
            }

            /**
             * head_img belongs to a single record; UserBean in this response has no head_img field
             * at all.
             */
            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}

/*
 * Extends BaseResults and wraps one WeiLogdin account record in obj, read and written through a
 * getter and setter. WeiLogdin is a non-static inner class, so each instance is bound to an
 * enclosing WeiLogdinResult. It extends LitePalSupport, which makes it storable through LitePal.
 * All its fields are plain strings behind getter and setter pairs, with no parsing or checks, and
 * any field not assigned stays null.
 */
package com.peldalix.client.model.dbmodel;

import com.peldalix.client.model.BaseResults;

import org.litepal.crud.LitePalSupport;

/**
 * 微信登陆返回的数据
 */
public class WeiLogdinResult extends BaseResults {

    /**
     * Null until setObj assigns a record; getObj returns it as is, with no copy.
     */
    private WeiLogdin obj;

    /**
     * Stores the caller's reference, so later changes to that object show through getObj.
     */
    public void setObj(WeiLogdin obj) {
        this.obj = obj;
    }

    public WeiLogdin getObj() {
        return obj;
    }

    /**
     * Because the class is not static, outside code must create it through an instance, as in
     * result.new WeiLogdin(), and it keeps a hidden reference to that result.
     */
    public class WeiLogdin extends LitePalSupport {

        private String uid;
        /**
         * Kept as a plain string, with no encoding, and getPwd returns it exactly as stored.
         */
        private String pwd;
        private String name;
        private String gender;
        private String mobile;
        private String birthday;
        private String createtime;
        /**
         * The shop, bank and card identifiers are all strings, so leading zeros or non-numeric
         * values are kept unchanged.
         */
        private String id_shop;
        private String id_bank;
        private String account;
        private String card_num;
        private String frost;
        /**
         * Numeric-looking values such as this one are kept as text, so callers must parse them
         * before doing arithmetic.
         */
        private String seljob;
        private String jindou;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getPwd() {
            return pwd;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getGender() {
            return gender;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setId_shop(String id_shop) {
            this.id_shop = id_shop;
        }

        public String getId_shop() {
            return id_shop;
        }

        public void setId_bank(String id_bank) {
            this.id_bank = id_bank;
        }

        public String getId_bank() {
            return id_bank;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccount() {
            return account;
        }

        public void setCard_num(String card_num) {
            this.card_num = card_num;
        }

        public String getCard_num() {
            return card_num;
        }

        public void setFrost(String frost) {
            this.frost = frost;
        }

        public String getFrost() {
            return frost;
        }

        public void setSeljob(String seljob) {
            this.seljob = seljob;
        }

        public String getSeljob() {
            return seljob;
        }

        public void setJindou(String jindou) {
            this.jindou = jindou;
        }

        public String getJindou() {
            return jindou;
        }

        /**
         * Declared after the accessors, but handled the same way as the other string fields.
         */
        private String people;

        public void setPeople(String people) {
            this.people = people;
        }

        public String getPeople() {
            return people;
        }

    }
}

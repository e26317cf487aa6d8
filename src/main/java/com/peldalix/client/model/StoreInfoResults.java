/*
 * Holds a store's name, address, phone and business hours as four strings in one ObjBean. It uses
 * plain getters and setters, with no parsing, checking or default beyond null.
 */
package com.peldalix.client.model;

/**
 * obj : {"storename":"","address":"","tel":"","businesstime":""}
 */
public class StoreInfoResults extends BaseResults {

    /**
     * Null until setObj is called, so callers must check it first.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * storename :
     * address :
     * tel :
     * businesstime :
     */
    public static class ObjBean {

        private String storename;
        private String address;
        private String tel;
        /**
         * Free text; no time format is parsed or checked here.
         */
        private String businesstime;

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getBusinesstime() {
            return businesstime;
        }

        public void setBusinesstime(String businesstime) {
            this.businesstime = businesstime;
        }
    }
}

/*
 * Response model wrapping one ObjBean with invitorid, realname and storename, keyed as in the JSON
 * sample above.
 */
package com.peldalix.client.model;

/**
 * obj : {"invitorid":0,"realname":"","storename":""}
 */
public class InvitorResults extends BaseResults {

    /**
     * Null until set; check getObj() before reading any of its fields.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * invitorid : 0
     * realname :
     * storename :
     */
    public static class ObjBean {

        /**
         * Primitive int, so a missing invitorid reads as 0 and cannot be told apart from an id
         * that really is 0.
         */
        private int invitorid;
        private String realname;
        private String storename;

        public int getInvitorid() {
            return invitorid;
        }

        public void setInvitorid(int invitorid) {
            this.invitorid = invitorid;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }
    }
}

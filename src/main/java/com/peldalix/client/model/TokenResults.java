/*
 * Carries one access token string inside an ObjBean; both obj and the token are null until set.
 */
package com.peldalix.client.model;

/**
 * obj : {"accesstoken":""}
 */
public class TokenResults extends BaseResults {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * accesstoken :
     */
    public static class ObjBean {

        /**
         * Stored and returned exactly as set; nothing here checks, trims or copies it.
         */
        private String accesstoken;

        public String getAccesstoken() {
            return accesstoken;
        }

        public void setAccesstoken(String accesstoken) {
            this.accesstoken = accesstoken;
        }
    }
}

/*
 * Response model wrapping one ObjBean with the user's ids, mobile, realname, code, two fg flags
 * and loginToken, keyed as in the JSON sample above.
 */
package com.peldalix.client.model;

/**
 * obj : {"id":0,"storeid":0,"mobile":"","realname":"","isadmin":0,"code":"","fgViprules":0,"fgVipgoods":0,"loginToken":""}
 */
public class LoginResults extends BaseResults {

    /**
     * Null until set; check getObj() before reading any user field.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * The signed-in user. Saved as JSON under "saveLoginUserData" and read back on start.
     *
     * id : 0
     * storeid : 0
     * mobile :
     * realname :
     * isadmin : 0
     * code :
     * fgViprules : 0
     * fgVipgoods : 0
     * loginToken :
     */
    public static class ObjBean {

        /**
         * Every numeric field is a boxed Integer, so absent keys stay null instead of 0. A test
         * like getIsadmin() == 1 unboxes and throws NullPointerException when isadmin is null,
         * while Integer.valueOf(1).equals(getIsadmin()) just returns false.
         */
        private Integer id;
        private Integer storeid;
        private String mobile;
        private String realname;
        private Integer isadmin;
        /**
         * code is a String, unlike the numeric fields around it.
         */
        private String code;
        private Integer fgViprules;
        private Integer fgVipgoods;
        /**
         * Public with no getter or setter, so unlike the private fields it is read and written
         * directly as a field.
         */
        public String loginToken;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getStoreid() {
            return storeid;
        }

        public void setStoreid(Integer storeid) {
            this.storeid = storeid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public Integer getIsadmin() {
            return isadmin;
        }

        public void setIsadmin(Integer isadmin) {
            this.isadmin = isadmin;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Integer getFgViprules() {
            return fgViprules;
        }

        public void setFgViprules(Integer fgViprules) {
            this.fgViprules = fgViprules;
        }

        public Integer getFgVipgoods() {
            return fgVipgoods;
        }

        public void setFgVipgoods(Integer fgVipgoods) {
            this.fgVipgoods = fgVipgoods;
        }
    }
}

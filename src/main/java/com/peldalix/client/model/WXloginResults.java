/*
 * Carries an obj holding auth openid and unionid, a LoginResults member record, and an Integer
 * type.
 */
package com.peldalix.client.model;

public class WXloginResults extends BaseResults {

    public ObjBean obj;

    public static class ObjBean {

        public AuthBean auth;
        public LoginResults.ObjBean member;
        public Integer type;
        public static class AuthBean {
            public String openid;
            public String unionid;
        }
    }
}

/*
 * Holds a result whose obj wraps one uid as a boxed Integer, so it can be null. Unboxing it into
 * an int without a check throws NullPointerException.
 */
package com.peldalix.client.model;

/**
 * obj : {"uid":0}
 */
public class RegisterResults extends BaseResults {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * uid : 0
     */
    public static class ObjBean {

        private Integer uid;

        public Integer getUid() {
            return uid;
        }

        public void setUid(Integer uid) {
            this.uid = uid;
        }
    }
}

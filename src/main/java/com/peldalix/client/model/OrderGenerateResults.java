/*
 * Holds a result whose obj wraps one string, idorder. obj stays null until set, so check it before
 * reading the id.
 */
package com.peldalix.client.model;

/**
 * obj : {"idorder":""}
 */
public class OrderGenerateResults extends BaseResults {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * idorder :
     */
    public static class ObjBean {

        private String idorder;

        public String getIdorder() {
            return idorder;
        }

        public void setIdorder(String idorder) {
            this.idorder = idorder;
        }
    }
}

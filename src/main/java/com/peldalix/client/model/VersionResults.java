/*
 * Holds an answer that adds an obj to what BaseResults carries. The obj holds four strings:
 * idVersionno, fgsysuse, stcontent and stpath. The field names match the JSON keys in the class
 * comment. If the parser maps keys by field name, renaming a field changes which key fills it.
 */
package com.peldalix.client.model;

/**
 * obj : {"idVersionno":"","fgsysuse":"","stcontent":"","stpath":""}
 */
public class VersionResults extends BaseResults {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * idVersionno :
     * fgsysuse :
     * stcontent :
     * stpath :
     */
    public static class ObjBean {

        /**
         * All four values are Strings, even ones that look numeric or like flags, and any value
         * not filled stays null. Callers do their own conversion and null checks.
         */
        private String idVersionno;
        private String fgsysuse;
        private String stcontent;
        private String stpath;

        public String getIdVersionno() {
            return idVersionno;
        }

        public void setIdVersionno(String idVersionno) {
            this.idVersionno = idVersionno;
        }

        public String getFgsysuse() {
            return fgsysuse;
        }

        public void setFgsysuse(String fgsysuse) {
            this.fgsysuse = fgsysuse;
        }

        public String getStcontent() {
            return stcontent;
        }

        public void setStcontent(String stcontent) {
            this.stcontent = stcontent;
        }

        public String getStpath() {
            return stpath;
        }

        public void setStpath(String stpath) {
            this.stpath = stpath;
        }
    }
}

/*
 * Response model with one DataBean holding statu, img, name, address, two end_info strings and
 * db_length, keyed as in the JSON sample above.
 */
package com.peldalix.client.model;

/**
 * data : {"statu":0,"img":"","name":"","address":"","end_info1":"","end_info2":"","db_length":""}
 */
public class Live_endResults extends BaseResults {

    /**
     * Null until set, so check getData() before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * statu : 0
     * img :
     * name :
     * address :
     * end_info1 :
     * end_info2 :
     * db_length :
     */
    public static class DataBean {

        /**
         * Primitive int, so a missing statu reads as 0, the same value the sample shows, and the
         * two cases cannot be told apart.
         */
        private int statu;
        private String img;
        private String name;
        private String address;
        /**
         * end_info1 and end_info2 are independent strings; either may be null while the other is
         * set.
         */
        private String end_info1;
        private String end_info2;
        /**
         * db_length is text, so numeric use needs parsing, for example Integer.parseInt, which
         * throws NumberFormatException on text that is not a number.
         */
        private String db_length;

        public int getStatu() {
            return statu;
        }

        public void setStatu(int statu) {
            this.statu = statu;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEnd_info1() {
            return end_info1;
        }

        public void setEnd_info1(String end_info1) {
            this.end_info1 = end_info1;
        }

        public String getEnd_info2() {
            return end_info2;
        }

        public void setEnd_info2(String end_info2) {
            this.end_info2 = end_info2;
        }

        public String getDb_length() {
            return db_length;
        }

        public void setDb_length(String db_length) {
            this.db_length = db_length;
        }
    }
}

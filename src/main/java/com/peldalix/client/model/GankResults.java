/*
 * Item is a pair of desc and url strings. The outer class has no fields of its own, serves only as
 * a namespace for Item, and does not extend BaseResults.
 */
package com.peldalix.client.model;

/**
 * Gank.io sample rows shown by the demo list screens.
 */
public class GankResults {

    /**
     * desc :
     * url :
     */
    public static class Item {

        private String desc;
        private String url;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

/*
 * Response model for the home banners: obj is a list of groups, each group a list of HeadImageBean
 * entries whose fields match the keys in the JSON sample above.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * obj holds groups of banner pictures; group 0 is the top banner.
 *
 * obj : [[{"img":"","url":"","toview":0}]]
 */
public class HomeResults extends BaseResults {

    /**
     * No initializer, so obj stays null until set; a caller reading obj.get(0) needs obj to be
     * non-null and to hold at least one group.
     */
    private List<List<HeadImageBean>> obj;

    public List<List<HeadImageBean>> getObj() {
        return obj;
    }

    public void setObj(List<List<HeadImageBean>> obj) {
        this.obj = obj;
    }

    /**
     * img :
     * url :
     * toview : 0
     */
    public static class HeadImageBean {

        private String img;
        private String url;
        /**
         * Boxed Integer, so a missing toview stays null instead of 0; unboxing it into an int
         * throws NullPointerException.
         */
        private Integer toview;
        /**
         * name and pcate have getters but no setters, so outside this class they can only be
         * filled by writing the fields directly.
         */
        private String name;
        private String pcate;
        public String appid;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Integer getToview() {
            return toview;
        }

        public void setToview(Integer toview) {
            this.toview = toview;
        }

        public String getName() {
            return name;
        }

        public String getPcate() {
            return pcate;
        }
    }
}

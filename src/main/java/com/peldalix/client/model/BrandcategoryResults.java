/*
 * Holds a brand-category response as a list of ObjBean entries. Each entry is one category with an
 * id, a name, two image fields, a display number and an activity flag. The classes have only
 * getters and setters; they sort, filter and check nothing.
 */
package com.peldalix.client.model;

import java.util.List;

public class BrandcategoryResults extends BaseResults {

    /**
     * Null until set. The list keeps the order it was stored in, and displayno is not used here to
     * sort it.
     */
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * One category entry. activityFlag is an int whose values are given no meaning in this class.
     */
    public static class ObjBean {
        /**
         * activityFlag : 1
         * categoryImg : (image url)
         * categoryname : 亮点
         * displayno : 1
         * idcategory : 176
         * thumb : (image url)
         */

        private int activityFlag;
        private String categoryImg;
        private String categoryname;
        private int displayno;
        private int idcategory;
        /**
         * thumb and categoryImg are separate image fields, and nothing here picks one over the
         * other.
         */
        private String thumb;

        public int getActivityFlag() {
            return activityFlag;
        }

        public void setActivityFlag(int activityFlag) {
            this.activityFlag = activityFlag;
        }

        public String getCategoryImg() {
            return categoryImg;
        }

        public void setCategoryImg(String categoryImg) {
            this.categoryImg = categoryImg;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public int getDisplayno() {
            return displayno;
        }

        public void setDisplayno(int displayno) {
            this.displayno = displayno;
        }

        public int getIdcategory() {
            return idcategory;
        }

        public void setIdcategory(int idcategory) {
            this.idcategory = idcategory;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}

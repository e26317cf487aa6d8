/*
 * Holds a goods-category response in which obj is a list of TabTopTitle entries. Each entry has a
 * category name, display number, id and thumbnail, plus the public fields categoryImg and fromwq
 * that the sample lacks. This class extends BaseModel and declares its own code and msg fields.
 */
package com.peldalix.client.model;

import java.util.List;

public class GoodsCategoryResults extends BaseModel {

    /**
     * code : 000000
     * msg :
     * obj : [{"categoryname":"上月销量比","displayno":1,"idcategory":169,"thumb":"(image url)"}, ...]
     */

    private String code;
    private String msg;
    /**
     * The accessors for this field are named getTabTopTitle and setTabTopTitle, not getObj. It is
     * the field name obj that matches the sample's key.
     */
    private List<TabTopTitle> obj;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<TabTopTitle> getTabTopTitle() {
        return obj;
    }

    public void setTabTopTitle(List<TabTopTitle> obj) {
        this.obj = obj;
    }


    public static class TabTopTitle {
        /**
         * categoryname : 上月销量比
         * displayno : 1
         * idcategory : 169
         * thumb : (image url)
         */


        private String categoryname;
        private int displayno;
        private int idcategory;
        private String thumb;


        /**
         * categoryImg and fromwq are public fields with no accessors, and fromwq starts false.
         */
        public String categoryImg;
        public boolean fromwq = false;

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

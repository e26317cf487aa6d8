/*
 * Maps an obj list whose entries pair an id with a title.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * obj : [{"id":0,"title":""}]
 */
public class ComeBackReasonResults extends BaseResults {

    /**
     * Null when unset.
     */
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * id : 0
     * title :
     */
    public static class ObjBean {

        /**
         * Integer rather than int, so a missing id stays null, and unboxing it into an int throws
         * NullPointerException.
         */
        private Integer id;
        private String title;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

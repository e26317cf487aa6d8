/*
 * Holds a result whose obj is a list of ObjBean rows, each with an int id, a name, a level string
 * and parentId.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * obj : [{"id":0,"name":"","level":""}]
 */
public class RegionprovinceResults extends BaseResults {

    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * id : 0
     * name :
     * level :
     */
    public static class ObjBean {

        private int id;
        private String name;
        private String level;
        /**
         * parentId is absent from the sample JSON above and is read through getParentId(); as an
         * int it holds 0 until assigned.
         */
        private int parentId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getParentId() {
            return parentId;
        }
    }
}

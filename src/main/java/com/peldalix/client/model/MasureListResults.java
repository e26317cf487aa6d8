/*
 * Holds a reply with a record_id and a list of rows, each giving a property name, a field name and
 * a value, all as Strings. DataBean wraps the two. Its ProListBean rows extend LitePalSupport, so
 * the same objects read from the reply can also be stored in a local table without first copying
 * them into another type.
 */
package com.peldalix.client.model;

import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * data : {"record_id":0,"pro_list":[{"pro_name":"","field_name":"","pro_val":""}]}
 */
public class MasureListResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * record_id : 0
     * pro_list : [{"pro_name":"","field_name":"","pro_val":""}]
     */
    public static class DataBean {

        /**
         * An int, so an absent record_id reads as 0 rather than null. A reply that sends 0 and one
         * that leaves the key out look the same here.
         */
        private int record_id;
        /**
         * Null when the reply has no pro_list, and empty when the list arrives with no rows, so
         * callers need to handle both cases.
         */
        private List<ProListBean> pro_list;

        public int getRecord_id() {
            return record_id;
        }

        public void setRecord_id(int record_id) {
            this.record_id = record_id;
        }

        public List<ProListBean> getPro_list() {
            return pro_list;
        }

        public void setPro_list(List<ProListBean> pro_list) {
            this.pro_list = pro_list;
        }

        /**
         * Kept in SQLite through LitePal while the user steps back from the size form.
         *
         * pro_name :
         * field_name :
         * pro_val :
         */
        public static class ProListBean extends LitePalSupport {

            /**
             * LitePal maps each of these three fields to a column of its table. Renaming one
             * changes the stored schema as well as the reply key it lines up with.
             */
            private String pro_name;
            private String field_name;
            private String pro_val;

            public String getPro_name() {
                return pro_name;
            }

            public void setPro_name(String pro_name) {
                this.pro_name = pro_name;
            }

            public String getField_name() {
                return field_name;
            }

            public void setField_name(String field_name) {
                this.field_name = field_name;
            }

            public String getPro_val() {
                return pro_val;
            }

            public void setPro_val(String pro_val) {
                this.pro_val = pro_val;
            }
        }
    }
}

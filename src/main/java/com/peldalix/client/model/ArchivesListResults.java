/*
 * Holds a two-part data object: a user block with user_name, head_img and store_name, and a
 * category list where each entry pairs an int category_id with an archives_pic string. UserBean
 * and CategoryBean sit side by side inside DataBean, mirroring the two keys of the sample.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : {"user":{"user_name":"","head_img":"","store_name":""},"category":[{"category_id":0,"archives_pic":""}]}
 */
public class ArchivesListResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * user : {"user_name":"","head_img":"","store_name":""}
     * category : [{"category_id":0,"archives_pic":""}]
     */
    public static class DataBean {

        /**
         * A single object, not a list; null until set, so check it before reading the name or
         * picture.
         */
        private UserBean user;
        /**
         * Keeps the order it was given; no CategoryBean holds a reference back to user.
         */
        private List<CategoryBean> category;

        /**
         * Returns the stored reference, so edits to the returned UserBean change this bean.
         */
        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        /**
         * user_name :
         * head_img :
         * store_name :
         */
        public static class UserBean {

            private String user_name;
            private String head_img;
            private String store_name;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }
        }

        /**
         * category_id : 0
         * archives_pic :
         */
        public static class CategoryBean {

            /**
             * A primitive int, so an id of 0 and a missing id read the same.
             */
            private int category_id;
            private String archives_pic;

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public String getArchives_pic() {
                return archives_pic;
            }

            public void setArchives_pic(String archives_pic) {
                this.archives_pic = archives_pic;
            }
        }
    }
}

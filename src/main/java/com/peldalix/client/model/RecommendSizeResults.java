/*
 * Holds a result nested two levels deep: data holds size_list, and each SizeListBean pairs a
 * goods_name with a goods_size, both strings. Nothing links the two beyond sitting in the same
 * element, and nothing removes duplicates, so two elements may share a goods_name.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : {"size_list":[{"goods_name":"","goods_size":""}]}
 */
public class RecommendSizeResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * size_list : [{"goods_name":"","goods_size":""}]
     */
    public static class DataBean {

        /**
         * Null until set; check both data and size_list before iterating.
         */
        private List<SizeListBean> size_list;

        public List<SizeListBean> getSize_list() {
            return size_list;
        }

        public void setSize_list(List<SizeListBean> size_list) {
            this.size_list = size_list;
        }

        /**
         * goods_name :
         * goods_size :
         */
        public static class SizeListBean {

            private String goods_name;
            /**
             * goods_size is plain text, so no unit or range is enforced here.
             */
            private String goods_size;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_size() {
                return goods_size;
            }

            public void setGoods_size(String goods_size) {
                this.goods_size = goods_size;
            }
        }
    }
}

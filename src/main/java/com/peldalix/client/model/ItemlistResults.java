/*
 * Response model for an item list: DataBean carries one cate_img, a label_list of LabelListBean
 * and an item_list of ItemListBean, each keyed as in the JSON sample. None of the nested classes
 * is Parcelable, so passing an entry to another Android component means copying out its fields,
 * for example item_id as an int extra.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : {"cate_img":"","label_list":[{"label_id":0,"label_name":""}],"item_list":[{"item_id":0,"item_name":"","item_img":"","item_price":"","duration":"","buy_num":""}]}
 */
public class ItemlistResults extends BaseResults {

    /**
     * Null until set, so check getData() before reading the lists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * cate_img :
     * label_list : [{"label_id":0,"label_name":""}]
     * item_list : [{"item_id":0,"item_name":"","item_img":"","item_price":"","duration":"","buy_num":""}]
     */
    public static class DataBean {

        /**
         * A single cate_img for the whole response, not one per item.
         */
        private String cate_img;
        /**
         * This LabelListBean has only label_id and label_name; it is a separate class from
         * ItemDetailResults.DataBean.LabelListBean despite the same simple name, so code moving
         * labels between the two must copy field by field.
         */
        private List<LabelListBean> label_list;
        /**
         * Entries stay in response order; no sorting or filtering happens here.
         */
        private List<ItemListBean> item_list;

        public String getCate_img() {
            return cate_img;
        }

        public void setCate_img(String cate_img) {
            this.cate_img = cate_img;
        }

        public List<LabelListBean> getLabel_list() {
            return label_list;
        }

        public void setLabel_list(List<LabelListBean> label_list) {
            this.label_list = label_list;
        }

        /**
         * Returns the stored list, not a copy, so changes through it alter this bean.
         */
        public List<ItemListBean> getItem_list() {
            return item_list;
        }

        public void setItem_list(List<ItemListBean> item_list) {
            this.item_list = item_list;
        }

        /**
         * label_id : 0
         * label_name :
         */
        public static class LabelListBean {

            private int label_id;
            private String label_name;

            public int getLabel_id() {
                return label_id;
            }

            public void setLabel_id(int label_id) {
                this.label_id = label_id;
            }

            public String getLabel_name() {
                return label_name;
            }

            public void setLabel_name(String label_name) {
                this.label_name = label_name;
            }
        }

        /**
         * item_id : 0
         * item_name :
         * item_img :
         * item_price :
         * duration :
         * buy_num :
         */
        public static class ItemListBean {

            /**
             * Primitive int, so a missing item_id reads as 0 and cannot be told apart from an id
             * of 0.
             */
            private int item_id;
            private String item_name;
            private String item_img;
            /**
             * item_price, duration and buy_num are text, so numeric use needs parsing, which
             * throws NumberFormatException on text that is not a number.
             */
            private String item_price;
            private String duration;
            private String buy_num;

            public int getItem_id() {
                return item_id;
            }

            public void setItem_id(int item_id) {
                this.item_id = item_id;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getItem_img() {
                return item_img;
            }

            public void setItem_img(String item_img) {
                this.item_img = item_img;
            }

            public String getItem_price() {
                return item_price;
            }

            public void setItem_price(String item_price) {
                this.item_price = item_price;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }
        }
    }
}

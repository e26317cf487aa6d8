/*
 * Holds a response with a list of DataBean score entries. Each entry keeps an id, time, goods
 * title and score behind accessors, and user, order and activity text in public fields.
 */
package com.peldalix.client.model;

import java.util.List;

public class Score_listResults extends BaseResults {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested; score_id and scores are ints, so missing values read 0, while the public
     * Strings stay null.
     */
    public static class DataBean {

        private int score_id;
        private String create_time;
        private String goods_title;
        private int scores;
        /**
         * These public fields have no accessors; read and assign them directly.
         */
        public String user_name;
        public String head_img;
        public String order_sn;
        public String act_name;
        public String act_color;
        public String tips;

        public int getScore_id() {
            return score_id;
        }

        public void setScore_id(int score_id) {
            this.score_id = score_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public int getScores() {
            return scores;
        }

        public void setScores(int scores) {
            this.scores = scores;
        }
    }
}

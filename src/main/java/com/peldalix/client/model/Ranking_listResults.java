/*
 * Holds a result whose data is a flat list of DataBean rows, each five strings; nothing here
 * sorts, numbers or separates rows. Given the rule in the class comment, a list of 11 rows holds
 * 10 ordinary rows at indexes 0 to 9 and the user's own row at index 10. So size() - 1 locates the
 * user's row, and on an empty list get(size() - 1) throws IndexOutOfBoundsException.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * The last entry of data is the current user's own rank.
 *
 * data : [{"ranking":"","name":"","head_img":"","location":"","scores":""}]
 */
public class Ranking_listResults extends BaseResults {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * ranking :
     * name :
     * head_img :
     * location :
     * scores :
     */
    public static class DataBean {

        /**
         * ranking and scores are strings, so numeric order or comparison needs parsing first.
         */
        private String ranking;
        private String name;
        private String head_img;
        private String location;
        private String scores;

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getScores() {
            return scores;
        }

        public void setScores(String scores) {
            this.scores = scores;
        }
    }
}

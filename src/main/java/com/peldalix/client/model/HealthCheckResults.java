/*
 * A health check response whose data holds one user's report. It covers the name, head image, a
 * date, score, tips, BMI with a flag, and a colour, range and wz value for each of the normal,
 * fat, obesity and ps groups. It also holds weight figures, a waist-hip rate with tips, content
 * text and a list of recommended articles. Every value except article ids is kept as text, so any
 * arithmetic needs parsing by the caller.
 */
package com.peldalix.client.model;

import java.util.List;

public class HealthCheckResults extends BaseResults {

    /**
     * Null until setData is called; getData returns the stored object itself, so edits made
     * through it change this result.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Mixes private fields that have getters and setters with a few public fields that have
     * neither. Field declarations sit both above and below the accessors, which Java allows, so
     * look in both places before adding one.
     */
    public static class DataBean {

        /**
         * Plain strings with no checks in any setter; empty or null values are kept exactly as
         * given.
         */
        private String user_name;
        private String head_img;
        private String dt;
        private String score;
        private String tips;
        private String bmi;
        private String bmi_flag;
        private String color_normal;
        private String range_normal;


        /**
         * Public with no accessor, unlike color_normal, color_fat and color_obesity, so read and
         * write it directly. wz_ps and range_ps below follow the same pattern and complete the ps
         * group.
         */
        public String color_ps;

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

        public String getDt() {
            return dt;
        }

        public void setDt(String dt) {
            this.dt = dt;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public String getBmi_flag() {
            return bmi_flag;
        }

        public void setBmi_flag(String bmi_flag) {
            this.bmi_flag = bmi_flag;
        }

        public String getColor_normal() {
            return color_normal;
        }

        public void setColor_normal(String color_normal) {
            this.color_normal = color_normal;
        }

        public String getRange_normal() {
            return range_normal;
        }

        public void setRange_normal(String range_normal) {
            this.range_normal = range_normal;
        }

        /**
         * Reads wz_normal, which is declared further down beside the other late fields.
         */
        public String getWz_normal() {
            return wz_normal;
        }

        public void setWz_normal(String wz_normal) {
            this.wz_normal = wz_normal;
        }

        public String getColor_fat() {
            return color_fat;
        }

        public void setColor_fat(String color_fat) {
            this.color_fat = color_fat;
        }

        public String getRange_fat() {
            return range_fat;
        }

        public void setRange_fat(String range_fat) {
            this.range_fat = range_fat;
        }

        public String getWz_fat() {
            return wz_fat;
        }

        public void setWz_fat(String wz_fat) {
            this.wz_fat = wz_fat;
        }

        public String getColor_obesity() {
            return color_obesity;
        }

        public void setColor_obesity(String color_obesity) {
            this.color_obesity = color_obesity;
        }

        public String getRange_obesity() {
            return range_obesity;
        }

        public void setRange_obesity(String range_obesity) {
            this.range_obesity = range_obesity;
        }

        public String getWz_obesity() {
            return wz_obesity;
        }

        public void setWz_obesity(String wz_obesity) {
            this.wz_obesity = wz_obesity;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWeight_cosmetology() {
            return weight_cosmetology;
        }

        public void setWeight_cosmetology(String weight_cosmetology) {
            this.weight_cosmetology = weight_cosmetology;
        }

        public String getWeight_standard() {
            return weight_standard;
        }

        public void setWeight_standard(String weight_standard) {
            this.weight_standard = weight_standard;
        }

        public String getRate_waist_hip() {
            return rate_waist_hip;
        }

        public void setRate_waist_hip(String rate_waist_hip) {
            this.rate_waist_hip = rate_waist_hip;
        }

        public String getRate_waist_hip_tips() {
            return rate_waist_hip_tips;
        }

        public void setRate_waist_hip_tips(String rate_waist_hip_tips) {
            this.rate_waist_hip_tips = rate_waist_hip_tips;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        /**
         * These declarations back the accessors above; each group of colour, range and wz fields
         * has a matching getter and setter.
         */
        private String color_fat;
        private String range_fat;
        private String wz_fat;
        private String color_obesity;
        private String range_obesity;
        private String wz_obesity;
        private String weight;
        private String weight_cosmetology;
        private String weight_standard;
        private String rate_waist_hip;
        private String rate_waist_hip_tips;
        private String content;

        private String wz_normal;

        public String wz_ps;

        public String range_ps;

        /**
         * Null until set; getRecommend hands back this same list rather than a copy.
         */
        private List<RecommendBean> recommend;

        /**
         * One recommended article, made of a numeric id and a cover image URL. article_id is a
         * primitive int, so it stays 0 when never set rather than becoming null.
         */
        public static class RecommendBean {

            private int article_id;
            private String cover_img;

            public int getArticle_id() {
                return article_id;
            }

            public void setArticle_id(int article_id) {
                this.article_id = article_id;
            }

            public String getCover_img() {
                return cover_img;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

        }
    }
}

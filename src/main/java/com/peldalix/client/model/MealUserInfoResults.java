/*
 * Holds a person's profile together with a list of measures to fill in. DataBean carries the name,
 * picture, sex, age, height, weight and mobile, then pro_list. Each ProListBean names a field and
 * a measure and lists the properties that measure can take. Each MeasurePropertyListBean adds a
 * checked flag that is absent from the reply's sample, so these objects also serve as the state of
 * a selection list. Because a freshly built entry has checked false, the same objects must be
 * kept, not rebuilt from a new reply, for a choice to last.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : {"user_name":"","head_img":"","sex":0,"age":"","height":"","weight":"","mobile":"","pro_list":[{"field_name":"","measure_name":"","measure_property_name":"","measure_property_list":[{}]}]}
 */
public class MealUserInfoResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * user_name :
     * head_img :
     * sex : 0
     * age :
     * height :
     * weight :
     * mobile :
     * pro_list : [{"field_name":"","measure_name":"","measure_property_name":"","measure_property_list":[{"measure_property_id":0,"measure_property_name":""}]}]
     */
    public static class DataBean {

        private String user_name;
        private String head_img;
        /**
         * sex is an int that defaults to 0 when absent. The numbers it can take are set by the
         * sender, not by this class.
         */
        private int sex;
        /**
         * age, height and weight are Strings, so they keep whatever text arrived, units or blanks
         * included, and need parsing before use as numbers.
         */
        private String age;
        private String height;
        private String weight;
        private String mobile;
        /**
         * Null when the reply has no pro_list. Each entry describes one measure and the choices
         * offered for it.
         */
        private List<ProListBean> pro_list;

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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public List<ProListBean> getPro_list() {
            return pro_list;
        }

        public void setPro_list(List<ProListBean> pro_list) {
            this.pro_list = pro_list;
        }

        /**
         * field_name :
         * measure_name :
         * measure_property_name :
         * measure_property_list : [{"measure_property_id":0,"measure_property_name":""}]
         */
        public static class ProListBean {

            private String field_name;
            private String measure_name;
            /**
             * This row-level name is separate from the field of the same name on each list entry;
             * the two are filled independently and need not match.
             */
            private String measure_property_name;
            /**
             * Null or empty when a measure has no choices. Entries keep the order they arrived in.
             */
            private List<MeasurePropertyListBean> measure_property_list;

            public String getField_name() {
                return field_name;
            }

            public void setField_name(String field_name) {
                this.field_name = field_name;
            }

            public String getMeasure_name() {
                return measure_name;
            }

            public void setMeasure_name(String measure_name) {
                this.measure_name = measure_name;
            }

            public String getMeasure_property_name() {
                return measure_property_name;
            }

            public void setMeasure_property_name(String measure_property_name) {
                this.measure_property_name = measure_property_name;
            }

            public List<MeasurePropertyListBean> getMeasure_property_list() {
                return measure_property_list;
            }

            public void setMeasure_property_list(List<MeasurePropertyListBean> measure_property_list) {
                this.measure_property_list = measure_property_list;
            }

            /**
             * checked is the user's choice in the popup list.
             *
             * measure_property_id : 0
             * measure_property_name :
             */
            public static class MeasurePropertyListBean {

                /**
                 * An int, so a missing id reads as 0.
                 */
                private int measure_property_id;
                private String measure_property_name;
                /**
                 * Public, with no getter or setter, so any code holding the entry sets it
                 * directly. It is never filled from the reply's keys shown above and starts false
                 * on every new object, so rebuilding the list from a fresh reply clears all
                 * choices.
                 */
                public boolean checked;

                public int getMeasure_property_id() {
                    return measure_property_id;
                }

                public void setMeasure_property_id(int measure_property_id) {
                    this.measure_property_id = measure_property_id;
                }

                public String getMeasure_property_name() {
                    return measure_property_name;
                }

                public void setMeasure_property_name(String measure_property_name) {
                    this.measure_property_name = measure_property_name;
                }
            }
        }
    }
}

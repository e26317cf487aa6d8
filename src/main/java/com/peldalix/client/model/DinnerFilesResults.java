/*
 * Maps a data object made of a user_info block and a calendar list. Each calendar entry holds a dt
 * string and its own data_list of DataListBean records, so the shape is data, then calendar
 * entries, then records, three levels deep. A reader walks it as
 * getData().getCalendar().get(i).getData_list().get(j), and any level can be null when unset.
 * Apart from sex and record_id, every value is a string.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : {"user_info":{"user_name":"","sex":0,"age":"","height":"","weight":"","birthday":"","mobile":""},"calendar":[{"dt":"","data_list":[{}]}]}
 */
public class DinnerFilesResults extends BaseResults {

    /**
     * Null until set; every deeper getter is reached through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * user_info : {"user_name":"","sex":0,"age":"","height":"","weight":"","birthday":"","mobile":""}
     * calendar : [{"dt":"","data_list":[{"record_id":0,"dt1":"","title":"","pro_val1":"","pro_val2":"","pro_name2":"","pro_val3":"","pro_name3":"","pro_val4":"","pro_name4":""}]}]
     */
    public static class DataBean {

        /**
         * user_info is independent of calendar, and either may be null on its own.
         */
        private UserInfoBean user_info;
        /**
         * The list keeps the order it was set with; nothing here sorts it or removes duplicate dt
         * values.
         */
        private List<CalendarBean> calendar;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public List<CalendarBean> getCalendar() {
            return calendar;
        }

        public void setCalendar(List<CalendarBean> calendar) {
            this.calendar = calendar;
        }

        /**
         * user_name :
         * sex : 0
         * age :
         * height :
         * weight :
         * birthday :
         * mobile :
         */
        public static class UserInfoBean {

            private String user_name;
            /**
             * sex is an int while age, height and weight are strings; a missing sex reads 0, the
             * same as the sample, so 0 cannot tell an absent value from a sent one.
             */
            private int sex;
            /**
             * age, height and weight are text, so a caller doing arithmetic parses first, e.g.
             * Double.parseDouble("62.5") gives 62.5, and "abc" throws NumberFormatException.
             */
            private String age;
            private String height;
            private String weight;
            /**
             * birthday is kept as given; this class neither parses it nor checks any date format.
             */
            private String birthday;
            /**
             * mobile is stored as text, so leading zeros and a plus sign survive.
             */
            private String mobile;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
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

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        /**
         * dt :
         * data_list : [{"record_id":0,"dt1":"","title":"","pro_val1":"","pro_val2":"","pro_name2":"","pro_val3":"","pro_name3":"","pro_val4":"","pro_name4":""}]
         */
        public static class CalendarBean {

            /**
             * dt is plain text; two entries match only if their strings are equal.
             */
            private String dt;
            /**
             * Each CalendarBean owns its own data_list, which may be null or empty, so callers
             * test both before indexing into it.
             */
            private List<DataListBean> data_list;

            public String getDt() {
                return dt;
            }

            public void setDt(String dt) {
                this.dt = dt;
            }

            /**
             * Returns the stored list, not a copy, so changes a caller makes to it show up in this
             * bean.
             */
            public List<DataListBean> getData_list() {
                return data_list;
            }

            public void setData_list(List<DataListBean> data_list) {
                this.data_list = data_list;
            }

            /**
             * record_id : 0
             * dt1 :
             * title :
             * pro_val1 :
             * pro_val2 :
             * pro_name2 :
             * pro_val3 :
             * pro_name3 :
             * pro_val4 :
             * pro_name4 :
             */
            public static class DataListBean {

                /**
                 * record_id is the only int in a record; a missing one reads 0.
                 */
                private int record_id;
                /**
                 * dt1 sits beside the parent CalendarBean's dt, but the two are separate fields
                 * and nothing ties them together here.
                 */
                private String dt1;
                private String title;
                /**
                 * pro_val1 has no matching pro_name1 field, unlike pro_val2 to pro_val4, each of
                 * which is paired with a pro_name.
                 */
                private String pro_val1;
                private String pro_val2;
                /**
                 * Each pro_nameN sits beside pro_valN for N from 2 to 4; both are text, and either
                 * may be null independently.
                 */
                private String pro_name2;
                private String pro_val3;
                private String pro_name3;
                private String pro_val4;
                private String pro_name4;

                public int getRecord_id() {
                    return record_id;
                }

                public void setRecord_id(int record_id) {
                    this.record_id = record_id;
                }

                public String getDt1() {
                    return dt1;
                }

                public void setDt1(String dt1) {
                    this.dt1 = dt1;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getPro_val1() {
                    return pro_val1;
                }

                public void setPro_val1(String pro_val1) {
                    this.pro_val1 = pro_val1;
                }

                public String getPro_val2() {
                    return pro_val2;
                }

                public void setPro_val2(String pro_val2) {
                    this.pro_val2 = pro_val2;
                }

                public String getPro_name2() {
                    return pro_name2;
                }

                public void setPro_name2(String pro_name2) {
                    this.pro_name2 = pro_name2;
                }

                public String getPro_val3() {
                    return pro_val3;
                }

                public void setPro_val3(String pro_val3) {
                    this.pro_val3 = pro_val3;
                }

                public String getPro_name3() {
                    return pro_name3;
                }

                public void setPro_name3(String pro_name3) {
                    this.pro_name3 = pro_name3;
                }

                public String getPro_val4() {
                    return pro_val4;
                }

                public void setPro_val4(String pro_val4) {
                    this.pro_val4 = pro_val4;
                }

                public String getPro_name4() {
                    return pro_name4;
                }

                public void setPro_name4(String pro_name4) {
                    this.pro_name4 = pro_name4;
                }
            }
        }
    }
}

/*
 * Holds an assessment-list response. Its data carries a type code and two lists, person_list and
 * examiner_list, and both lists hold PersonListBean rows. Each row keeps one assessment entry and
 * implements Parcelable, so Android can pass it between components inside a Parcel. writeToParcel
 * and the Parcel constructor must use the same field order, and CREATOR connects that constructor
 * to the framework. No field is validated; each holds whatever the caller or a JSON mapper stored.
 */
package com.peldalix.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Assess_listResults extends BaseResults {

    /**
     * Stays null until setData is called or a mapper fills it, and getData returns it unchanged.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * type : 3
         * assess_uid : 38
         * assess_name :
         * assess_type : 3
         * assess_project : type1
         * begin_end_time : 2018-02-01/2018-02-03
         * submit_time : 2018-01-30
         * live_time : 2018-02-05
         * status : 1
         * num : 1
         * assess_id : 100
         */

        private int type;
        /**
         * The person and examiner lists share one row type, so the only thing that tells their
         * entries apart is which list holds them.
         */
        private List<PersonListBean> person_list;
        private List<PersonListBean> examiner_list;


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<PersonListBean> getPerson_list() {
            return person_list;
        }

        public void setPerson_list(List<PersonListBean> person_list) {
            this.person_list = person_list;
        }

        public List<PersonListBean> getExaminer_list() {
            return examiner_list;
        }

        public void setExaminer_list(List<PersonListBean> examiner_list) {
            this.examiner_list = examiner_list;
        }

        /**
         * Eight fields are private with accessors, while num, assess_id and type are public fields
         * that callers read and write directly.
         */
        public static class PersonListBean implements Parcelable {
            private int assess_uid;
            private String assess_name;
            private int assess_type;
            private String assess_project;
            private String begin_end_time;
            private String submit_time;
            private String live_time;
            private int status;
            /**
             * These three public fields have no getters or setters, but the Parcel round trip
             * below still writes and reads them.
             */
            public int num;
            public int assess_id;
            public int type;

            public int getAssess_uid() {
                return assess_uid;
            }

            public void setAssess_uid(int assess_uid) {
                this.assess_uid = assess_uid;
            }

            public String getAssess_name() {
                return assess_name;
            }

            public void setAssess_name(String assess_name) {
                this.assess_name = assess_name;
            }

            public int getAssess_type() {
                return assess_type;
            }

            public void setAssess_type(int assess_type) {
                this.assess_type = assess_type;
            }

            public String getAssess_project() {
                return assess_project;
            }

            public void setAssess_project(String assess_project) {
                this.assess_project = assess_project;
            }

            public String getBegin_end_time() {
                return begin_end_time;
            }

            public void setBegin_end_time(String begin_end_time) {
                this.begin_end_time = begin_end_time;
            }

            public String getSubmit_time() {
                return submit_time;
            }

            public void setSubmit_time(String submit_time) {
                this.submit_time = submit_time;
            }

            public String getLive_time() {
                return live_time;
            }

            public void setLive_time(String live_time) {
                this.live_time = live_time;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR
                // flag is never set.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes eleven values in a fixed order, from type through to assess_id and num. A
                // Parcel stores no names, so the constructor must read in exactly this order. A
                // new field has to go in at the same position in both methods.
                dest.writeInt(this.type);
                dest.writeInt(this.assess_uid);
                dest.writeString(this.assess_name);
                dest.writeInt(this.assess_type);
                dest.writeString(this.assess_project);
                dest.writeString(this.begin_end_time);
                dest.writeString(this.submit_time);
                dest.writeString(this.live_time);
                dest.writeInt(this.status);
                dest.writeInt(this.assess_id);
                dest.writeInt(this.num);
            }

            /**
             * Used to build rows in code or by a mapper; ints start at 0 and strings at null.
             */
            public PersonListBean() {
            }

            /**
             * Reads in the order writeToParcel wrote. Swapping assess_id and num here would swap
             * their values without any error, because both are ints. A null string written by
             * writeString comes back as null from readString.
             */
            protected PersonListBean(Parcel in) {
                this.type = in.readInt();
                this.assess_uid = in.readInt();
                this.assess_name = in.readString();
                this.assess_type = in.readInt();
                this.assess_project = in.readString();
                this.begin_end_time = in.readString();
                this.submit_time = in.readString();
                this.live_time = in.readString();
                this.status = in.readInt();
                this.assess_id = in.readInt();
                this.num = in.readInt();
            }

            /**
             * Android finds this public static field by its name, CREATOR. createFromParcel hands
             * off to the protected constructor, and newArray only allocates an empty typed array.
             */
            public static final Creator<PersonListBean> CREATOR = new Creator<PersonListBean>() {
                @Override
                public PersonListBean createFromParcel(Parcel source) {
                    return new PersonListBean(source);
                }

                @Override
                public PersonListBean[] newArray(int size) {
                    return new PersonListBean[size];
                }
            };

            @Override
            public String toString() {
                // Meant for logging. String fields are wrapped in quotes, and num is printed
                // before assess_id, the reverse of their Parcel order.
                return "PersonListBean{" +
                        "type=" + type +
                        ", assess_uid=" + assess_uid +
                        ", assess_name='" + assess_name + '\'' +
                        ", assess_type=" + assess_type +
                        ", assess_project='" + assess_project + '\'' +
                        ", begin_end_time='" + begin_end_time + '\'' +
                        ", submit_time='" + submit_time + '\'' +
                        ", live_time='" + live_time + '\'' +
                        ", status=" + status +
                        ", num=" + num +
                        ", assess_id=" + assess_id +
                        '}';
            }
        }
    }

}

/*
 * Wraps a DataBean on top of BaseResults, holding a score total, a rule string and a list of
 * ActScoresBean entries. Only ActScoresBean implements Parcelable, so single entries can travel in
 * a Parcel while DataBean and the outer class cannot. Its writeToParcel and Parcel constructor
 * handle all eight fields, public ones included, in one fixed order.
 */
package com.peldalix.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserScoreResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder with no Parcel support; only the entries in act_scores can be written to a
     * Parcel.
     */
    public static class DataBean {
        private int sum_score;
        private String score_rule;
        private List<ActScoresBean> act_scores;

        public int getSum_score() {
            return sum_score;
        }

        public void setSum_score(int sum_score) {
            this.sum_score = sum_score;
        }

        public String getScore_rule() {
            return score_rule;
        }

        public void setScore_rule(String score_rule) {
            this.score_rule = score_rule;
        }

        public List<ActScoresBean> getAct_scores() {
            return act_scores;
        }

        public void setAct_scores(List<ActScoresBean> act_scores) {
            this.act_scores = act_scores;
        }

        public static class ActScoresBean implements Parcelable {

            /**
             * Starts with a fixed default text for any bean built through the no-argument
             * constructor. The Parcel constructor overwrites it with whatever was written, so a
             * parceled copy keeps the sender's value, including null.
             */
            public String score_date = "积分于2019年12月31日前有效";
            private int act_id;
            private String act_name;
            private String score_name;
            private int act_score;

            /**
             * These three public strings have no accessors; callers set and read them directly,
             * and they are still parceled.
             */
            public String available_score;

            public String no_available_score;

            public String no_available_tip;

            public int getAct_id() {
                return act_id;
            }

            public void setAct_id(int act_id) {
                this.act_id = act_id;
            }

            public String getAct_name() {
                return act_name;
            }

            public void setAct_name(String act_name) {
                this.act_name = act_name;
            }

            public String getScore_name() {
                return score_name;
            }

            public void setScore_name(String score_name) {
                this.score_name = score_name;
            }

            public int getAct_score() {
                return act_score;
            }

            public void setAct_score(int act_score) {
                this.act_score = act_score;
            }

            public ActScoresBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes in the sequence string, int, string, string, int, then the three public
                // strings. The constructor below must read in the same sequence, because a Parcel
                // carries no field names and a mismatch misreads every later value.
                dest.writeString(this.score_date);
                dest.writeInt(this.act_id);
                dest.writeString(this.act_name);
                dest.writeString(this.score_name);
                dest.writeInt(this.act_score);
                dest.writeString(this.available_score);
                dest.writeString(this.no_available_score);
                dest.writeString(this.no_available_tip);
            }

            protected ActScoresBean(Parcel in) {
                this.score_date = in.readString();
                this.act_id = in.readInt();
                this.act_name = in.readString();
                this.score_name = in.readString();
                this.act_score = in.readInt();
                this.available_score = in.readString();
                this.no_available_score = in.readString();
                this.no_available_tip = in.readString();
            }

            /**
             * Lets Parcel readers rebuild an ActScoresBean through the protected constructor and
             * size arrays for typed lists.
             */
            public static final Parcelable.Creator<ActScoresBean> CREATOR = new Parcelable.Creator<ActScoresBean>() {
                @Override
                public ActScoresBean createFromParcel(Parcel source) {
                    return new ActScoresBean(source);
                }

                @Override
                public ActScoresBean[] newArray(int size) {
                    return new ActScoresBean[size];
                }
            };
        }
    }
}

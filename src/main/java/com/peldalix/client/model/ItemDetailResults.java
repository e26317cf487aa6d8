/*
 * Response model for one item's detail: DataBean carries the item's scalar fields, two string
 * lists, bank_list with its nested fenqi entries, label_list and a two-level comment tree whose
 * replies sit in comment_list. Only LabelListBean, CommentBean and CommentListBean implement
 * Parcelable, so those can be put in an Intent or Bundle, while DataBean, BankListBean and
 * FenqiBean cannot. Each Parcelable writes its fields in one fixed order in writeToParcel and
 * reads them back in that same order in its Parcel constructor. CommentBean hands its replies to
 * CommentListBean.CREATOR, so changing CommentListBean's layout also changes what CommentBean
 * reads.
 */
package com.peldalix.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * data : {"item_id":0,"item_name":"","item_price":"","duration":"","buy_num":"","item_wheplan_img":[""],"item_detail_img":[""],"bank_list":[{"bank_img":"","fenqi":[{}]}],"label_list":[{"label_id":0,"label_name":"","num":0}],"comment":[{"comment_id":0,"user_id":0,"user_name":"","head_img":"","comment_content":"","comment_time":"","service_level":0.0,"comment_imgs":[""],"giveup_users":[""],"label_id":[0],"comment_list":[{}]}]}
 */
public class ItemDetailResults extends BaseResults {

    /**
     * Null until set; every nested getter below needs a non-null data first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * item_id : 0
     * item_name :
     * item_price :
     * duration :
     * buy_num :
     * item_wheplan_img : [""]
     * item_detail_img : [""]
     * bank_list : [{"bank_img":"","fenqi":[{"id_interestrate":0,"no_period":0}]}]
     * label_list : [{"label_id":0,"label_name":"","num":0}]
     * comment : [{"comment_id":0,"user_id":0,"user_name":"","head_img":"","comment_content":"","comment_time":"","service_level":0.0,"comment_imgs":[""],"giveup_users":[""],"label_id":[0],"comment_list":[{"comment_id":0,"user_id":0,"user_name":"","reply_user_id":0,"reply_user_name":"","comment_content":""}]}]
     */
    public static class DataBean {

        /**
         * Primitive int, so a missing item_id reads as 0 and cannot be told apart from an id of 0.
         */
        private int item_id;
        private String item_name;
        /**
         * item_price, duration and buy_num are kept as text, so any arithmetic or numeric sort
         * needs parsing first, for example with Double.parseDouble, which throws
         * NumberFormatException on text that is not a number.
         */
        private String item_price;
        private String duration;
        private String buy_num;
        /**
         * Plain string lists kept in response order; with no initializer they are null until set
         * rather than empty.
         */
        private List<String> item_wheplan_img;
        private List<String> item_detail_img;
        /**
         * bank_list, label_list and comment have no initializer either, so a missing key leaves
         * each null and a loop over them needs a null check.
         */
        private List<BankListBean> bank_list;
        private List<LabelListBean> label_list;
        private List<CommentBean> comment;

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

        /**
         * Getters return the stored list itself, not a copy, so adding to or clearing the returned
         * list changes this bean.
         */
        public List<String> getItem_wheplan_img() {
            return item_wheplan_img;
        }

        public void setItem_wheplan_img(List<String> item_wheplan_img) {
            this.item_wheplan_img = item_wheplan_img;
        }

        public List<String> getItem_detail_img() {
            return item_detail_img;
        }

        public void setItem_detail_img(List<String> item_detail_img) {
            this.item_detail_img = item_detail_img;
        }

        public List<BankListBean> getBank_list() {
            return bank_list;
        }

        public void setBank_list(List<BankListBean> bank_list) {
            this.bank_list = bank_list;
        }

        public List<LabelListBean> getLabel_list() {
            return label_list;
        }

        public void setLabel_list(List<LabelListBean> label_list) {
            this.label_list = label_list;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        /**
         * bank_img :
         * fenqi : [{"id_interestrate":0,"no_period":0}]
         */
        public static class BankListBean {

            /**
             * Each BankListBean owns its own fenqi list; neither it nor FenqiBean is Parcelable,
             * so they cannot travel in a Parcel the way labels and comments can.
             */
            private String bank_img;
            private List<FenqiBean> fenqi;

            public String getBank_img() {
                return bank_img;
            }

            public void setBank_img(String bank_img) {
                this.bank_img = bank_img;
            }

            public List<FenqiBean> getFenqi() {
                return fenqi;
            }

            public void setFenqi(List<FenqiBean> fenqi) {
                this.fenqi = fenqi;
            }

            /**
             * id_interestrate : 0
             * no_period : 0
             */
            public static class FenqiBean {

                /**
                 * id_interestrate is a boxed Integer and stays null when missing, while no_period
                 * is an int and falls back to 0; unboxing id_interestrate without a null check
                 * throws NullPointerException.
                 */
                private Integer id_interestrate;
                private int no_period;

                public Integer getId_interestrate() {
                    return id_interestrate;
                }

                public void setId_interestrate(Integer id_interestrate) {
                    this.id_interestrate = id_interestrate;
                }

                public int getNo_period() {
                    return no_period;
                }

                public void setNo_period(int no_period) {
                    this.no_period = no_period;
                }
            }
        }

        /**
         * label_id : 0
         * label_name :
         * num : 0
         */
        public static class LabelListBean implements Parcelable {

            /**
             * Three fields, and this LabelListBean carries num; ItemlistResults has a different
             * class with the same simple name that lacks num and is not Parcelable, so the import
             * decides which one a caller gets.
             */
            private int label_id;
            private String label_name;
            private int num;

            /**
             * Kept beside the Parcel constructor so an empty instance can still be created and
             * then filled with setters.
             */
            public LabelListBean() {
            }

            /**
             * Reads in exactly the order writeToParcel writes: label_id, label_name, num. Swapping
             * the two int reads would silently exchange values, so label_id 3 with num 7 would
             * come back as label_id 7 and num 3.
             */
            protected LabelListBean(Parcel in) {
                label_id = in.readInt();
                label_name = in.readString();
                num = in.readInt();
            }

            /**
             * flags is ignored; the sequence of writes is the whole contract with the Parcel
             * constructor above.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(label_id);
                dest.writeString(label_name);
                dest.writeInt(num);
            }

            /**
             * 0 means no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks up this exact public static final CREATOR field to rebuild a
             * LabelListBean from a Parcel; newArray supplies typed arrays for calls such as
             * Parcel.createTypedArray.
             */
            public static final Creator<LabelListBean> CREATOR = new Creator<LabelListBean>() {
                @Override
                public LabelListBean createFromParcel(Parcel in) {
                    return new LabelListBean(in);
                }

                @Override
                public LabelListBean[] newArray(int size) {
                    return new LabelListBean[size];
                }
            };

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

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }

        /**
         * comment_id : 0
         * user_id : 0
         * user_name :
         * head_img :
         * comment_content :
         * comment_time :
         * service_level : 0.0
         * comment_imgs : [""]
         * giveup_users : [""]
         * label_id : [0]
         * comment_list : [{"comment_id":0,"user_id":0,"user_name":"","reply_user_id":0,"reply_user_name":"","comment_content":""}]
         */
        public static class CommentBean implements Parcelable {

            private int comment_id;
            private int user_id;
            private String user_name;
            private String head_img;
            private String comment_content;
            private String comment_time;
            /**
             * Primitive double, so a missing service_level reads as 0.0.
             */
            private double service_level;
            private List<String> comment_imgs;
            private List<String> giveup_users;
            /**
             * Here label_id is a list of Integer, unlike the single int label_id in LabelListBean.
             */
            private List<Integer> label_id;
            /**
             * Replies are CommentListBean entries one level below this comment; CommentListBean
             * has no list of its own, so the tree never goes deeper than two levels.
             */
            private List<CommentListBean> comment_list;

            public CommentBean() {
            }

            /**
             * Mirrors writeToParcel field for field: two ints, four strings, one double, two
             * string lists, the Integer list and the typed reply list. A field added to one side
             * but not the other shifts every later read and corrupts the rest of the comment.
             */
            protected CommentBean(Parcel in) {
                comment_id = in.readInt();
                user_id = in.readInt();
                user_name = in.readString();
                head_img = in.readString();
                comment_content = in.readString();
                comment_time = in.readString();
                service_level = in.readDouble();
                // createStringArrayList builds a new ArrayList from what writeStringList wrote, in
                // the same order.
                comment_imgs = in.createStringArrayList();
                giveup_users = in.createStringArrayList();
                // label_id gets a fresh ArrayList before readList fills it in place, so after
                // unparceling it is not null; the Integer class loader lets readList rebuild the
                // boxed values.
                label_id = new ArrayList<>();
                in.readList(label_id, Integer.class.getClassLoader());
                // Each reply is rebuilt by CommentListBean.CREATOR and therefore by
                // CommentListBean's own Parcel constructor; this only lines up because
                // writeToParcel uses writeTypedList for the same list.
                comment_list = in.createTypedArrayList(CommentListBean.CREATOR);
            }

            /**
             * flags is ignored; a new field must take the same slot here and in the Parcel
             * constructor above.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(comment_id);
                dest.writeInt(user_id);
                dest.writeString(user_name);
                dest.writeString(head_img);
                dest.writeString(comment_content);
                dest.writeString(comment_time);
                dest.writeDouble(service_level);
                dest.writeStringList(comment_imgs);
                dest.writeStringList(giveup_users);
                // writeList tags each element with its type, which is why the reading side needs a
                // class loader, while the string and typed lists need none.
                dest.writeList(label_id);
                dest.writeTypedList(comment_list);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Found by Android through this exact name; CommentBean's Parcel constructor does the
             * work, and newArray gives typed arrays.
             */
            public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
                @Override
                public CommentBean createFromParcel(Parcel in) {
                    return new CommentBean(in);
                }

                @Override
                public CommentBean[] newArray(int size) {
                    return new CommentBean[size];
                }
            };

            public int getComment_id() {
                return comment_id;
            }

            public void setComment_id(int comment_id) {
                this.comment_id = comment_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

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

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getComment_time() {
                return comment_time;
            }

            public void setComment_time(String comment_time) {
                this.comment_time = comment_time;
            }

            public double getService_level() {
                return service_level;
            }

            public void setService_level(double service_level) {
                this.service_level = service_level;
            }

            public List<String> getComment_imgs() {
                return comment_imgs;
            }

            public void setComment_imgs(List<String> comment_imgs) {
                this.comment_imgs = comment_imgs;
            }

            public List<String> getGiveup_users() {
                return giveup_users;
            }

            public void setGiveup_users(List<String> giveup_users) {
                this.giveup_users = giveup_users;
            }

            /**
             * Returns the stored list itself, so changes through it show up in this comment and in
             * anything later written to a Parcel.
             */
            public List<Integer> getLabel_id() {
                return label_id;
            }

            public void setLabel_id(List<Integer> label_id) {
                this.label_id = label_id;
            }

            public List<CommentListBean> getComment_list() {
                return comment_list;
            }

            public void setComment_list(List<CommentListBean> comment_list) {
                this.comment_list = comment_list;
            }

            /**
             * comment_id : 0
             * user_id : 0
             * user_name :
             * reply_user_id : 0
             * reply_user_name :
             * comment_content :
             */
            public static class CommentListBean implements Parcelable {

                private int comment_id;
                private int user_id;
                private String user_name;
                /**
                 * Primitive int, so a reply with no reply_user_id reads as 0.
                 */
                private int reply_user_id;
                private String reply_user_name;
                private String comment_content;

                public CommentListBean() {
                }

                /**
                 * Reads int, int, string, int, string, string, the same order writeToParcel
                 * writes; moving reply_user_id on only one side would misread it and every field
                 * after it.
                 */
                protected CommentListBean(Parcel in) {
                    comment_id = in.readInt();
                    user_id = in.readInt();
                    user_name = in.readString();
                    reply_user_id = in.readInt();
                    reply_user_name = in.readString();
                    comment_content = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(comment_id);
                    dest.writeInt(user_id);
                    dest.writeString(user_name);
                    dest.writeInt(reply_user_id);
                    dest.writeString(reply_user_name);
                    dest.writeString(comment_content);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Used directly by Android and also passed by CommentBean to createTypedArrayList
                 * to rebuild each reply.
                 */
                public static final Creator<CommentListBean> CREATOR = new Creator<CommentListBean>() {
                    @Override
                    public CommentListBean createFromParcel(Parcel in) {
                        return new CommentListBean(in);
                    }

                    @Override
                    public CommentListBean[] newArray(int size) {
                        return new CommentListBean[size];
                    }
                };

                public int getComment_id() {
                    return comment_id;
                }

                public void setComment_id(int comment_id) {
                    this.comment_id = comment_id;
                }

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public int getReply_user_id() {
                    return reply_user_id;
                }

                public void setReply_user_id(int reply_user_id) {
                    this.reply_user_id = reply_user_id;
                }

                public String getReply_user_name() {
                    return reply_user_name;
                }

                public void setReply_user_name(String reply_user_name) {
                    this.reply_user_name = reply_user_name;
                }

                public String getComment_content() {
                    return comment_content;
                }

                public void setComment_content(String comment_content) {
                    this.comment_content = comment_content;
                }
            }
        }
    }
}

/*
 * Carries one live-session record under a single data field; the nested DataBean is a flat holder
 * of fields named after the snake_case keys in its sample payload, each with a plain getter and
 * setter that does no checking or conversion. Nothing here computes or validates values, so the
 * declared types decide what a caller gets: ids and comma-separated ranges arrive as Strings,
 * counters and ten-digit time values as int, and keys that were null in the sample as Object.
 */
package com.peldalix.client.model;

public class LiveinfoResults extends BaseResults {

    /**
     * Stays null until setData is called or the object is filled from a payload, so callers of
     * getData must handle null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Field names match the keys in the sample below rather than Java naming style, so renaming a
     * field changes which key it lines up with wherever the payload is bound by name.
     */
    public static class DataBean {
        /**
         * id : 38
         * address : 西安
         * flag : 0
         * user_id : 771
         * insert_time : 1530603823
         * statu : 1
         * live_img :
         * category_id : 0
         * replay_url : null
         * replay_trans_url : null
         * video_type : 2
         * classify_id : 0
         * see_count_times : 4
         * db_statu : 1
         * db_length : 1,2,3,4
         * point_count : 0
         * idstore : 24
         * see_times_flag : 0
         * live_source : 0
         * del_flag : 0
         * live_img_keep : null
         * live_img_small : null
         * range_stores : 24
         * update_time : null
         * begin_time : 1540432832
         * end_time : 1540432832
         * push_status : 1
         * is_preheat_signup : 0
         * is_live_poster : 0
         * is_give_coupon : 0
         * range_roles:"15,16,17"
         */

        private int id;
        /**
         * The fields from user_name through hls_url do not appear in the sample payload; when
         * their keys are absent they keep the default null.
         */
        private String user_name;
        private String user_img;
        private String title;
        private String content;
        private String address;
        private String push_url;
        private String see_url;
        private String hls_url;
        /**
         * Primitive int: a missing key and a sent 0 both read back as 0, so flag cannot tell them
         * apart.
         */
        private int flag;
        /**
         * Held as a String even though the sample shows a bare number (771), so callers comparing
         * it with numeric ids must convert first.
         */
        private String user_id;
        /**
         * The sample values for this field and for begin_time and end_time are ten-digit integers
         * such as 1540432832, which fit in int because its maximum is 2147483647; a value past
         * that would not fit.
         */
        private int insert_time;
        private int statu;
        private String live_stream_name;
        private String live_img;
        private String chat_id;
        private int category_id;
        /**
         * Typed Object because the sample only showed null; a non-null value comes back untyped,
         * so callers must check for null and the runtime type before casting. The same holds for
         * replay_trans_url, live_img_keep, live_img_small and update_time.
         */
        private Object replay_url;
        private Object replay_trans_url;
        private int video_type;
        /**
         * A String although the sample shows 0, while category_id just above is an int.
         */
        private String classify_id;
        private int see_count_times;
        private int db_statu;
        /**
         * Holds a comma-separated list as one String (sample 1,2,3,4); splitting it is left to
         * callers.
         */
        private String db_length;
        private int point_count;
        private int idstore;
        private int see_times_flag;
        private int live_source;
        private int del_flag;
        private Object live_img_keep;
        private Object live_img_small;
        /**
         * A String, while idstore holds the same sample value 24 as an int; nothing here keeps the
         * two in step.
         */
        private String range_stores;
        /**
         * Comma-separated list in one String, sample 15,16,17; it is neither split nor validated
         * here.
         */
        private String range_roles;
        private Object update_time;
        private int begin_time;

        /**
         * start_time is absent from the sample while begin_time and end_time are present; the
         * class keeps all three independently and never derives one from another.
         */
        private int start_time;
        private int end_time;
        private int push_status;
        /**
         * preheat_video_url and qrcode are not in the sample and stay null unless supplied.
         */
        private String preheat_video_url;
        private int is_preheat_signup;
        private int is_live_poster;
        /**
         * is_preheat_signup, is_live_poster and is_give_coupon are ints rather than booleans; the
         * sample shows 0 for each, and no method here maps them to true or false.
         */
        private int is_give_coupon;
        private String qrcode;
        /**
         * begin, begin_md and begin_hi are Strings kept beside the int begin_time; no code here
         * formats them from begin_time, so they can disagree if only one side is set.
         */
        private String begin;
        private String begin_md;
        private String begin_hi;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPush_url() {
            return push_url;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }

        public String getSee_url() {
            return see_url;
        }

        public void setSee_url(String see_url) {
            this.see_url = see_url;
        }

        public String getHls_url() {
            return hls_url;
        }

        public void setHls_url(String hls_url) {
            this.hls_url = hls_url;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Returns the raw int; any conversion to a date or display text happens outside this
         * class.
         */
        public int getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(int insert_time) {
            this.insert_time = insert_time;
        }

        public int getStatu() {
            return statu;
        }

        public void setStatu(int statu) {
            this.statu = statu;
        }

        public String getLive_stream_name() {
            return live_stream_name;
        }

        public void setLive_stream_name(String live_stream_name) {
            this.live_stream_name = live_stream_name;
        }

        public String getLive_img() {
            return live_img;
        }

        public void setLive_img(String live_img) {
            this.live_img = live_img;
        }

        public String getChat_id() {
            return chat_id;
        }

        public void setChat_id(String chat_id) {
            this.chat_id = chat_id;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        /**
         * Returns whatever object was stored, possibly null; the declared type gives no guarantee
         * it is a String.
         */
        public Object getReplay_url() {
            return replay_url;
        }

        public void setReplay_url(Object replay_url) {
            this.replay_url = replay_url;
        }

        public Object getReplay_trans_url() {
            return replay_trans_url;
        }

        public void setReplay_trans_url(Object replay_trans_url) {
            this.replay_trans_url = replay_trans_url;
        }

        public int getVideo_type() {
            return video_type;
        }

        public void setVideo_type(int video_type) {
            this.video_type = video_type;
        }

        public String getClassify_id() {
            return classify_id;
        }

        public void setClassify_id(String classify_id) {
            this.classify_id = classify_id;
        }

        public int getSee_count_times() {
            return see_count_times;
        }

        public void setSee_count_times(int see_count_times) {
            this.see_count_times = see_count_times;
        }

        public int getDb_statu() {
            return db_statu;
        }

        public void setDb_statu(int db_statu) {
            this.db_statu = db_statu;
        }

        /**
         * Returns the unsplit text, for example 1,2,3,4, or null if never set.
         */
        public String getDb_length() {
            return db_length;
        }

        public void setDb_length(String db_length) {
            this.db_length = db_length;
        }

        public int getPoint_count() {
            return point_count;
        }

        public void setPoint_count(int point_count) {
            this.point_count = point_count;
        }

        public int getIdstore() {
            return idstore;
        }

        public void setIdstore(int idstore) {
            this.idstore = idstore;
        }

        public int getSee_times_flag() {
            return see_times_flag;
        }

        public void setSee_times_flag(int see_times_flag) {
            this.see_times_flag = see_times_flag;
        }

        public int getLive_source() {
            return live_source;
        }

        public void setLive_source(int live_source) {
            this.live_source = live_source;
        }

        public int getDel_flag() {
            return del_flag;
        }

        public void setDel_flag(int del_flag) {
            this.del_flag = del_flag;
        }

        public Object getLive_img_keep() {
            return live_img_keep;
        }

        public void setLive_img_keep(Object live_img_keep) {
            this.live_img_keep = live_img_keep;
        }

        public Object getLive_img_small() {
            return live_img_small;
        }

        public void setLive_img_small(Object live_img_small) {
            this.live_img_small = live_img_small;
        }

        public String getRange_stores() {
            return range_stores;
        }

        public void setRange_stores(String range_stores) {
            this.range_stores = range_stores;
        }

        public String getRange_roles() {
            return range_roles;
        }

        public void setRange_roles(String range_roles) {
            this.range_roles = range_roles;
        }

        public Object getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(Object update_time) {
            this.update_time = update_time;
        }

        /**
         * Returns 0 when the key was absent, which callers cannot distinguish from a real 0.
         */
        public int getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(int begin_time) {
            this.begin_time = begin_time;
        }

        public int getStart_time() {
            return start_time;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public int getPush_status() {
            return push_status;
        }

        public void setPush_status(int push_status) {
            this.push_status = push_status;
        }

        public String getPreheat_video_url() {
            return preheat_video_url;
        }

        public void setPreheat_video_url(String preheat_video_url) {
            this.preheat_video_url = preheat_video_url;
        }

        public int getIs_preheat_signup() {
            return is_preheat_signup;
        }

        public void setIs_preheat_signup(int is_preheat_signup) {
            this.is_preheat_signup = is_preheat_signup;
        }

        public int getIs_live_poster() {
            return is_live_poster;
        }

        public void setIs_live_poster(int is_live_poster) {
            this.is_live_poster = is_live_poster;
        }

        public int getIs_give_coupon() {
            return is_give_coupon;
        }

        public void setIs_give_coupon(int is_give_coupon) {
            this.is_give_coupon = is_give_coupon;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getBegin() {
            return begin;
        }

        public void setBegin(String begin) {
            this.begin = begin;
        }

        public String getBegin_md() {
            return begin_md;
        }

        public void setBegin_md(String begin_md) {
            this.begin_md = begin_md;
        }

        public String getBegin_hi() {
            return begin_hi;
        }

        public void setBegin_hi(String begin_hi) {
            this.begin_hi = begin_hi;
        }
    }
}

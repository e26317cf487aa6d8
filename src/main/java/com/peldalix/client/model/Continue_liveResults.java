/*
 * Maps a data object of seven string fields: head_title, room_name, chat_id, room_id, live_id,
 * classify_id and push_url. All are text, including the ids, so none is parsed or range-checked
 * here.
 */
package com.peldalix.client.model;

/**
 * data : {"head_title":"","room_name":"","chat_id":"","room_id":"","live_id":"","classify_id":"","push_url":""}
 */
public class Continue_liveResults extends BaseResults {

    /**
     * Null until set; every getter below runs on DataBean, so a caller tests getData() first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * head_title :
     * room_name :
     * chat_id :
     * room_id :
     * live_id :
     * classify_id :
     * push_url :
     */
    public static class DataBean {

        /**
         * Each field is independent, and unset ones read null.
         */
        private String head_title;
        private String room_name;
        /**
         * The ids are strings, so "7" and "07" compare unequal with equals even though they are
         * the same number.
         */
        private String chat_id;
        private String room_id;
        private String live_id;
        private String classify_id;
        /**
         * push_url is kept as given; nothing here checks that it is a well-formed URL.
         */
        private String push_url;

        public String getHead_title() {
            return head_title;
        }

        public void setHead_title(String head_title) {
            this.head_title = head_title;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getChat_id() {
            return chat_id;
        }

        public void setChat_id(String chat_id) {
            this.chat_id = chat_id;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public String getClassify_id() {
            return classify_id;
        }

        public void setClassify_id(String classify_id) {
            this.classify_id = classify_id;
        }

        public String getPush_url() {
            return push_url;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }
    }
}

/*
 * Holds a response with a list of score log entries, each with a message, a score and a log time.
 */
package com.peldalix.client.model;

import java.util.List;

public class Scores_infoResults extends BaseResults {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String msg;
        private int scores;
        private String log_time;


        /**
         * msg is reached only through getMsgX and setMsgX; there is no getMsg, so callers and
         * java.beans introspection see the property as msgX.
         */
        public String getMsgX() {
            return msg;
        }

        public void setMsgX(String msg) {
            this.msg = msg;
        }

        public int getScores() {
            return scores;
        }

        public void setScores(int scores) {
            this.scores = scores;
        }

        public String getLog_time() {
            return log_time;
        }

        public void setLog_time(String log_time) {
            this.log_time = log_time;
        }
    }
}

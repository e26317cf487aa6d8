/*
 * Holds one process-wide Log_collect record of app and device details plus a growing list of
 * performance samples. The enum constant creates the record once, and every caller of getInstance
 * gets the same mutable object, so values set in one place are seen everywhere. Each LiveDataBean
 * sample can also be stored locally through LitePal because it extends LitePalSupport.
 */
package com.peldalix.client.model.singleton;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public enum Log_collectBean {
    /**
     * An enum constant is built once by the JVM when the enum class initializes, which gives a
     * single shared instance without explicit locking.
     */
    INSTANCE;
    private Log_collect instance;

    {
        // This instance initializer runs while INSTANCE is constructed, so getInstance never
        // returns null.
        instance = new Log_collect();
    }

    /**
     * Returns the shared record itself, and nothing here synchronizes it, so setters called from
     * different threads are not coordinated.
     */
    public Log_collect getInstance() {
        return instance;
    }

    public static class Log_collect {

        private String app_ver;
        private String mobile;
        /**
         * Public with a preset value, unlike the other fields, and it is left out of toString.
         */
        public String type = "andriod";
        private String sys_info;
        private String mobile_model;
        /**
         * Starts as an empty list so samples can be added at once; setLive_data stores whatever
         * reference it is given, including null.
         */
        private List<LiveDataBean> live_data = new ArrayList<>();

        public String getApp_ver() {
            return app_ver;
        }

        public void setApp_ver(String app_ver) {
            this.app_ver = app_ver;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSys_info() {
            return sys_info;
        }

        public void setSys_info(String sys_info) {
            this.sys_info = sys_info;
        }

        public String getMobile_model() {
            return mobile_model;
        }

        public void setMobile_model(String mobile_model) {
            this.mobile_model = mobile_model;
        }

        public List<LiveDataBean> getLive_data() {
            return live_data;
        }

        public void setLive_data(List<LiveDataBean> live_data) {
            this.live_data = live_data;
        }

        @Override
        public String toString() {
            // Builds brace-wrapped text with each string value inserted as-is between single
            // quotes; a null field appears as 'null', and live_data uses the list's own toString,
            // which calls each sample's toString.
            return "{" +
                    "app_ver='" + app_ver + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", sys_info='" + sys_info + '\'' +
                    ", mobile_model='" + mobile_model + '\'' +
                    ", live_data=" + live_data +
                    '}';
        }

        /**
         * One sample of rates and memory figures, all kept as strings, so any unit or number
         * format is whatever the caller stored.
         */
        public static class LiveDataBean extends LitePalSupport {

            private String log_time;
            private String net_rate;
            private String audio_rate;
            private String video_rate;
            private String sum_memory;
            private String app_memory;
            private String sys_enable_memory;

            public String getLog_time() {
                return log_time;
            }

            public void setLog_time(String log_time) {
                this.log_time = log_time;
            }

            public String getNet_rate() {
                return net_rate;
            }

            public void setNet_rate(String net_rate) {
                this.net_rate = net_rate;
            }

            public String getAudio_rate() {
                return audio_rate;
            }

            public void setAudio_rate(String audio_rate) {
                this.audio_rate = audio_rate;
            }

            public String getVideo_rate() {
                return video_rate;
            }

            public void setVideo_rate(String video_rate) {
                this.video_rate = video_rate;
            }

            public String getSum_memory() {
                return sum_memory;
            }

            public void setSum_memory(String sum_memory) {
                this.sum_memory = sum_memory;
            }

            public String getApp_memory() {
                return app_memory;
            }

            public void setApp_memory(String app_memory) {
                this.app_memory = app_memory;
            }

            public String getSys_enable_memory() {
                return sys_enable_memory;
            }

            public void setSys_enable_memory(String sys_enable_memory) {
                this.sys_enable_memory = sys_enable_memory;
            }

            @Override
            public String toString() {
                return "{" +
                        "log_time='" + log_time + '\'' +
                        ", net_rate='" + net_rate + '\'' +
                        ", audio_rate='" + audio_rate + '\'' +
                        ", video_rate='" + video_rate + '\'' +
                        ", sum_memory='" + sum_memory + '\'' +
                        ", app_memory='" + app_memory + '\'' +
                        ", sys_enable_memory='" + sys_enable_memory + '\'' +
                        '}';
            }
        }
    }

}

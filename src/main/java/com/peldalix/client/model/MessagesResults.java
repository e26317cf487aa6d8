/*
 * Holds a reply whose obj wraps a list of messages. Each message has an int id, a type String, an
 * int status, content and a createTime String. Messages is declared beside ObjBean rather than
 * inside it, so other code names it as MessagesResults.Messages.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * obj : {"messages":[{"id":0,"type":"","status":0,"content":"","createTime":""}]}
 */
public class MessagesResults extends BaseResults {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * messages : [{"id":0,"type":"","status":0,"content":"","createTime":""}]
     */
    public static class ObjBean {

        /**
         * Null when the reply omits messages. The list keeps the order received, with no sorting
         * here.
         */
        private List<Messages> messages;

        public List<Messages> getMessages() {
            return messages;
        }

        public void setMessages(List<Messages> messages) {
            this.messages = messages;
        }
    }

    /**
     * id : 0
     * type :
     * status : 0
     * content :
     * createTime :
     */
    public static class Messages {

        private int id;
        private String type;
        /**
         * An int defaulting to 0 when absent. The values it takes are set by the sender, and this
         * class attaches no meaning to them.
         */
        private int status;
        private String content;
        /**
         * Kept as the raw String from the reply; no date parsing happens here.
         */
        private String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}

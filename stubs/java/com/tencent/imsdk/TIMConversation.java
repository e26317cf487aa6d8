/*
 * Stand-in for Tencent IM's TIMConversation (its SDK's native core can't run here): a conversation
 * with a peer (a user or a group), held in memory. Sending succeeds and hands the message back; no one
 * else is there to receive it.
 */
package com.tencent.imsdk;

public class TIMConversation {

    private final String peer;

    TIMConversation(String peer) {
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage message, TIMValueCallBack<TIMMessage> callback) {
        message.conversation = this;
        // Answers at once on the caller's thread, while the SDK answers after its service replies.
        callback.onSuccess(message);
    }
}

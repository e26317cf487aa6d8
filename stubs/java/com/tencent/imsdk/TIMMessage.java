/*
 * Stand-in for Tencent IM's TIMMessage (its SDK's native core can't run here): a message made on this
 * side, of the signed-in user, holding its elements; the conversation sets itself on sending.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private final String sender = TIMManager.getInstance().getLoginUser();
    private final long timestamp = System.currentTimeMillis() / 1000;
    TIMConversation conversation;

    /** Adds the element; 0 for done, as the SDK answers. */
    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public boolean isSelf() {
        // Always true here, since every message is made on this side; the SDK gives false for
        // messages others sent.
        return true;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderNickname() {
        return null;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public long timestamp() {
        return timestamp;
    }
}

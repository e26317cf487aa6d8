package com.peldalix.client.live;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.conversation.ConversationManager;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Group messages of a live room as Tencent IM would deliver them: the SDK's message class keeps its
 * content in its native part, which isn't here, so these carry their sender and elements themselves.
 */
final class ImMessages {

    private ImMessages() {
    }

    static TIMTextElem text(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return elem;
    }

    static TIMCustomElem custom(String json) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        return elem;
    }

    static TIMMessage from(final String sender, final String nickname, final TIMElem... elems) {
        return new TIMMessage() {
            @Override
            public int getElementCount() {
                return elems.length;
            }

            @Override
            public TIMElem getElement(int i) {
                return elems[i];
            }

            @Override
            public boolean isSelf() {
                return false;
            }

            @Override
            public String getSender() {
                return sender;
            }

            @Override
            public String getSenderNickname() {
                return nickname;
            }

            @Override
            public TIMConversation getConversation() {
                return null;
            }

            @Override
            public long timestamp() {
                return 0;
            }
        };
    }

    /** Hands the messages to every listener the app registered with the SDK, as a new batch arriving. */
    static void deliver(TIMMessage... messages) {
        List<TIMMessage> batch = Arrays.asList(messages);
        for (TIMMessageListener listener : ConversationManager.getInstance().getMessageListeners()) {
            listener.onNewMessages(batch);
        }
    }
}

/*
 * Builds incoming group messages for live-room tests and hands them to the app's IM listeners.
 * text and custom make the elements, and from wraps them in a message that answers every query
 * itself. deliver then passes a batch to every registered listener.
 */
package com.peldalix.client.live;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;

import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Group messages of a live room as Tencent IM would deliver them, from another user: a message made
 * here is the signed-in user's own, so these carry their sender and elements themselves.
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
        // The JSON goes in as UTF-8 bytes, the form in which a custom element carries its payload.
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        return elem;
    }

    static TIMMessage from(final String sender, final String nickname, final TIMElem... elems) {
        // The overrides answer from the captured values alone. The conversation is null and the
        // timestamp is 0, so code that reads them gets nothing real.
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

    /** Hands the messages to every listener the app added to IM, as a new batch arriving. */
    static void deliver(TIMMessage... messages) {
        List<TIMMessage> batch = Arrays.asList(messages);
        // The listeners are read from TIMManager's private messageListeners field, so only those
        // the app has added by now are called.
        List<TIMMessageListener> listeners = ReflectionHelpers.getField(TIMManager.getInstance(), "messageListeners");
        for (TIMMessageListener listener : listeners) {
            // Every listener gets the same fixed-size list.
            listener.onNewMessages(batch);
        }
    }
}

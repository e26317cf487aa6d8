/*
 * Stand-in for Tencent IM's TIMManager (its SDK's native core can't run here, nor its service be
 * reached): it keeps the user config and the listeners the app sets, signs in any non-empty identifier
 * with a non-empty signature (answering on the main thread) and holds the conversations in memory.
 * Messages from others reach the app only through the message listeners it added.
 */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    public static final int TIM_STATUS_LOGINED = 1;
    private static final int TIM_STATUS_LOGOUT = 2;

    /** The SDK's code for a sign-in without identifier or signature. */
    private static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager instance = new TIMManager();

    private final CopyOnWriteArrayList<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private TIMUserConfig userConfig;
    private TIMOfflinePushListener offlinePushListener;
    private volatile String loginUser;

    public static TIMManager getInstance() {
        return instance;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }

    /**
     * Any non-empty signature is accepted; the SDK has its service verify the signature before
     * answering.
     */
    public void login(final String identifier, final String userSig, final TIMCallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
                    callback.onError(ERR_INVALID_PARAMETERS, "identifier or userSig is empty");
                } else {
                    loginUser = identifier;
                    callback.onSuccess();
                }
            }
        });
    }

    public void logout(TIMCallBack callback) {
        // Clears the user and answers at once on the caller's thread, while login answers later
        // through the main looper and the SDK answers logout after its service replies.
        loginUser = null;
        callback.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginUser != null ? TIM_STATUS_LOGINED : TIM_STATUS_LOGOUT;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.addIfAbsent(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }
}

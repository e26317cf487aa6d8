/*
 * Callback contract for chat-view events keyed by names, identifiers and message text.
 * Implementors supply every method except the two member hooks, which forward to other callbacks
 * by default.
 */
package com.peldalix.client.tencentchat.c;

public interface ChatViewCallback {
    void onLoad();
    void onRefresh();
    void onSelect(String name);
    void onDelete(String name);
    void onOpen(String name);
    void onRename(String oldname, String newname);
    void onClear();
    void onRemove(String name);
    void onMove(String from, String to);
    void onReply(String name,String reply);
    void onSubscribe(String id,String msg);
    void onMark(String name,String msg, boolean del);
    void onUpdate(String identify, String pic, String nickname);
    void onSend(String identifier, String text);
    /**
     * By default, onMemberUpdate forwards to onMove with id as from and sender as to.
     * onMemberNotice forwards to onSubscribe with sender as the message.
     */
    default void onMemberUpdate(String id, String sender) { onMove(id, sender); }
    default void onMemberNotice(String id, String sender) { onSubscribe(id, sender); }
}

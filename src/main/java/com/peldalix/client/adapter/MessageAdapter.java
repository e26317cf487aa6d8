/*
 * The adapter is given the ListView it feeds and a hint view, so that notifyDataSetChanged can
 * decide about scrolling by itself; the message list belongs to the caller, who changes it before
 * notifying. Rows are plain sender and text pairs, with no holder.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.tencentchat.a.UserData;

import java.util.List;

/**
 * Chat lines of a live room (LiveTencentChatFragment). Each UserData holds the sender in userId
 * and the text in userSig. When lines are added, the list follows the newest one while it shows
 * the end; otherwise the "to bottom" hint appears.
 */
public class MessageAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ListView listView;
    private final List<UserData> messages;
    private final TextView toBottom;

    public MessageAdapter(Context context, ListView listView, List<UserData> messages, TextView toBottom) {
        this.inflater = LayoutInflater.from(context);
        this.listView = listView;
        this.messages = messages;
        this.toBottom = toBottom;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UserData getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.live_message_item, parent, false);
        }
        UserData data = messages.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(data.getUserId() + "：");
        ((TextView) convertView.findViewById(R.id.content)).setText(data.getUserSig());
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Read before the list learns the new count: at the end means the last old line is shown.
        boolean atEnd = listView.getLastVisiblePosition() >= listView.getCount() - 1;
        super.notifyDataSetChanged();
        if (atEnd) {
            listView.setSelection(getCount() - 1);
            toBottom.setVisibility(View.GONE);
        } else {
            toBottom.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Stand-in for the TIMChat demo's ConversationFragment (not served): the conversation list comes
 * from the Tencent IM service, which can't run here, so the list stays empty.
 */
package com.tencent.qcloud.timchat.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.qcloud.timchat.R;

public class ConversationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.timchat_fragment_conversation, container, false);
        ListView list = (ListView) view.findViewById(R.id.timchat_conversation_list);
        list.setEmptyView(view.findViewById(R.id.timchat_conversation_empty));
        return view;
    }
}

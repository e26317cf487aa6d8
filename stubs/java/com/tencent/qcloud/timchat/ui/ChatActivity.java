/*
 * Stand-in for the TIMChat demo's ChatActivity (not served): the chat itself needs the Tencent IM
 * service, which can't run here. The screen opens with the same extras and shows the peer id and
 * a note that chat is not available.
 */
package com.tencent.qcloud.timchat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.timchat.R;
import com.tencent.qcloud.timchat.model.GoodsSimple;

public class ChatActivity extends AppCompatActivity {

    public static void navToChat(Context context, String identify, TIMConversationType type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void navToChatGoods(Context context, String identify, TIMConversationType type, GoodsSimple.GoodsSimpleBean goods) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        intent.putExtra("goods", goods);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the identify extra is ever read: the type and goods extras that navToChat and
        // navToChatGoods put in are ignored, whereas the demo's ChatActivity reads type to open
        // either a one-to-one or a group conversation.
        setContentView(R.layout.timchat_activity_chat);
        ((TextView) findViewById(R.id.timchat_peer)).setText(getIntent().getStringExtra("identify"));
    }
}

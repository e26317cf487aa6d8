package com.peldalix.client.live;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldalix.client.R;
import com.peldalix.client.config.ServerConfig;
import com.peldalix.client.model.LiveListResults;
import com.peldalix.client.tencentchat.a.UserData;
import com.peldalix.client.ui.hxchat.LiveTencentChatFragment;
import com.peldalix.client.ui.liveplay.PLVideoTextureWrapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {

    static final String LIVE = "{\"live_id\":5,\"name\":\"主播甲\",\"title\":\"春装直播\",\"content\":\"新品\",\"address\":\"杭州\",\"live_time\":\"2024-03-01 20:00\",\"audience\":\"41\",\"point_count\":9,\"statu\":1,\"play_url\":\"rtmp://play/5\",\"category_id\":\"3\",\"category_name\":\"内衣\",\"chat_id\":\"1005\",\"live_source\":2,\"db_statu\":\"0\",\"db_length\":\"\",\"classify_id\":\"[]\",\"room_id\":\"r5\",\"user_id\":\"77\",\"live_img\":\"\",\"img\":\"\"}";

    static Intent watch(String liveJson) {
        LiveListResults.LiveData live = new Gson().fromJson(liveJson, LiveListResults.LiveData.class);
        return new Intent(RuntimeEnvironment.getApplication(), PLVideoTextureWrapActivity.class)
                .putExtra("LiveData", live).putExtra("liveStreaming", live.getStatu() == 1 ? 1 : 0);
    }

    @Test
    public void aViewerWatchesALiveLikesAndFollowsTheHost() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        PLVideoTextureWrapActivity activity = Screens.open(PLVideoTextureWrapActivity.class, watch(LIVE));
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("主播甲"));
        assertTrue(shown, shown.contains("42人正在观看..."));
        assertEquals("1005", Screens.form(backend.last("/current_copyroom")).get("chat_id"));
        assertEquals("5", Screens.form(backend.last("/live_end")).get("live_id"));

        for (int i = 0; i < 11; i++) {
            activity.findViewById(R.id.like).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // a tap a frame, as ButterKnife's click listener takes
        }
        Screens.settle();
        assertEquals("20", ((TextView) activity.findViewById(R.id.prize_count_a)).getText().toString());
        Map<String, String> praise = Screens.form(backend.last("/api/live/pointpraise"));
        assertEquals("5", praise.get("live_id"));
        assertEquals("11", praise.get("num"));

        TextView follow = (TextView) activity.findViewById(R.id.follow);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        Screens.settle();
        assertEquals("已关注", follow.getText().toString());
        Map<String, String> sent = Screens.form(backend.last("/api/follow/follow_user"));
        assertEquals("42", sent.get("user_id"));
        assertEquals("1", sent.get("relation_type"));
        assertEquals("5", sent.get("live_id"));
    }

    @Test
    @Config(instrumentedPackages = "com.tencent.imsdk") // the SDK's native part isn't here: its native calls answer nothing
    public void theRoomChatShowsMessagesJoinsAndEveryThirdLeaver() throws Exception {
        Screens.backend();
        Screens.signInCustomer();
        PLVideoTextureWrapActivity activity = Screens.open(PLVideoTextureWrapActivity.class, watch(LIVE));
        LiveTencentChatFragment chat = (LiveTencentChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        chat.onStatusChanged(0, true); // the chat service reports the sign-in: the room's group conversation opens

        ImMessages.deliver(ImMessages.from("13700000001", "小红", ImMessages.text("好看")));
        ImMessages.deliver(ImMessages.from("13912345234", null, ImMessages.custom("{\"userAction\":1}")));
        for (String leaver : new String[]{"甲", "乙", "丙"}) {
            ImMessages.deliver(ImMessages.from("u-" + leaver, leaver, ImMessages.custom("{\"userAction\":2}")));
        }
        Screens.settle();
        String lines = lines(chat);
        assertTrue(lines, lines.contains("小红：好看\n"));
        assertTrue(lines, lines.contains("系统消息：手机用户234加入了直播间\n"));
        assertTrue(lines, lines.contains("系统消息：丙离开了直播间\n"));
        assertFalse(lines, lines.contains("甲离开了直播间"));
        // 41 from the list, +1 for this viewer, +1 joined, -3 left
        assertEquals("40人正在观看...", ((TextView) activity.findViewById(R.id.count_peoper)).getText().toString());
    }

    @Test
    public void theRoomSocketUpdatesTheViewerCountAndShowsTheCopyRoomPicture() throws Exception {
        Screens.backend();
        Screens.signInCustomer();
        final List<String> socketPaths = new CopyOnWriteArrayList<>();
        MockWebServer socketServer = new MockWebServer();
        socketServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!"websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                    return new MockResponse().setResponseCode(404);
                }
                socketPaths.add(request.getPath());
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        webSocket.send("{\"type\":1,\"data\":{\"num\":57}}");
                        webSocket.send("{\"type\":2,\"data\":{\"action\":1,\"image\":\"http://img.example/p2.png\"}}");
                    }
                });
            }
        });
        socketServer.start();
        String backendUrl = System.getProperty(ServerConfig.KEY);
        System.setProperty(ServerConfig.KEY, socketServer.url("/").toString()); // the room socket's address comes from the same setting
        PLVideoTextureWrapActivity activity;
        try {
            activity = Screens.open(PLVideoTextureWrapActivity.class,
                    watch(LIVE.replace("\"statu\":1,", "\"statu\":1,\"type\":1,\"img_list\":[{\"image\":\"http://img.example/p1.png\"}],")));
        } finally {
            System.setProperty(ServerConfig.KEY, backendUrl);
        }
        assertEquals("/203.0.113.10/?mobile=13800000000&chat_id=1005", socketPaths.get(0));
        assertEquals("57人正在观看...", ((TextView) activity.findViewById(R.id.count_peoper)).getText().toString());
        ViewPager banner = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(1, banner.getCurrentItem());
        activity.finish();
        socketServer.shutdown();
    }

    static String lines(LiveTencentChatFragment chat) {
        StringBuilder out = new StringBuilder();
        ListAdapter adapter = chat.mListViewMsgItems.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            UserData line = (UserData) adapter.getItem(i);
            out.append(line.getUserId()).append('：').append(line.getUserSig()).append('\n');
        }
        return out.toString();
    }
}

/*
 * Drives the live-room screen under Robolectric against the test backend. Each test signs a
 * customer in, or leaves nobody signed in, and opens the room with an intent that watch builds
 * from LIVE or from a string-edited copy of it. It then taps views, lets pending work run through
 * Screens.settle, and checks the shown text and the forms the backend recorded. The tests cover
 * like batching while watching and on leaving, following the host, the share panel and replay
 * goods, the room socket served by a MockWebServer, the redirect when nobody is logged in, and the
 * end report.
 */
package com.peldalix.client.live;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldalix.client.R;
import com.peldalix.client.config.ServerConfig;
import com.peldalix.client.model.LiveListResults;
import com.peldalix.client.ui.liveplay.PLVideoTextureWrapActivity;
import com.peldalix.client.ui.maintab.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {

    /**
     * JUnit builds a new test instance, and so a new rule, for each test method; screens.open and
     * screens.controller go through it.
     */
    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    /**
     * Room data for a running live (statu 1) with live_id 5, chat_id 1005, audience 41 and
     * point_count 9; the tests' expected numbers start from these. Variants are made with
     * String.replace on exact substrings such as "statu":1, so the spacing and field order here
     * must stay as written, or a replace silently changes nothing.
     */
    static final String LIVE = "{\"live_id\":5,\"name\":\"主播甲\",\"title\":\"春装直播\",\"content\":\"新品\",\"address\":\"杭州\",\"live_time\":\"2024-03-01 20:00\",\"audience\":\"41\",\"point_count\":9,\"statu\":1,\"play_url\":\"rtmp://play/5\",\"category_id\":\"3\",\"category_name\":\"内衣\",\"chat_id\":\"1005\",\"live_source\":2,\"db_statu\":\"0\",\"db_length\":\"\",\"classify_id\":\"[]\",\"room_id\":\"r5\",\"user_id\":\"77\",\"live_img\":\"\",\"img\":\"\"}";

    /**
     * Parses the JSON with Gson into LiveData and sends it as the LiveData extra, with
     * liveStreaming 1 only when statu is 1; the replay copy with statu 2 gets 0.
     */
    static Intent watch(String liveJson) {
        LiveListResults.LiveData live = new Gson().fromJson(liveJson, LiveListResults.LiveData.class);
        return new Intent(RuntimeEnvironment.getApplication(), PLVideoTextureWrapActivity.class)
                .putExtra("LiveData", live).putExtra("liveStreaming", live.getStatu() == 1 ? 1 : 0);
    }

    @Test
    public void aViewerWatchesALiveLikesAndFollowsTheHost() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        PLVideoTextureWrapActivity activity = screens.open(PLVideoTextureWrapActivity.class, watch(LIVE));
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("主播甲"));
        // The room shows one more than the data's audience of 41.
        assertTrue(shown, shown.contains("42人正在观看..."));
        // Opening the room has already sent two requests: current_copyroom with the room's
        // chat_id, and live_end with its live_id.
        assertEquals("1005", Screens.form(backend.last("/current_copyroom")).get("chat_id"));
        assertEquals("5", Screens.form(backend.last("/live_end")).get("live_id"));

        // Eleven taps is one past a full batch of ten, so a single pointpraise request goes out
        // carrying all 11.
        for (int i = 0; i < 11; i++) {
            activity.findViewById(R.id.like).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // a tap a frame, as ButterKnife's click listener takes
        }
        Screens.settle();
        // The count shown is the data's 9 plus the 11 local taps.
        assertEquals("20", ((TextView) activity.findViewById(R.id.prize_count_a)).getText().toString());
        Map<String, String> praise = Screens.form(backend.last("/api/live/pointpraise"));
        assertEquals("5", praise.get("live_id"));
        assertEquals("11", praise.get("num"));

        TextView follow = (TextView) activity.findViewById(R.id.follow);
        // One tap turns +关注 into 已关注 and posts follow_user with relation_type 1 and the room's
        // live_id.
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
    public void aRoomWithoutAChatIdOpens() throws Exception {
        Screens.backend();
        Screens.signInCustomer();
        // With chat_id emptied, the room still has to open and show the host.
        PLVideoTextureWrapActivity activity = screens.open(PLVideoTextureWrapActivity.class, watch(LIVE.replace("\"chat_id\":\"1005\"", "\"chat_id\":\"\"")));
        assertTrue(Screens.texts(activity).contains("主播甲"));
    }

    @Test
    public void likesShortOfABatchAreSentWhenTheViewerLeavesAndTheServersCountIsShown() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        // Praise answer whose point_count 30 is what the screen shows once it arrives.
        backend.answer("/live.shop.example/api/live/pointpraise", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"point_count\":\"30\",\"audience\":\"50\"}}");
        // A controller rather than an opened screen, so the test can drive pause, stop and destroy
        // itself later.
        ActivityController<PLVideoTextureWrapActivity> screen = screens.controller(PLVideoTextureWrapActivity.class, watch(LIVE));
        PLVideoTextureWrapActivity activity = screen.get();
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.like).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Screens.settle();
        TextView likes = (TextView) activity.findViewById(R.id.prize_count_a);
        // The data's 9 plus 3 taps, counted on the screen alone.
        assertEquals("12", likes.getText().toString());
        assertNull(backend.last("/api/live/pointpraise")); // a batch goes out only past 10

        // Leaving the room sends the 3 unsent likes in one pointpraise request, and the answer's
        // count then replaces the local 12.
        screen.pause().stop().destroy();
        Screens.settle();
        Map<String, String> praise = Screens.form(backend.last("/api/live/pointpraise"));
        assertEquals("3", praise.get("num"));
        assertEquals("5", praise.get("live_id"));
        assertEquals("30", likes.getText().toString());
    }

    @Test
    public void shareOpensTheWeChatPanelAndAReplayWithAMiniProgramOffersItInsteadOfTheGoods() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        PLVideoTextureWrapActivity activity = screens.open(PLVideoTextureWrapActivity.class, watch(LIVE));
        activity.findViewById(R.id.share_a).performClick();
        // The share tap shows a dialog, and ShadowDialog hands back the newest one.
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        panel.findViewById(R.id.share_wechat).performClick();
        assertTrue(ShadowToast.showedToast("请先安装微信")); // WeChat isn't on this device

        // A replay copy with statu 2 and db_statu 1; watch sends liveStreaming 0 for it.
        String replay = LIVE.replace("\"statu\":1", "\"statu\":2").replace("\"db_statu\":\"0\"", "\"db_statu\":\"1\"");
        PLVideoTextureWrapActivity plain = screens.open(PLVideoTextureWrapActivity.class, watch(replay));
        // Without mini program fields, the goods button stays hidden on a replay.
        assertEquals(View.GONE, plain.findViewById(R.id.more_goods).getVisibility());
        PLVideoTextureWrapActivity mini = screens.open(PLVideoTextureWrapActivity.class,
                watch(replay.replace("\"statu\":2,", "\"statu\":2,\"wxc_appid\":\"gh_0123456789ab\",\"wxc_path\":\"pages/goods\",")));
        assertEquals(View.VISIBLE, mini.findViewById(R.id.more_goods).getVisibility());
        mini.findViewById(R.id.more_goods).performClick(); // goes to WeChat's mini program, not the room's goods
        Screens.settle();
        // After the tap, neither the room's goods list request nor the goods fragment appears.
        assertNull(backend.last("/qunamei/livegoodslist"));
        assertNull(mini.getSupportFragmentManager().findFragmentById(R.id.goods_fragment));
    }

    @Test
    public void theRoomSocketUpdatesTheViewerCountAndShowsTheCopyRoomPicture() throws Exception {
        Screens.backend();
        Screens.signInCustomer();
        final List<String> socketPaths = new CopyOnWriteArrayList<>();
        final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
        // Serves the room socket: upgrade requests get a WebSocket, and anything else gets a 404.
        MockWebServer socketServer = new MockWebServer();
        socketServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!"websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                    return new MockResponse().setResponseCode(404);
                }
                // The paths are kept so the test can check the query the room built.
                socketPaths.add(request.getPath());
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        // The first frame, type 1 with num 57, sets the viewer count as soon as
                        // the socket opens; the socket is kept so the test can send more frames
                        // later.
                        webSocket.send("{\"type\":1,\"data\":{\"num\":57}}");
                        sockets.add(webSocket);
                    }
                });
            }
        });
        socketServer.start();
        // The setting points at the socket server only while the room opens, and it is put back in
        // finally even if opening throws.
        String backendUrl = System.getProperty(ServerConfig.KEY);
        System.setProperty(ServerConfig.KEY, socketServer.url("/").toString()); // the room socket's address comes from the same setting
        PLVideoTextureWrapActivity activity;
        try {
            // This copy adds type 1 and an img_list of two pictures, which give the banner its
            // first two pages.
            activity = screens.open(PLVideoTextureWrapActivity.class,
                    watch(LIVE.replace("\"statu\":1,", "\"statu\":1,\"type\":1,\"img_list\":[{\"image\":\"http://img.example/p1.png\"},{\"image\":\"http://img.example/p2.png\"}],")));
        } finally {
            System.setProperty(ServerConfig.KEY, backendUrl);
        }
        // The socket path carries the signed-in customer's mobile and the room's chat_id 1005.
        assertEquals("/203.0.113.10/?mobile=13800000000&chat_id=1005", socketPaths.get(0));
        // A count from the socket is shown as sent, 57, with nothing added.
        assertEquals("57人正在观看...", ((TextView) activity.findViewById(R.id.count_peoper)).getText().toString());
        sockets.get(0).send("{\"type\":2,\"data\":{\"action\":1,\"image\":\"http://img.example/p3.png\"}}"); // the host shows a new slide
        Screens.settle();
        ViewPager banner = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(3, banner.getAdapter().getCount()); // a slide not seen before is added and shown
        // The two img_list pictures sit at 0 and 1, so the new picture is at index 2 and is made
        // current.
        assertEquals(2, banner.getCurrentItem());
        socketServer.shutdown();
    }

    @Test
    public void withNoStoredLoginTheRoomClosesAndTheMainScreenOpens() throws Exception {
        Screens.backend();
        MainActivity.currentUser = null; // nobody signed in since the app started
        PLVideoTextureWrapActivity activity = screens.open(PLVideoTextureWrapActivity.class, watch(LIVE));
        // With no user, the room finishes at once and starts MainActivity.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLiveThatHasEndedShowsTheEndReport() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        // A live_end answer with statu 2 marks this room as ended, so opening it shows the end
        // report panel.
        backend.answer("/api/v4/live_mobile/live_end", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"statu\":2,\"img\":\"\",\"name\":\"主播甲\",\"address\":\"杭州\",\"end_info1\":\"直播已结束\",\"end_info2\":\"共1280人观看\",\"db_length\":\"01:05:30\"}}");
        PLVideoTextureWrapActivity activity = screens.open(PLVideoTextureWrapActivity.class, watch(LIVE));
        View report = activity.findViewById(R.id.panel_import);
        assertNotNull(report);
        String shown = Screens.texts(activity);
        // The report's end_info1, end_info2 and db_length appear in that order, one after another,
        // in the screen's text.
        assertTrue(shown, shown.contains("直播已结束\n共1280人观看\n01:05:30"));
    }
}

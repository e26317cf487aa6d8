/*
 * Covers the trailer screens of a live that has not started: the detail screen with sign-up,
 * poster and share, the button that enters or starts the live, and the host's own trailer list.
 * Each test answers is_live_sign, live_signup and livelist on the backend first, because
 * AdvanceShowActivity asks them when it opens and when its buttons are tapped. The pre_into_live
 * preference links the screens: opening the list sets it, and the detail screen's host button
 * follows it.
 */
package com.peldalix.client.live;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.peldalix.client.R;
import com.peldalix.client.model.LiveListResults;
import com.peldalix.client.ui.liveplay.PLVideoTextureWrapActivity;
import com.peldalix.client.ui.liveplay.RTCStreamingaActivity;
import com.peldalix.client.ui.liveplay.advance.AdvanceListActivity;
import com.peldalix.client.ui.liveplay.advance.AdvanceShowActivity;
import com.peldalix.client.kit.SharedPrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveTrailerTest {

    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    /**
     * A trailer with statu 0, so not on air, and host user_id 78, so the signed-in viewer (42) is
     * not its host. Tests replace user_id with 42 to make it the viewer's own.
     */
    static final String TRAILER = "{\"live_id\":6,\"name\":\"主播乙\",\"title\":\"夏日预告\",\"content\":\"报名\",\"address\":\"上海\",\"live_time\":\"2024-04-01 20:00\",\"audience\":\"0\",\"point_count\":0,\"statu\":0,\"play_url\":\"rtmp://play/6\",\"category_id\":\"4\",\"category_name\":\"美体\",\"chat_id\":\"1006\",\"live_source\":2,\"db_statu\":\"1\",\"db_length\":\"\",\"classify_id\":\"[]\",\"room_id\":\"r6\",\"user_id\":\"78\",\"live_img\":\"\",\"img\":\"\"}";
    /**
     * Sign-up check answer: the viewer has not signed up (is_signup 0), and the sign-up and poster
     * buttons are turned on by is_preheat_signup and is_live_poster.
     */
    static final String SIGN = "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"is_signup\":0,\"is_preheat_signup\":\"1\",\"is_live_poster\":\"1\",\"zb_detail_url\":\"http://h5.example/zb6\"}}";

    static Intent trailer(String json) {
        // as AdvanceShowActivity.start packs it
        LiveListResults.LiveData live = new Gson().fromJson(json, LiveListResults.LiveData.class);
        // REGIONTWOID carries the trailer page address, which the list fills from pre_html.
        return new Intent(RuntimeEnvironment.getApplication(), AdvanceShowActivity.class)
                .putExtra("REGIONTWOID", "http://h5.example/pre6").putExtra("LiveData", live);
    }

    @Test
    public void aViewerSignsUpGetsThePosterSharesItAndEntersOnceTheLiveStarts() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api/v4/live_mobile/is_live_sign", SIGN);
        backend.answer("/api/v4/live_mobile/live_signup", "{\"code\":\"1\",\"msg\":\"已取消报名\",\"data\":{\"img\":\"http://img.example/poster6.png\"}}");
        // The enter button consults livelist, and this answer still has the live off.
        backend.answer("/live.shop.example/api/live/livelist", "{\"code\":\"1\",\"data\":[" + TRAILER + "]}");
        AdvanceShowActivity activity = screens.open(AdvanceShowActivity.class, trailer(TRAILER));
        // Opening asks is_live_sign with the live id and the viewer's id 42.
        Map<String, String> check = Screens.form(backend.last("/is_live_sign"));
        assertEquals("6", check.get("live_id"));
        assertEquals("42", check.get("user_id"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.apply).getVisibility());
        // With the live off, the viewer's enter button starts disabled.
        assertFalse(activity.findViewById(R.id.bt_tolive).isEnabled());

        activity.findViewById(R.id.apply).performClick();
        Screens.settle();
        // Type 1 signs up, and the reply's img opens in the poster popup.
        assertEquals("1", Screens.form(backend.last("/live_signup")).get("type"));
        PopupWindow poster = latestPopup();
        assertTrue(poster.isShowing());
        assertNotNull(poster.getContentView().findViewById(R.id.myimge));

        poster.dismiss();
        activity.findViewById(R.id.apply).performClick(); // tapped again: the sign-up is withdrawn
        Screens.settle();
        // Type 2 is the withdrawal.
        assertEquals("2", Screens.form(backend.last("/live_signup")).get("type"));
        assertTrue(ShadowToast.showedToast("已取消报名"));

        // load_image opens the poster popup again, and its share_photo opens the same share panel
        // the player uses.
        activity.findViewById(R.id.load_image).performClick();
        Screens.settle();
        latestPopup().getContentView().findViewById(R.id.share_photo).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        assertNotNull(panel.findViewById(R.id.share_wechat));
        panel.dismiss();

        // livelist now reports the live on. performClick reaches the listener even on the disabled
        // button, and the listener opens the player in live mode.
        backend.answer("/live.shop.example/api/live/livelist", "{\"code\":\"1\",\"data\":["
                + TRAILER.replace("\"statu\":0", "\"statu\":1").replace("\"db_statu\":\"1\"", "\"db_statu\":\"0\"") + "]}");
        screens.main(backend); // the main screen beneath signs the user in to IM
        activity.findViewById(R.id.bt_tolive).performClick();
        Screens.settle();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PLVideoTextureWrapActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra("liveStreaming", 0));
    }

    @Test
    public void theHostOfTheTrailerStartsTheLiveOnceAllowedAndOthersAreToldItHasNotStarted() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api/v4/live_mobile/is_live_sign", SIGN);
        backend.answer("/live.shop.example/api/live/livelist", "{\"code\":\"1\",\"data\":[" + TRAILER + "]}");
        AdvanceShowActivity other = screens.open(AdvanceShowActivity.class, trailer(TRAILER));
        // The tap reaches the handler despite the disabled button; with livelist still off, it
        // only shows a toast.
        other.findViewById(R.id.bt_tolive).performClick();
        Screens.settle();
        assertTrue(ShadowToast.showedToast("直播未开始"));

        // pre_into_live true, with the viewer as host (user_id 42), enables the start button.
        SharedPrefsUtil.putValue("pre_into_live", true);
        AdvanceShowActivity own = screens.open(AdvanceShowActivity.class, trailer(TRAILER.replace("\"user_id\":\"78\"", "\"user_id\":\"42\"")));
        android.widget.Button start = (android.widget.Button) own.findViewById(R.id.bt_tolive);
        assertTrue(start.isEnabled());
        assertEquals("开始直播", start.getText().toString());
        start.performClick();
        Intent host = shadowOf(own).getNextStartedActivity();
        assertEquals(RTCStreamingaActivity.class.getName(), host.getComponent().getClassName());
        assertEquals(1, host.getIntExtra("role", 0));
        // Role 1 is the host, and REGIONTWO carries live id 6 as a string.
        assertEquals("6", host.getStringExtra("REGIONTWO"));
    }

    @Test
    public void theHostsTrailerListShowsOnlyTheirOwnTrailersAndOpensOneForStarting() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        // The viewer's own trailer gets live_id 7, pre_type 1 and a pre_html page; the other
        // host's keeps id 6 and gets pre_type 1.
        String own = TRAILER.replace("\"user_id\":\"78\"", "\"user_id\":\"42\"").replace("\"live_id\":6", "\"live_id\":7,\"pre_type\":1,\"pre_html\":\"http://h5.example/pre7\"");
        String others = TRAILER.replace("\"live_id\":6", "\"live_id\":6,\"pre_type\":1");
        backend.answer("/live.shop.example/api/live/livelist", "{\"code\":\"1\",\"data\":[" + others + "," + own + "]}");
        AdvanceListActivity activity = screens.open(AdvanceListActivity.class);
        // Opening the list sets pre_into_live.
        assertTrue(SharedPrefsUtil.getBoolean("pre_into_live", false));
        ListView list = (ListView) activity.findViewById(R.id.lv_data);
        // Only the viewer's own trailer is listed.
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.whole_bg).performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdvanceShowActivity.class.getName(), show.getComponent().getClassName());
        // The opened trailer receives its pre_html as the page address.
        assertEquals("http://h5.example/pre7", show.getStringExtra("REGIONTWOID"));
    }

    @Test
    public void theTrailerFollowsTheSignUpFlagsAndOnlyAViewerEntersALiveThatIsOn() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        // Here livelist reports the live on and the viewer is already signed up (is_signup 1).
        // With these answers the viewer's enter button is enabled from the start.
        String on = TRAILER.replace("\"statu\":0", "\"statu\":1").replace("\"db_statu\":\"1\"", "\"db_statu\":\"0\"");
        backend.answer("/live.shop.example/api/live/livelist", "{\"code\":\"1\",\"data\":[" + on + "]}");
        backend.answer("/api/v4/live_mobile/is_live_sign", SIGN.replace("\"is_signup\":0", "\"is_signup\":1"));
        backend.answer("/api/v4/live_mobile/live_signup", "{\"code\":\"1\",\"msg\":\"已取消报名\",\"data\":{\"img\":\"\"}}");
        AdvanceShowActivity signed = screens.open(AdvanceShowActivity.class, trailer(TRAILER));
        ImageView apply = (ImageView) signed.findViewById(R.id.apply);
        // add_flow297black marks a viewer who has signed up; after withdrawing, the icon becomes
        // add_flow297.
        assertEquals(R.drawable.add_flow297black, shadowOf(apply.getDrawable()).getCreatedFromResId());
        assertTrue(signed.findViewById(R.id.bt_tolive).isEnabled());
        apply.performClick(); // already signed up: the first tap withdraws
        Screens.settle();
        assertEquals("2", Screens.form(backend.last("/live_signup")).get("type"));
        assertEquals(R.drawable.add_flow297, shadowOf(apply.getDrawable()).getCreatedFromResId());

        // With both flags 0, the sign-up and poster buttons are hidden.
        backend.answer("/api/v4/live_mobile/is_live_sign", SIGN.replace("\"is_preheat_signup\":\"1\"", "\"is_preheat_signup\":\"0\"").replace("\"is_live_poster\":\"1\"", "\"is_live_poster\":\"0\""));
        SharedPrefsUtil.putValue("pre_into_live", false);
        AdvanceShowActivity own = screens.open(AdvanceShowActivity.class, trailer(TRAILER.replace("\"user_id\":\"78\"", "\"user_id\":\"42\"")));
        assertEquals(View.GONE, own.findViewById(R.id.apply).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.load_image).getVisibility());
        // the host's button waits for the go-ahead, not for the live's state
        android.widget.Button start = (android.widget.Button) own.findViewById(R.id.bt_tolive);
        assertFalse(start.isEnabled());
        assertEquals("进入直播间", start.getText().toString());
    }

    /**
     * Returns the popup Robolectric recorded last for the application, which is how the poster
     * popups are reached.
     */
    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}

package com.peldalix.client.ui.liveplay;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.ui.share.PsharecenterlistActivity;
import com.peldalix.client.widget.StrokeColorText;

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
public class LivePublishTest {

    static final String STORE = "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"address\":\"杭州西湖店\"}}";
    static final String CONTINUE = "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"room_name\":\"春装上新\",\"chat_id\":\"2001\",\"room_id\":9,\"live_id\":88,\"classify_id\":\"[]\",\"push_url\":\"rtmp://push.example/88\",\"head_title\":\"首席形象顾问小美老师\"}}";

    static Intent host() {
        return new Intent(RuntimeEnvironment.getApplication(), RTCStreamingaActivity.class).putExtra("role", 1);
    }

    @Test
    public void theHostOpensTheLiveFromTheirPageAndPicksTheLiveTypeWhenTheyHaveACopyRoom() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        PsharecenterlistActivity page = Screens.open(PsharecenterlistActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PsharecenterlistActivity.class).putExtra("id", "42").putExtra("state", 0));
        assertEquals(View.VISIBLE, page.findViewById(R.id.zhibo_layout).getVisibility());

        backend.answer("/api/v4/live_subject/has_copyroom", "{\"code\":\"0\",\"msg\":\"\"}");
        page.findViewById(R.id.zhibo_layout).performClick();
        Screens.settle();
        Map<String, String> asked = Screens.form(backend.last("/has_copyroom"));
        assertEquals("42", asked.get("user_id"));
        assertEquals("7", asked.get("store_id"));
        Intent plain = shadowOf(page).getNextStartedActivity();
        assertEquals(RTCStreamingaActivity.class.getName(), plain.getComponent().getClassName());
        assertEquals(1, plain.getIntExtra("role", 0));
        assertFalse(plain.hasExtra("HAS_COPYROOM"));

        backend.answer("/api/v4/live_subject/has_copyroom", "{\"code\":\"1\",\"msg\":\"\"}");
        page.findViewById(R.id.zhibo_layout).performClick();
        Screens.settle();
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        ((RadioButton) choice.findViewById(R.id.copyroom_live)).setChecked(true);
        clickButton(choice, "确定");
        Intent withCopyroom = shadowOf(page).getNextStartedActivity();
        assertEquals(1, withCopyroom.getIntExtra("HAS_COPYROOM", 0));
    }

    @Test
    public void theHostContinuesTheLastLiveStartsPushingSetsBeautyAndTheExitReportsTheLength() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api/v4/live_mobile/whether_continue", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"flag\":1}}");
        backend.answer("/api-app.shop.example/qunamei/storeinfo", STORE);
        backend.answer("/api/v4/live_mobile/continue_live", CONTINUE);
        backend.answer("/live.shop.example/api/live/pointpraise", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"point_count\":\"12\",\"audience\":\"30\"}}");
        RTCStreamingaActivity activity = Screens.open(RTCStreamingaActivity.class, host());
        assertEquals("13800000000", Screens.form(backend.last("/whether_continue")).get("mobile"));
        View continu = activity.findViewById(R.id.continu);
        assertTrue(continu.isEnabled());

        continu.performClick();
        Screens.settle();
        Map<String, String> resumed = Screens.form(backend.last("/continue_live"));
        assertEquals("13800000000", resumed.get("mobile"));
        assertEquals(View.GONE, activity.findViewById(R.id.title_bg).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ControlButton).getVisibility());
        assertEquals("杭州西湖店", ((TextView) activity.findViewById(R.id.adress)).getText().toString());
        assertEquals("首席形象顾问小美..", ((StrokeColorText) activity.findViewById(R.id.head_title)).getText());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(com.tencent.qcloud.timchat.R.id.container));
        // the heartbeat: likes and viewers of the room
        assertEquals("88", Screens.form(backend.last("/api/live/pointpraise")).get("live_id"));
        assertEquals("12", ((TextView) activity.findViewById(R.id.prize_count)).getText().toString());
        assertEquals("30人正在观看...", ((TextView) activity.findViewById(R.id.count_peoper)).getText().toString());

        activity.findViewById(R.id.showmore).performClick();
        Screens.settle();
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.light_set).performClick();
        SeekBar whiten = (SeekBar) more.findViewById(R.id.beautyLevel_seekBar);
        assertEquals(View.VISIBLE, whiten.getVisibility());
        assertEquals(0, activity.beautyMode.get());
        more.findViewById(R.id.mopi).performClick(); // another beauty option replaces whitening
        assertEquals(1, activity.beautyMode.get());
        assertEquals(View.INVISIBLE, whiten.getVisibility());
        assertEquals(View.VISIBLE, more.findViewById(R.id.beautyLevel_seekBar1).getVisibility());
        more.findViewById(R.id.mopi).performClick(); // tapped again: off
        assertEquals(-1, activity.beautyMode.get());
        more.findViewById(R.id.close1).performClick();

        activity.findViewById(R.id.ControlButton).performClick();
        assertEquals("直播推流服务在此不可用", ShadowToast.getTextOfLatestToast()); // Qiniu's push service isn't here

        activity.findViewById(R.id.live_exit).performClick();
        Screens.settle();
        Map<String, String> report = Screens.form(backend.last("/api/v4/live_mobile/close_live"));
        assertEquals("88", report.get("live_id"));
        assertTrue(report.get("length"), report.get("length").matches("00:00:0\\d"));
        assertTrue(activity.isFinishing());
    }

    static void clickButton(Dialog dialog, String text) {
        for (View view : dialog.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }
}

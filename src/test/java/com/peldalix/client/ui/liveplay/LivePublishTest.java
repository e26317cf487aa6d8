/*
 * Exercises the host's side of a live broadcast in RTCStreamingaActivity. That covers reaching it
 * from the host's page, continuing the last live or creating a room, beauty options, store goods,
 * hot marks, the stream statistics log and the exit report. Each reply is registered on the
 * backend before the start or tap that asks for it. Screens.settle then lets the request and its
 * callback finish before anything is asserted. continued() builds the shared starting point, a
 * room resumed as chat 2001 and live 88, which the goods and statistics tests use. Outgoing
 * requests are checked through the form fields the backend recorded.
 */
package com.peldalix.client.ui.liveplay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.live.OpenedScreens;
import com.peldalix.client.model.singleton.Log_collectBean;
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter;
import com.peldalix.client.ui.share.PsharecenterlistActivity;
import com.peldalix.client.widget.StrokeColorText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import org.litepal.LitePal;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LivePublishTest {

    /**
     * Screens are opened through this rule. Tests that must destroy the activity themselves take
     * its ActivityController from the rule instead.
     */
    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    /**
     * Store info reply. Its address fills the adress view and is sent as the address field of
     * create_room.
     */
    static final String STORE = "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"address\":\"杭州西湖店\"}}";
    /**
     * Continue reply whose code 1 is success here, unlike S_000001 on the shop paths. It gives
     * chat 2001 for the goods requests and live 88 for the heartbeat and the close report. Its
     * head title is longer than the screen shows.
     */
    static final String CONTINUE = "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"room_name\":\"春装上新\",\"chat_id\":\"2001\",\"room_id\":9,\"live_id\":88,\"classify_id\":\"[]\",\"push_url\":\"rtmp://push.example/88\",\"head_title\":\"首席形象顾问小美老师\"}}";

    /**
     * The host's intent carries role 1. Tests that need HAS_COPYROOM add it on top.
     */
    static Intent host() {
        return new Intent(RuntimeEnvironment.getApplication(), RTCStreamingaActivity.class).putExtra("role", 1);
    }

    @Test
    public void theHostOpensTheLiveFromTheirPageAndPicksTheLiveTypeWhenTheyHaveACopyRoom() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        PsharecenterlistActivity page = screens.open(PsharecenterlistActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PsharecenterlistActivity.class).putExtra("id", "42").putExtra("state", 0));
        View live = page.findViewById(R.id.zhibo_layout);
        assertTrue(live.isShown() && live.getGlobalVisibleRect(new Rect())); // 我的直播 lies on the window

        // code 0 means no copy room, so the live screen is started directly without a choice.
        backend.answer("/api/v4/live_subject/has_copyroom", "{\"code\":\"0\",\"msg\":\"\"}");
        page.findViewById(R.id.zhibo_layout).performClick();
        Screens.settle();
        // has_copyroom is asked with the signed-in user 42 and store 7.
        Map<String, String> asked = Screens.form(backend.last("/has_copyroom"));
        assertEquals("42", asked.get("user_id"));
        assertEquals("7", asked.get("store_id"));
        Intent plain = shadowOf(page).getNextStartedActivity();
        assertEquals(RTCStreamingaActivity.class.getName(), plain.getComponent().getClassName());
        assertEquals(1, plain.getIntExtra("role", 0));
        // Without a copy room the extra is absent altogether rather than set to 0.
        assertFalse(plain.hasExtra("HAS_COPYROOM"));

        // code 1 means a copy room exists, so a dialog asks for the live type before anything
        // starts.
        backend.answer("/api/v4/live_subject/has_copyroom", "{\"code\":\"1\",\"msg\":\"\"}");
        page.findViewById(R.id.zhibo_layout).performClick();
        Screens.settle();
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        ((RadioButton) choice.findViewById(R.id.copyroom_live)).setChecked(true);
        // Confirming with copyroom_live checked starts the live screen with HAS_COPYROOM set to 1.
        clickButton(choice, "确定");
        Intent withCopyroom = shadowOf(page).getNextStartedActivity();
        assertEquals(1, withCopyroom.getIntExtra("HAS_COPYROOM", 0));
    }

    @Test
    public void theHostContinuesTheLastLiveStartsPushingSetsBeautyAndTheExitReportsTheLength() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        // flag 1 means there is a last live to continue, which is why continu is enabled below.
        backend.answer("/api/v4/live_mobile/whether_continue", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"flag\":1}}");
        backend.answer("/api-app.shop.example/qunamei/storeinfo", STORE);
        backend.answer("/api/v4/live_mobile/continue_live", CONTINUE);
        // Heartbeat reply with 12 likes and 30 viewers, shown once the room is continued.
        backend.answer("/live.shop.example/api/live/pointpraise", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"point_count\":\"12\",\"audience\":\"30\"}}");
        ActivityController<RTCStreamingaActivity> screen = screens.controller(RTCStreamingaActivity.class, host());
        RTCStreamingaActivity activity = screen.get();
        Intent permissions = shadowOf(activity).getNextStartedActivity(); // camera and microphone are asked for first
        assertEquals(com.peldalix.client.widget.permissionhelper.PermissionsActivity.class.getName(), permissions.getComponent().getClassName());
        // The continue check is sent with the signed-in mobile as soon as the screen opens, before
        // any tap.
        assertEquals("13800000000", Screens.form(backend.last("/whether_continue")).get("mobile"));
        View continu = activity.findViewById(R.id.continu);
        assertTrue(continu.isEnabled());

        // Continuing hides the room form title_bg, shows the push button, and fills the store
        // address, head title and chat.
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
        // The viewer count is shown as the number followed by 人正在观看...
        assertEquals("30人正在观看...", ((TextView) activity.findViewById(R.id.count_peoper)).getText().toString());

        activity.findViewById(R.id.showmore).performClick();
        Screens.settle();
        Dialog more = ShadowDialog.getLatestDialog();
        // light_set selects whitening: its seek bar shows and beautyMode becomes 0.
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
        // The more dialog is closed before the screen behind it is tapped.
        more.findViewById(R.id.close1).performClick();

        // With no push service available, the tap ends in a toast and no stream starts.
        activity.findViewById(R.id.ControlButton).performClick();
        assertTrue(ShadowToast.showedToast("直播推流服务在此不可用")); // Qiniu's push service isn't here

        // Leaving sends close_live with live 88 and the length as hh:mm:ss. The pattern accepts
        // only lengths under ten seconds, then the screen finishes.
        activity.findViewById(R.id.live_exit).performClick();
        Screens.settle();
        Map<String, String> report = Screens.form(backend.last("/api/v4/live_mobile/close_live"));
        assertEquals("88", report.get("live_id"));
        assertTrue(report.get("length"), report.get("length").matches("00:00:0\\d"));
        assertTrue(activity.isFinishing());
        // Destroyed through its controller so the screen's teardown runs inside this test.
        screen.destroy();
    }

    @Test
    public void aLiveThatCanNoLongerBeContinuedShowsTheServersMessage() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api/v4/live_mobile/whether_continue", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"flag\":1}}");
        backend.answer("/api-app.shop.example/qunamei/storeinfo", STORE);
        // code 0 from continue_live is a refusal, and its msg is shown to the host as a toast.
        backend.answer("/api/v4/live_mobile/continue_live", "{\"code\":\"0\",\"msg\":\"直播已结束\"}");
        RTCStreamingaActivity activity = screens.open(RTCStreamingaActivity.class, host());
        activity.findViewById(R.id.continu).performClick();
        Screens.settle();
        assertTrue(ShadowToast.showedToast("直播已结束"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_bg).getVisibility()); // still on the room's form
    }

    /**
     * Two store goods. 501 is shown and hot and has no live price. 502 is neither shown nor hot,
     * and its row shows the live price 259 instead of the market price 299.
     */
    static final String STORE_GOODS = "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":["
            + "{\"idgood\":501,\"title\":\"蕾丝文胸\",\"marketPrice\":199.0,\"liveShow\":1,\"liveHot\":1,\"thumb\":\"\"},"
            + "{\"idgood\":502,\"title\":\"塑身衣\",\"marketPrice\":299.0,\"liveShow\":0,\"liveHot\":0,\"thumb\":\"\",\"livePrice\":\"259\",\"liveLinePrice\":\"299\"}]}";

    /** The host's screen with the last live continued: the room (chat 2001, live 88) is ready. */
    ActivityController<RTCStreamingaActivity> continued(BackendStandIn backend) {
        backend.answer("/api/v4/live_mobile/whether_continue", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"flag\":1}}");
        backend.answer("/api-app.shop.example/qunamei/storeinfo", STORE);
        backend.answer("/api/v4/live_mobile/continue_live", CONTINUE);
        ActivityController<RTCStreamingaActivity> screen = screens.controller(RTCStreamingaActivity.class, host());
        // Same replies as the continue test, then continu is tapped and everything settles, so the
        // returned screen holds the room from CONTINUE.
        screen.get().findViewById(R.id.continu).performClick();
        Screens.settle();
        return screen;
    }

    @Test
    public void theHostPicksWhichStoreGoodsTheRoomShowsAndPushesAShownOneToTheViewers() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/storegoodslist", STORE_GOODS);
        backend.answer("/api-app.shop.example/qunamei/liveshowgoods", "{\"code\":\"S_000001\",\"msg\":\"ok\"}");
        RTCStreamingaActivity activity = continued(backend).get();

        // Opens the store goods popup, which is loaded with the user 42, store 7 and the room's
        // chat 2001.
        activity.findViewById(R.id.more_goods).performClick();
        Screens.settle();
        Map<String, String> listed = Screens.form(backend.last("/qunamei/storegoodslist"));
        assertEquals("42", listed.get("uid"));
        assertEquals("7", listed.get("idstore"));
        assertEquals("2001", listed.get("chatId"));
        View setting = activity.goodsPop.getView();
        // The popup title is 门店所有商品 followed by the number of goods, 2.
        assertEquals("门店所有商品2", ((TextView) setting.findViewById(R.id.count_title)).getText().toString());
        RecyclerView rows = (RecyclerView) setting.findViewById(R.id.recyclerView);
        assertEquals(2, ((BaseRecyclerMoreAdapter) rows.getAdapter()).getItems().size());
        View second = row(rows, 1);
        // Row 502 shows its live price 259 with two decimals, not its market price.
        assertEquals("￥259.00", ((TextView) second.findViewById(R.id.tv_goods_price)).getText().toString());

        second.findViewById(R.id.add_hot).performClick(); // show it in the room
        Screens.settle();
        Map<String, String> shown = Screens.form(backend.last("/qunamei/liveshowgoods"));
        assertEquals("502", shown.get("idgoods"));
        // Showing is sent as status 1 for goods 502 with the room's chat 2001.
        assertEquals("1", shown.get("status"));
        assertEquals("2001", shown.get("chatId"));

        // once pushing, the room's goods are the shown ones, each with a push button
        activity.showProvincePop1(null);
        Screens.settle();
        // Only 501 has liveShow 1, so the room's goods popup lists one item and is titled 全部宝贝 1.
        View roomGoods = activity.goodsPop1.getView();
        assertEquals("全部宝贝 1", ((TextView) roomGoods.findViewById(R.id.count_title)).getText().toString());
        RecyclerView shownRows = (RecyclerView) roomGoods.findViewById(R.id.recyclerView);
        assertEquals(1, ((BaseRecyclerMoreAdapter) shownRows.getAdapter()).getItems().size());
        Screens.settle();
        // Pushing a shown goods puts its card, hotGoodsView, on the host's screen with that goods'
        // title.
        row(shownRows, 0).findViewById(R.id.bt_hot_push).performClick();
        Screens.settle();
        assertEquals(View.VISIBLE, activity.hotGoodsView.getVisibility());
        assertEquals("蕾丝文胸", ((TextView) activity.hotGoodsView.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theHostMarksAGoodsAsHotAndARefusedChangeShowsTheServersMessage() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/storegoodslist", STORE_GOODS);
        backend.answer("/api-app.shop.example/qunamei/livehotgoods", "{\"code\":\"S_000001\",\"msg\":\"ok\"}");
        RTCStreamingaActivity activity = continued(backend).get();
        activity.findViewById(R.id.more_goods).performClick();
        Screens.settle();
        RecyclerView rows = (RecyclerView) activity.goodsPop.getView().findViewById(R.id.recyclerView);
        // The hot tag follows liveHot: 501 has 1 and 502 has 0.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.hot_tag).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.hot_tag).getVisibility());

        // The reload after marking returns 502 as hot. The tag check below therefore shows the
        // list was reloaded from the server, not changed on the spot.
        backend.answer("/api-app.shop.example/qunamei/storegoodslist", STORE_GOODS.replace("\"liveShow\":0,\"liveHot\":0", "\"liveShow\":0,\"liveHot\":1"));
        // hot_setting on a row that is not hot marks it.
        row(rows, 1).findViewById(R.id.hot_setting).performClick();
        Screens.settle();
        Map<String, String> marked = Screens.form(backend.last("/qunamei/livehotgoods"));
        assertEquals("502", marked.get("idgoods"));
        assertEquals("1", marked.get("status"));
        assertEquals("2001", marked.get("chatId"));
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.hot_tag).getVisibility()); // the list reloads after the reply

        // A refusal: an E_ code whose msg is what the host sees.
        backend.answer("/api-app.shop.example/qunamei/livehotgoods", "{\"code\":\"E_000002\",\"msg\":\"热卖商品最多设置3个\"}");
        row(rows, 0).findViewById(R.id.hot_setting).performClick(); // tapped on a hot one: unmark
        Screens.settle();
        Map<String, String> unmarked = Screens.form(backend.last("/qunamei/livehotgoods"));
        assertEquals("501", unmarked.get("idgoods"));
        // Unmarking is sent as status 0. The toast shows the refusal is reported even though the
        // change was asked for.
        assertEquals("0", unmarked.get("status"));
        assertTrue(ShadowToast.showedToast("热卖商品最多设置3个"));
    }

    @Test
    public void aNewRoomNeedsANameAndACopyRoomChoiceAndIsCreatedWithThem() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        // flag 0 means nothing to continue, so continu stays disabled and the room form must be
        // filled.
        backend.answer("/api/v4/live_mobile/whether_continue", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"flag\":0}}");
        backend.answer("/api-app.shop.example/qunamei/storeinfo", STORE);
        backend.answer("/api/v4/live_subject/get_copyroom", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"copyroom_id\":31,\"img\":\"\",\"title\":\"春装文案\"},{\"copyroom_id\":32,\"img\":\"\",\"title\":\"夏装文案\"}]}");
        // HAS_COPYROOM 1 makes a copy choice part of the form and required before a room is
        // created.
        RTCStreamingaActivity activity = screens.open(RTCStreamingaActivity.class, host().putExtra("HAS_COPYROOM", 1));
        assertFalse(activity.findViewById(R.id.continu).isEnabled());
        for (int id : new int[]{R.id.titele_live, R.id.titele_positon, R.id.copyroom, R.id.begin}) {
            assertTrue(activity.findViewById(id).getGlobalVisibleRect(new Rect())); // in the window, to fill and tap
        }

        // The fields are checked in order, name first and then copy, one toast per tap.
        activity.findViewById(R.id.begin).performClick();
        assertTrue(ShadowToast.showedToast("请输入房间名称"));
        ((TextView) activity.findViewById(R.id.titele_live)).setText("春装上新");
        activity.findViewById(R.id.begin).performClick();
        assertTrue(ShadowToast.showedToast("请选择文案"));

        // copyroom opens a popup listing the two copies from get_copyroom.
        activity.findViewById(R.id.copyroom).performClick();
        Screens.settle();
        View copyrooms = activity.copyRoomDialog.getPopup().getView();
        RecyclerView cells = (RecyclerView) copyrooms.findViewById(R.id.recyclerView);
        Screens.settle();
        // Picking the second cell, copy 32, and confirming records it as checked_id and marks the
        // form 已选择.
        row(cells, 1).performClick();
        copyrooms.findViewById(R.id.comfire).performClick();
        assertEquals(32, activity.copyRoomDialog.getCopyRoomResults().checked_id);
        assertEquals("已选择", ((TextView) activity.findViewById(R.id.tv_text_check)).getText().toString());

        ((TextView) activity.findViewById(R.id.titele_positon)).setText("形象顾问");
        // Creating sends mobile, room name, the store address from storeinfo, head title, copy 32
        // and type 1. The screen then swaps the form for the push controls and the chat.
        activity.findViewById(R.id.begin).performClick();
        Screens.settle();
        Map<String, String> room = Screens.form(backend.last("/live.shop.example/api/v4/live_mobile/create_room"));
        assertEquals("13800000000", room.get("mobile"));
        assertEquals("春装上新", room.get("room_name"));
        assertEquals("杭州西湖店", room.get("address"));
        assertEquals("形象顾问", room.get("head_title"));
        assertEquals("32", room.get("copyroom_id"));
        assertEquals("1", room.get("type"));
        assertEquals(View.GONE, activity.findViewById(R.id.title_bg).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ControlButton).getVisibility());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(com.tencent.qcloud.timchat.R.id.container)); // the room's chat
    }

    @Test
    public void theTitlesDoneKeyWithNoCopyPickedCreatesNoRoomAndAsksToRetry() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api/v4/live_mobile/whether_continue", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"flag\":0}}");
        backend.answer("/api-app.shop.example/qunamei/storeinfo", STORE);
        RTCStreamingaActivity activity = screens.open(RTCStreamingaActivity.class, host().putExtra("HAS_COPYROOM", 1));
        TextView title = activity.findViewById(R.id.titele_live);
        title.setText("春装上新");
        title.onEditorAction(EditorInfo.IME_ACTION_DONE); // the keyboard's 完成 key
        Screens.settle();
        // The done key sends storeinfo, but with no copy chosen it sends no create_room. The host
        // gets a retry toast and stays on the form.
        assertNotNull(backend.last("/qunamei/storeinfo"));
        assertNull(backend.last("/live.shop.example/api/v4/live_mobile/create_room"));
        assertTrue(ShadowToast.showedToast("网络堵塞，请重试"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_bg).getVisibility());
    }

    @Test
    public void theStreamStatisticsAreBufferedInFivesWarnOnAWeakNetworkAndAreUploadedWhilePushing() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api/v4/live_log/log_collect", "{\"code\":\"1\",\"msg\":\"ok\"}");
        ActivityController<RTCStreamingaActivity> screen = continued(backend);
        RTCStreamingaActivity activity = screen.get();
        // what the streaming service reports while pushing: network, audio and video rates
        activity.statecallback(0, 0, 0);
        Screens.settle();
        String stat = ((TextView) activity.findViewById(com.qiniu.pili.droid.rtcstreaming.demo.R.id.rtcstreaming_stat)).getText().toString();
        // The stat text starts with the network rate in kb/s, followed by memory use.
        assertTrue(stat, stat.startsWith("当前网速: 0 kb/s\n内存占用: "));
        // Four samples at 100 to 400 stay in memory, and nothing is written yet.
        for (int rate = 100; rate <= 400; rate += 100) {
            activity.statecallback(rate, 32, 800);
        }
        assertEquals(0, LitePal.findAll(Log_collectBean.Log_collect.LiveDataBean.class).size()); // an all-zero sample is not kept
        // The fifth sample writes all five rows at once.
        activity.statecallback(500, 32, 800);
        assertEquals(5, LitePal.findAll(Log_collectBean.Log_collect.LiveDataBean.class).size());
        // 300 is both the mean and the median of 100, 200, 300, 400 and 500.
        assertEquals(300, activity.baselineRate);

        // 30% of 300 is 90, so 50 counts as weak. Five weak samples in a row still bring no
        // warning.
        for (int i = 0; i < 5; i++) {
            activity.statecallback(50, 32, 800); // under 30% of the baseline
        }
        Screens.settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The sixth weak sample in a row brings the warning dialog.
        activity.statecallback(50, 32, 800);
        Screens.settle();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您当前网络不稳定，可能会导致直播中断或其他问题!", shadowOf(warning).getMessage().toString());

        activity.findViewById(R.id.ControlButton).performClick(); // pushing starts the upload every 20 s, the first after 5 s
        // Settles up to 15 times until the first upload has arrived, since it runs later on the
        // executor.
        for (int i = 0; i < 15 && backend.last("/log_collect") == null; i++) {
            Screens.settle();
        }
        // The upload's data field holds the samples as JSON, including the last rate 500 and type
        // andriod.
        String data = Screens.form(backend.last("/log_collect")).get("data");
        assertTrue(data, data.contains("\"net_rate\":\"500\""));
        assertTrue(data, data.contains("\"type\":\"andriod\""));
        // Samples that were uploaded are removed from LitePal.
        assertEquals(0, LitePal.findAll(Log_collectBean.Log_collect.LiveDataBean.class).size());

        screen.destroy(); // closing the screen stops the uploads; the next live starts them again
        assertTrue(activity.executor.isShutdown());
        // A new continued screen gets a running executor again once ControlButton is tapped.
        RTCStreamingaActivity next = continued(backend).get();
        next.findViewById(R.id.ControlButton).performClick();
        assertFalse(next.executor.isShutdown());
    }

    /** The row at position as the list shows it (bound by its adapter when the popup's list isn't laid out). */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        // A holder exists only for a position the list has laid out.
        RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(position);
        if (shown != null) {
            return shown.itemView;
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        // The hand-made holder is not attached to the list, but it carries the texts and click
        // listeners the adapter binds.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Clicks the first touchable TextView in the dialog whose text equals the given text exactly,
     * and fails the test when none does.
     */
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

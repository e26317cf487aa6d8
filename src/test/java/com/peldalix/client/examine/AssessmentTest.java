/*
 * Runs the assessment flow end to end on the shared backend for a signed-in customer. An examinee
 * lists, searches, submits and replays recordings. Each status gets its own badge, and a closed
 * assessment locks its controls. An examiner drills into the examinees and scores one, and a live
 * assessment either creates or continues its room. List answers are built from PERSON, varied with
 * String.replace, and DETAIL supplies two recordings. Each step clicks real views, then reads the
 * recorded form through Screens.form or the next started Intent.
 */
package com.peldalix.client.examine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.live.OpenedScreens;
import com.peldalix.client.ui.liveplay.RTCStreamingExamineActivity;
import com.peldalix.client.ui.plvideo.PLVideoTexture_aActivity;
import com.peldalix.client.ui.share.examine.EXaminee_listActivity;
import com.peldalix.client.ui.share.examine.ExamineDetailActivity;
import com.peldalix.client.ui.share.examine.ExamineDetailaActivity;
import com.peldalix.client.ui.share.examine.ExamineListActivity;
import com.peldalix.client.widget.StrokeColorText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssessmentTest {

    /**
     * Only the two live tests open their activity through this rule; the others use Screens.open.
     */
    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    /**
     * assess_uid 71 is what the detail screens send as assess_id, while assess_id 9 is what the
     * examinee list sends.
     */
    static final String PERSON = "{\"assess_uid\":71,\"assess_name\":\"春季考核\",\"assess_type\":2,\"assess_project\":\"内衣搭配\",\"begin_end_time\":\"03-01至03-31\",\"submit_time\":\"03-31\",\"status\":0,\"num\":0,\"assess_id\":9}";
    /**
     * Two recordings, 801 and 802, in one live_info list with no scores; both detail endpoints get
     * this same answer.
     */
    static final String DETAIL = "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"score_info\":[],\"live_info\":["
            + "{\"live_id\":801,\"live_img\":\"\",\"user_img\":\"\",\"user_name\":\"小美\",\"address\":\"杭州\",\"db_length\":\"05:10\",\"play_url\":\"http://vod.example/801.m3u8\"},"
            + "{\"live_id\":802,\"live_img\":\"\",\"user_img\":\"\",\"user_name\":\"小美\",\"address\":\"杭州\",\"db_length\":\"06:20\",\"play_url\":\"http://vod.example/802.m3u8\"}]}}";

    @Test
    public void anExamineeSearchesTheirAssessmentsPicksARecordingSubmitsItAndWatchesIt() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api/v4/assess_ment/assess_list", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"type\":1,\"person_list\":[" + PERSON + "]}}");
        backend.answer("/api/v4/assess_ment/assess_detail", DETAIL);
        backend.answer("/api/v4/assess_ment/submit_video", "{\"code\":\"1\",\"msg\":\"提交成功\",\"data\":{\"status\":1}}");
        ExamineListActivity list = Screens.open(ExamineListActivity.class);
        // The list is requested with the signed-in customer's mobile as soon as the screen opens.
        assertEquals("13800000000", Screens.form(backend.last("/assess_list")).get("mobile"));
        EditText query = (EditText) list.findViewById(R.id.query);
        query.setText("春季");
        EditorInfo keyboard = new EditorInfo(); // what the soft keyboard is told, and the action its key sends
        query.onCreateInputConnection(keyboard);
        // Masking drops the flag bits, so the action id matches what the keyboard's action key
        // would send.
        query.onEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        Screens.settle();
        // The search text goes out under the form key serach, spelled that way.
        assertEquals("春季", Screens.form(backend.last("/assess_list")).get("serach"));
        View row = row((RecyclerView) list.findViewById(R.id.recyclerView), 0);
        // Status 0 shows the 待考核 badge and assess_type 2 shows the 录像 label.
        assertEquals("待考核", ((StrokeColorText) row.findViewById(R.id.status)).getText());
        assertEquals("录像", ((TextView) row.findViewById(R.id.assess_type)).getText().toString());
        row.performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(ExamineDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        ExamineDetailActivity detail = Screens.open(ExamineDetailActivity.class, detailIntent);
        // assess_uid 71, not assess_id 9, is sent as the detail request's assess_id.
        assertEquals("71", Screens.form(backend.last("/assess_detail")).get("assess_id"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ctrl_bg).getVisibility()); // open with recordings: go live or submit
        detail.findViewById(R.id.bt_sumbmit).performClick();
        // With no recording checked, submitting only shows a toast.
        assertTrue(ShadowToast.showedToast("请选择录像"));

        // full_bg in the first row holds one child per recording in live_info order, so child 1 is
        // recording 802.
        ViewGroup recordings = (ViewGroup) row((RecyclerView) detail.findViewById(R.id.recyclerView), 0).findViewById(R.id.full_bg);
        assertEquals(2, recordings.getChildCount());
        recordings.getChildAt(1).findViewById(R.id.check_icon).performClick();
        detail.findViewById(R.id.bt_sumbmit).performClick();
        Screens.settle();
        Map<String, String> submitted = Screens.form(backend.last("/submit_video"));
        // The checked recording's live_id goes out together with the assessment's uid.
        assertEquals("802", submitted.get("live_id"));
        assertEquals("71", submitted.get("assess_id"));
        assertTrue(ShadowToast.showedToast("提交成功"));

        // Looked up afresh after the submit, because row returns whichever holder is bound at the
        // time of the call.
        recordings = (ViewGroup) row((RecyclerView) detail.findViewById(R.id.recyclerView), 0).findViewById(R.id.full_bg);
        recordings.getChildAt(0).findViewById(R.id.live_img).performClick();
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(PLVideoTexture_aActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://vod.example/801.m3u8", video.getStringExtra("videoPath"));
        // getBooleanExtra is given a default of true here, so false proves the extra was set.
        assertFalse(video.getBooleanExtra("liveStreaming", true));
        PLVideoTexture_aActivity player = Screens.open(PLVideoTexture_aActivity.class, video);
        player.findViewById(R.id.bt_back_click).performClick();
        assertTrue(player.isFinishing());

        detail.findViewById(R.id.bt_go_live).performClick();
        Intent live = shadowOf(detail).getNextStartedActivity();
        assertEquals(RTCStreamingExamineActivity.class.getName(), live.getComponent().getClassName());
        // The default of 0 means the value 1 can only have come from the extra.
        assertEquals(1, live.getIntExtra("role", 0));
    }

    @Test
    public void eachStateHasItsBadgeAndAClosedAssessmentOffersNeitherLiveNorSubmit() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        StringBuilder people = new StringBuilder();
        // Builds entries with status 1 to 5 and assess_uid 71 to 75 by appending the status to
        // "7", so row i has status i + 1.
        for (int status = 1; status <= 5; status++) {
            people.append(status > 1 ? "," : "").append(PERSON.replace("\"status\":0", "\"status\":" + status).replace("\"assess_uid\":71", "\"assess_uid\":7" + status));
        }
        backend.answer("/api/v4/assess_ment/assess_list", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"type\":1,\"person_list\":[" + people + "]}}");
        backend.answer("/api/v4/assess_ment/assess_detail", DETAIL);
        ExamineListActivity list = Screens.open(ExamineListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // Badges for statuses 1 to 4, in row order.
        String[] badges = {"待完成", "已完成", "已截止", "待打分"};
        for (int i = 0; i < badges.length; i++) {
            assertEquals(badges[i], ((StrokeColorText) row(rows, i).findViewById(R.id.status)).getText());
        }
        assertEquals(View.GONE, row(rows, 4).findViewById(R.id.status).getVisibility()); // 5: not assessed, no badge

        // Row 2 has status 3 and assess_uid 73.
        row(rows, 2).performClick(); // closed (已截止)
        ExamineDetailActivity detail = Screens.open(ExamineDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("73", Screens.form(backend.last("/assess_detail")).get("assess_id"));
        // A closed assessment hides the go-live and submit bar, disables the head row's go-live
        // button, shows the score title and drops the check boxes on its recordings.
        assertEquals(View.GONE, detail.findViewById(R.id.ctrl_bg).getVisibility());
        View head = row((RecyclerView) detail.findViewById(R.id.recyclerView), 0);
        assertFalse(head.findViewById(R.id.bt_go_live).isEnabled());
        assertEquals(View.VISIBLE, head.findViewById(R.id.score_title).getVisibility());
        ViewGroup recordings = (ViewGroup) head.findViewById(R.id.full_bg);
        assertEquals(View.GONE, recordings.getChildAt(0).findViewById(R.id.check_icon).getVisibility());
    }

    @Test
    public void anExaminerScoresAnExamineesRecordingWithinZeroToAHundred() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        // Type 2 puts the entry in examiner_list, and num 3 is shown as "3人".
        backend.answer("/api/v4/assess_ment/assess_list", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"type\":2,\"examiner_list\":["
                + PERSON.replace("\"num\":0", "\"num\":3") + "]}}");
        backend.answer("/api/v4/assess_ment/examinee_list", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":["
                + "{\"assess_id\":72,\"user_name\":\"小红\",\"mobile\":\"13911112222\",\"department\":\"杭州西湖店\",\"status\":4}]}");
        backend.answer("/api/v4/assess_ment/examinee_detail", DETAIL);
        backend.answer("/api/v4/assess_ment/submit_score", "{\"code\":\"1\",\"msg\":\"打分成功\",\"data\":{\"status\":2}}");
        ExamineListActivity list = Screens.open(ExamineListActivity.class);
        View row = row((RecyclerView) list.findViewById(R.id.recyclerView), 0);
        assertEquals("3人", ((TextView) row.findViewById(R.id.num)).getText().toString());
        row.performClick();
        Intent examinees = shadowOf(list).getNextStartedActivity();
        assertEquals(EXaminee_listActivity.class.getName(), examinees.getComponent().getClassName());

        EXaminee_listActivity people = Screens.open(EXaminee_listActivity.class, examinees);
        // The examinee list is requested by assess_id 9, not by assess_uid 71.
        assertEquals("9", Screens.form(backend.last("/examinee_list")).get("assess_id"));
        // The single examinee appears at position 1, so the adapter places one item before the
        // data.
        View person = row((RecyclerView) people.findViewById(R.id.recyclerView), 1);
        assertEquals("手机号：13911112222", ((TextView) person.findViewById(R.id.mobile)).getText().toString());
        // Status 4 shows 待打分, the same label status 4 gets as a badge in the list test.
        assertEquals("待打分", ((TextView) person.findViewById(R.id.user_status)).getText().toString());
        person.performClick();
        Intent scoring = shadowOf(people).getNextStartedActivity();
        assertEquals(ExamineDetailaActivity.class.getName(), scoring.getComponent().getClassName());

        ExamineDetailaActivity detail = Screens.open(ExamineDetailaActivity.class, scoring);
        Map<String, String> asked = Screens.form(backend.last("/examinee_detail"));
        // The examinee's assess_id 72 goes out with the signed-in examiner's mobile.
        assertEquals("72", asked.get("assess_id"));
        assertEquals("13800000000", asked.get("mobile"));
        EditText score = (EditText) detail.findViewById(R.id.edit_score);
        score.setText("101");
        detail.findViewById(R.id.score_commit).performClick();
        // 101 is out of range, so only a toast shows and no score request is recorded.
        assertTrue(ShadowToast.showedToast("请输入0到100的分数"));
        assertEquals(null, backend.last("/submit_score"));

        score.setText("95");
        detail.findViewById(R.id.score_commit).performClick();
        Screens.settle();
        Map<String, String> sent = Screens.form(backend.last("/submit_score"));
        assertEquals("95", sent.get("score"));
        assertEquals("72", sent.get("assess_id"));
        // The submit_score answer's status 2 becomes 已完成, the same badge status 2 gets in the list
        // test.
        assertEquals("已完成", ((StrokeColorText) detail.findViewById(R.id.status)).getText());
    }

    @Test
    public void aLiveAssessmentCreatesItsRoomForTheAssessedPerson() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/storeinfo", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"address\":\"杭州西湖店\"}}");
        backend.answer("/api/v4/live_mobile/whether_continue", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"flag\":0}}");
        // The Intent's bean is parsed from PERSON with assess_type 1 in place of the recording
        // type 2.
        com.peldalix.client.model.Assess_listResults.DataBean.PersonListBean bean =
                new com.google.gson.Gson().fromJson(PERSON.replace("\"assess_type\":2", "\"assess_type\":1"), com.peldalix.client.model.Assess_listResults.DataBean.PersonListBean.class);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RTCStreamingExamineActivity.class)
                .putExtra("role", 1).putExtra("PERSONLISTBEAN", bean);
        RTCStreamingExamineActivity live = screens.open(RTCStreamingExamineActivity.class, intent);
        // Store info is fetched by idstore 7, and its address goes into the create_room form.
        assertEquals("7", Screens.form(backend.last("/qunamei/storeinfo")).get("idstore"));
        // No answer is set for create_room, yet the request is still recorded, so its form can be
        // read.
        Map<String, String> room = Screens.form(backend.last("/live.shop.example/api/v4/live_mobile/create_room"));
        assertEquals("13800000000", room.get("mobile"));
        assertEquals("杭州西湖店", room.get("address"));
        // type is sent as 2, and assess_uid as 71, taken from the bean.
        assertEquals("2", room.get("type"));
        assertEquals("71", room.get("assess_uid"));
        assertEquals(View.GONE, live.findViewById(R.id.title_bg).getVisibility());
        assertNotNull(live.getSupportFragmentManager().findFragmentById(com.tencent.qcloud.timchat.R.id.container)); // the room's chat
    }

    @Test
    public void aLiveAssessmentGivenItsRoomContinuesItInsteadOfCreatingOne() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/storeinfo", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"address\":\"杭州西湖店\"}}");
        // Here flag is 1 and the Intent carries REGIONTWO 88, and the screen calls continue_live
        // instead of create_room.
        backend.answer("/api/v4/live_mobile/whether_continue", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"flag\":1}}");
        backend.answer("/api/v4/live_mobile/continue_live", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"room_name\":\"春季考核\",\"chat_id\":\"2001\","
                + "\"room_id\":9,\"live_id\":88,\"classify_id\":\"[]\",\"push_url\":\"rtmp://push.example/88\",\"head_title\":\"\"}}");
        com.peldalix.client.model.Assess_listResults.DataBean.PersonListBean bean =
                new com.google.gson.Gson().fromJson(PERSON.replace("\"assess_type\":2", "\"assess_type\":1"), com.peldalix.client.model.Assess_listResults.DataBean.PersonListBean.class);
        screens.open(RTCStreamingExamineActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RTCStreamingExamineActivity.class)
                .putExtra("role", 1).putExtra("PERSONLISTBEAN", bean).putExtra("REGIONTWO", "88"));
        // Continuing makes no create_room request at all.
        assertNull(backend.last("/live.shop.example/api/v4/live_mobile/create_room"));
        Map<String, String> continued = Screens.form(backend.last("/continue_live"));
        assertEquals("88", continued.get("live_id"));
        assertEquals("13800000000", continued.get("mobile"));
    }

    /** The row at position as the list shows it (bound by its adapter when the list isn't laid out). */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        // When the list is laid out, the holder already on screen is returned, so clicks reach the
        // view actually shown.
        RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(position);
        if (shown != null) {
            return shown.itemView;
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        // Otherwise a new holder of the item's view type is created and bound off screen. Each
        // call makes a fresh one, so changes made through one returned row do not show in a later
        // call.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}

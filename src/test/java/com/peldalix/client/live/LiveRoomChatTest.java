/*
 * Checks how the live room's chat fragment turns incoming IM messages into chat rows, viewer
 * counts, a subtitle bar and a co-host invitation, and how the viewer's own sends go out.
 * ImMessages builds and delivers the messages. Rows are read back through the fragment's list
 * adapter with lines, and dialog buttons are pressed with clickButton. Every test first signs a
 * customer in and opens the player on LivePlayerTest's LIVE entry, because the chat fragment lives
 * inside that screen.
 */
package com.peldalix.client.live;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.tencentchat.a.UserData;
import com.peldalix.client.ui.hxchat.LiveTencentChatFragment;
import com.peldalix.client.ui.liveplay.PLVideoTextureWrapActivity;
import com.peldalix.client.ui.liveplay.RTCStreamingbActivity;
import com.peldalix.client.widget.permissionhelper.PermissionsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Screens;

import static com.peldalix.client.live.LivePlayerTest.watch;
import static com.peldalix.client.live.LivePlayerTest.LIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live room's chat and the co-host request that goes through it. The room signs in to IM as the
 * viewer's phone number; the other side's messages come in through the listeners the chat added.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomChatTest {

    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    @Test
    public void theRoomChatShowsMessagesJoinsAndEveryThirdLeaver() throws Exception {
        Screens.backend();
        Screens.signInCustomer();
        PLVideoTextureWrapActivity activity = screens.open(PLVideoTextureWrapActivity.class, watch(LIVE));
        // The chat fragment is the one the player placed in its container view.
        LiveTencentChatFragment chat = (LiveTencentChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        ImMessages.deliver(ImMessages.from("13700000001", "小红", ImMessages.text("好看")));
        // userAction 1 is a join. With no nickname, the joiner is named as a phone user by the
        // last three digits of the sender's number (234 here), and the viewer count rises by one.
        ImMessages.deliver(ImMessages.from("13912345234", null, ImMessages.custom("{\"userAction\":1}")));
        // Three leavers each lower the count, but only every third one gets a row, so 丙 is shown
        // and 甲 is not.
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

        activity.findViewById(R.id.message).performClick(); // the viewer writes in the chat
        chat.getView().findViewById(R.id.btn_send).performClick(); // nothing typed: nothing is sent
        Screens.settle();
        ((EditText) chat.getView().findViewById(R.id.input_menu)).setText("怎么买 ");
        chat.getView().findViewById(R.id.btn_send).performClick();
        Screens.settle();
        // Exactly one new row is added. The empty tap sent nothing, the trailing space is trimmed,
        // and the text shows under the signed-in viewer's name after all earlier rows.
        assertEquals(lines + "小美：怎么买\n", lines(chat));
        // No failure toast was shown for either tap.
        assertFalse(ShadowToast.showedToast("发送消息失败,请重新发送"));
    }

    @Test
    public void aNamedTextShowsUnderItsNameAndAMarkedOneGoesToTheSubtitleBar() throws Exception {
        Screens.backend();
        Screens.signInCustomer();
        PLVideoTextureWrapActivity activity = screens.open(PLVideoTextureWrapActivity.class, watch(LIVE));
        LiveTencentChatFragment chat = (LiveTencentChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        // 500 names the next text someone sends, once
        ImMessages.deliver(ImMessages.from("13900000077", "主播甲", ImMessages.custom("{\"userAction\":500,\"name\":\"小助手\"}")));
        ImMessages.deliver(ImMessages.from("13900000077", "主播甲", ImMessages.text("欢迎来到直播间")));
        ImMessages.deliver(ImMessages.from("13900000077", "主播甲", ImMessages.text("今天上新")));
        // 501 puts the next text in the subtitle bar instead of the chat
        ImMessages.deliver(ImMessages.from("13900000077", "主播甲", ImMessages.custom("{\"userAction\":501,\"scroll\":1}")));
        ImMessages.deliver(ImMessages.from("13900000077", "主播甲", ImMessages.text("限时八折")));
        Screens.settle();
        String lines = lines(chat);
        // The name from 500 covers only the first text that follows; the second text is back under
        // the sender's own name.
        assertTrue(lines, lines.contains("小助手：欢迎来到直播间\n主播甲：今天上新\n"));
        assertFalse(lines, lines.contains("限时八折"));
        // With scroll 1, the next text stays out of the chat rows and goes to spokeText, whose
        // background becomes visible.
        assertEquals(View.VISIBLE, chat.spokeBg.getVisibility());
        assertEquals("限时八折", chat.spokeText.getText().toString());

        // scroll 0 followed by the clearSubtitles text hides the bar, and that control text never
        // becomes a chat row.
        ImMessages.deliver(ImMessages.from("13900000077", "主播甲", ImMessages.custom("{\"userAction\":501,\"scroll\":0}")));
        ImMessages.deliver(ImMessages.from("13900000077", "主播甲", ImMessages.text("clearSubtitles")));
        Screens.settle();
        assertEquals(View.GONE, chat.spokeBg.getVisibility());
        assertFalse(lines(chat).contains("clearSubtitles"));

        // sent in one message with its text, the name is that text's
        ImMessages.deliver(ImMessages.from("13900000077", "主播甲", ImMessages.custom("{\"userAction\":500,\"name\":\"小助手\"}"), ImMessages.text("同条消息")));
        ImMessages.deliver(ImMessages.from("13900000077", "主播甲", ImMessages.text("下一条")));
        Screens.settle();
        lines = lines(chat);
        // endsWith pins these as the last two rows: the name rides only on the text in the same
        // message, and the following text keeps the sender's name.
        assertTrue(lines, lines.endsWith("小助手：同条消息\n主播甲：下一条\n"));
    }

    /**
     * Renders the chat rows in the form the assertions use. For each adapter item, a UserData,
     * getUserId is the speaker shown and getUserSig is the text; they are joined with a full-width
     * colon and ended with a newline. The assertions match whole stretches of this string, so row
     * order and punctuation matter.
     */
    static String lines(LiveTencentChatFragment chat) {
        StringBuilder out = new StringBuilder();
        ListAdapter adapter = chat.mListViewMsgItems.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            UserData line = (UserData) adapter.getItem(i);
            out.append(line.getUserId()).append('：').append(line.getUserSig()).append('\n');
        }
        return out.toString();
    }

    @Test
    public void aViewerAsksToCoHostAndStartsPublishingWhenTheHostInvitesThem() throws Exception {
        Screens.backend();
        Screens.signInCustomer();
        PLVideoTextureWrapActivity activity = screens.open(PLVideoTextureWrapActivity.class, watch(LIVE));
        LiveTencentChatFragment chat = (LiveTencentChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        activity.findViewById(R.id.more_settings).performClick(); // a phone live shows its buttons on demand
        assertEquals(View.VISIBLE, activity.findViewById(R.id.requestscreen).getVisibility());
        activity.findViewById(R.id.requestscreen).performClick(); // its ripple runs until tapped: no settling before
        // The request popup offers a voice option, and tapping it submits the co-host request.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.voice).performClick();
        assertTrue(ShadowToast.showedToast("申请已提交"));
        assertFalse(ShadowToast.showedToast("发送消息失败,请重新发送")); // the request (502) went out in the room's chat

        // the host invites this viewer (503 names the invited IM user)
        ImMessages.deliver(ImMessages.from("13900000077", "主播甲", ImMessages.custom("{\"userAction\":503,\"des\":\"13800000000\"}")));
        // An invitation naming this viewer's own mobile opens a confirmation dialog. Starting from
        // that dialog asks for permissions through PermissionsActivity for a result.
        clickButton(ShadowDialog.getLatestDialog(), "开始");
        Intent permissions = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PermissionsActivity.class.getName(), permissions.getComponent().getClassName());
        // Only after PERMISSIONS_GRANTED comes back does the player start the co-host screen.
        shadowOf(activity).receiveResult(permissions, PermissionsActivity.PERMISSIONS_GRANTED, null);

        Intent cohost = shadowOf(activity).getNextStartedActivity();
        assertEquals(RTCStreamingbActivity.class.getName(), cohost.getComponent().getClassName());
        // Role 2 goes to RTCStreamingbActivity along with the room's chat id, room id and the
        // viewer's mobile. The host start in LiveTrailerTest passes role 1 instead.
        assertEquals(2, cohost.getIntExtra("role", 0));
        assertEquals("1005", cohost.getStringExtra("chatid"));
        assertEquals("r5", cohost.getStringExtra("room_id"));
        assertEquals("13800000000", cohost.getStringExtra("mobile"));
        assertTrue(activity.isFinishing());
        assertEquals(1005, PLVideoTextureWrapActivity.visitorCount); // the list reopens this room afterwards

        // Opening the co-host intent as sent gives the guest screen the same extras.
        RTCStreamingbActivity guest = screens.open(RTCStreamingbActivity.class, cohost);
        assertTrue(ShadowToast.showedToast("直播推流服务在此不可用")); // it starts pushing at once; Qiniu's service isn't here
        // The guest's chat fragment is looked up by the container id from the timchat library's R,
        // not the app's.
        LiveTencentChatFragment guestChat = (LiveTencentChatFragment) guest.getSupportFragmentManager().findFragmentById(com.tencent.qcloud.timchat.R.id.container);
        assertEquals(View.VISIBLE, guestChat.getView().findViewById(R.id.scroll_view).getVisibility());
    }

    @Test
    public void anInvitationForSomeoneElseOpensNothing() throws Exception {
        Screens.backend();
        Screens.signInCustomer();
        PLVideoTextureWrapActivity activity = screens.open(PLVideoTextureWrapActivity.class, watch(LIVE));
        // The invitation names a different mobile, so no dialog opens. Robolectric resets its
        // latest dialog between tests, so null means none was opened in this test.
        ImMessages.deliver(ImMessages.from("13900000077", "主播甲", ImMessages.custom("{\"userAction\":503,\"des\":\"13811112222\"}")));
        Screens.settle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /**
     * Clicks the first touchable TextView in the dialog's decor view whose text equals the label
     * exactly. contentEquals accepts styled text as well as plain strings. When no button matches,
     * an AssertionError naming the label fails the test.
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

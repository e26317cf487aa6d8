/*
 * Robolectric tests of the message centre: the system notice list, how each message type is shown
 * and where tapping it leads, and the chat tab. Each test answers the messages endpoint with JSON
 * built by answerMessages, opens NoticeActivity, inspects its rows and follows the started
 * intents. Tapping an unread message posts updatemsgstatus, which setUp answers for every test.
 */
package com.peldalix.client.messages;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.order.OrderDetailsActivity;
import com.peldalix.client.ui.salesmanage.MyvVipActivity;
import com.peldalix.client.ui.salesmanage.NoticeActivity;
import com.peldalix.client.ui.salesmanage.NoticeTextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;
import server.BackendStandIn;
import testing.PersonalCenter;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/updatemsgstatus", "{\"code\":\"S_000001\",\"msg\":\"操作成功\"}");
    }

    private void answerMessages(String... messages) {
        // The given JSON objects are joined into the messages array; with none the list is empty.
        backend.answer("/api-app.shop.example/qunamei/messages", "{\"code\":\"S_000001\",\"obj\":{\"messages\":[" + String.join(",", messages) + "]}}");
    }

    private static View row(NoticeActivity screen, int position) {
        // getChildAt counts rows the ListView has laid out, so position is among the visible rows.
        ListView list = screen.findViewById(R.id.lv_data);
        return list.getChildAt(position);
    }

    @Test
    public void aTextMessageOpensItsTextAndIsMarkedRead() throws Exception {
        answerMessages("{\"id\":501,\"type\":\"4\",\"status\":0,\"content\":\"本周六店庆，全场八折\",\"createTime\":\"2024-05-01 10:00\"}");
        // Reached from the personal centre's message entry; the messages request carries the
        // signed-in user as uid.
        NoticeActivity notices = Screens.open(NoticeActivity.class, PersonalCenter.open().tap(R.id.message_bg, NoticeActivity.class));
        assertEquals("42", Screens.form(backend.last("/qunamei/messages")).get("uid"));
        String texts = Screens.texts(notices);
        assertTrue(texts, texts.contains("系统通知\n聊天记录"));
        assertTrue(texts, texts.contains("您有一个新的消息！"));
        assertTrue(texts, texts.contains("本周六店庆，全场八折"));
        // Status 0 is unread and shows the isnew mark.
        View message = row(notices, 0);
        assertEquals(View.VISIBLE, message.findViewById(R.id.isnew).getVisibility());

        // Tapping posts message 501 as read, hides its mark and opens the text screen with title,
        // time and content.
        message.performClick();
        Screens.settle();
        assertEquals("501", Screens.form(backend.last("/qunamei/updatemsgstatus")).get("messageid"));
        assertEquals(View.INVISIBLE, row(notices, 0).findViewById(R.id.isnew).getVisibility());
        NoticeTextActivity text = Screens.open(NoticeTextActivity.class, shadowOf(notices).getNextStartedActivity());
        assertTrue(Screens.texts(text).contains("您有一个新的消息！\n2024-05-01 10:00\n本周六店庆，全场八折"));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachMessageKindShowsItsLineAndOpensItsTarget() throws Exception {
        // Types 1 and 2 carry JSON inside the content string, type 3 a link whose invitor
        // parameter becomes the shown code, and type 5 a plain link.
        answerMessages("{\"id\":601,\"type\":\"1\",\"status\":0,\"content\":\"{\\\"message\\\":[{\\\"content\\\":\\\"玫瑰精华x1\\\"}],\\\"ordersn\\\":\\\"SN001\\\",\\\"orderid\\\":\\\"88\\\"}\",\"createTime\":\"05-01\"}",
                "{\"id\":602,\"type\":\"2\",\"status\":1,\"content\":\"{\\\"mobile\\\":\\\"13700000000\\\"}\",\"createTime\":\"05-02\"}",
                "{\"id\":603,\"type\":\"3\",\"status\":0,\"content\":\"http://reg.example/r?invitor=ABC123&from=app\",\"createTime\":\"05-03\"}",
                "{\"id\":604,\"type\":\"5\",\"status\":1,\"content\":\"http://page.example/spring\",\"createTime\":\"05-04\"}");
        NoticeActivity notices = Screens.open(NoticeActivity.class);
        ListView list = notices.findViewById(R.id.lv_data);
        // getView with a null convertView builds a fresh row for each position, so all four rows
        // exist whatever the list has laid out.
        View order = list.getAdapter().getView(0, null, list);
        View member = list.getAdapter().getView(1, null, list);
        View invitation = list.getAdapter().getView(2, null, list);
        View link = list.getAdapter().getView(3, null, list);
        assertEquals("您有一个新订单！", text(order, R.id.goods_name));
        assertEquals("订单编号:SN001", text(order, R.id.telpho));
        assertEquals("您有一个新会员！", text(member, R.id.goods_name));
        assertEquals("注册手机号:13700000000", text(member, R.id.telpho));
        // Status 1 hides the mark as INVISIBLE, while the type 3 row drops it as GONE even though
        // it is unread.
        assertEquals(View.INVISIBLE, member.findViewById(R.id.isnew).getVisibility());
        assertEquals("邀请码:ABC123", text(invitation, R.id.telpho));
        assertEquals(View.GONE, invitation.findViewById(R.id.isnew).getVisibility());
        assertEquals("分享链接", text(link, R.id.goods_name));

        // The unread order row is marked read, then opens order details carrying the order id 88
        // from its content.
        order.performClick();
        Screens.settle();
        assertEquals("601", Screens.form(backend.last("/qunamei/updatemsgstatus")).get("messageid"));
        Intent opened = shadowOf(notices).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        GoodsModel goods = (GoodsModel) opened.getSerializableExtra("OrderDetailsActivity");
        assertEquals("88", goods.getIdorder());

        // Kept to show that tapping the read member and link rows sends no further mark:
        // assertSame holds only if the last recorded request is this same object.
        RecordedRequest marked = backend.last("/qunamei/updatemsgstatus");
        member.performClick();
        assertEquals(MyvVipActivity.class.getName(), shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
        link.performClick();
        opened = shadowOf(notices).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://page.example/spring", opened.getStringExtra("url"));
        // Settled before the check so any mark sent by those taps would already be recorded.
        Screens.settle();
        assertSame("read messages are not marked again", marked, backend.last("/qunamei/updatemsgstatus"));

        // The invitation row's money view opens the share dialog with its WeChat option shown.
        invitation.findViewById(R.id.money).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).isShown());
    }

    @Test
    public void theChatTabShowsTheConversationList() throws Exception {
        answerMessages();
        NoticeActivity notices = Screens.open(NoticeActivity.class);
        // The 聊天记录 text itself may have no click listener, so the loop climbs to the nearest
        // ancestor that has one and taps that.
        View chats = find(notices.findViewById(R.id.home_tab_layout), "聊天记录");
        while (!chats.hasOnClickListeners()) chats = (View) chats.getParent();
        chats.performClick();
        Screens.settle();
        // Page 1 of the pager is the chat page.
        assertEquals(1, notices.<ViewPager>findViewById(R.id.viewpager).getCurrentItem());
        // the IM service can't be reached here: the conversation list shows it has none
        assertTrue(Screens.texts(notices).contains("暂无会话"));
    }

    private static View find(View view, String text) {
        // Depth-first search returning the first TextView with exactly this text, or null;
        // contentEquals compares the CharSequence without turning it into a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}

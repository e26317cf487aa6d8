/*
 * Tests the service order screens against canned backend answers. Covers the list reached from the
 * order list's title, the pay, cancel and delete buttons per status, the detail with its comments,
 * and the evaluation with star rows and one photo. Orders are built by order(), whose status
 * chooses the label and buttons and whose id_interestrate chooses the payment path. Assertions
 * check the form fields posted to each API path, the toasts shown, and the screens started.
 */
package com.peldalix.client.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.order.OrderListActivity;
import com.peldalix.client.ui.v260serveritem.ServerEvaluateActivity;
import com.peldalix.client.ui.v260serveritem.ServerOrderListActivity;
import com.peldalix.client.ui.v260serveritem.ServerOrldDetailctivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static com.peldalix.client.order.Views.allShown;
import static com.peldalix.client.order.Views.row;
import static com.peldalix.client.order.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Service orders, from the order list's title: pay, cancel, the detail with its comments, the evaluation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ServiceOrderTest {

    /**
     * Builds one order's JSON. The id becomes appoint_id and, prefixed with "AP", appoint_sn:
     * order(600, 0, "6") gives AP600 in status 0. The bank argument becomes id_interestrate.
     */
    static String order(int id, int status, String bank) {
        return "{\"appoint_id\":" + id + ",\"create_time\":\"2024-05-03 10:00\",\"appoint_sn\":\"AP" + id + "\",\"status\":" + status + ",\"item_price\":\"99\",\"item_name\":\"肩颈护理\","
                + "\"appoint_num\":1,\"item_img\":\"\",\"duration\":\"60分钟\",\"id_interestrate\":\"" + bank + "\",\"item_id\":\"21\",\"buy_num\":\"x1\",\"code_service\":\"\",\"qrcode_service\":\"\",\"sum_price\":\"99\"}";
    }

    /**
     * The detail answer for order 601 has status 2, a teacher and one comment. The detail screen
     * must show both the teacher and the comment.
     */
    static final String DETAIL = "{\"code\":\"1\",\"data\":{\"appoint_sn\":\"AP601\",\"status\":2,\"store_name\":\"佩达丽思旗舰店\",\"store_tel\":\"020-1234\",\"address\":\"天河路1号\",\"item_id\":21,"
            + "\"item_img\":\"\",\"item_name\":\"肩颈护理\",\"item_price\":\"99\",\"duration\":\"60分钟\",\"buy_num\":\"x1\",\"mrs_name\":\"王老师\",\"appoint_time\":\"2024-05-04 14:00\","
            + "\"service_time\":\"2024-05-04 14:05\",\"confirm_time\":\"2024-05-04 15:00\",\"pay_time\":\"2024-05-03 10:01\",\"sum_price\":\"99\",\"comment\":[{\"comment_id\":1,\"user_id\":50,"
            + "\"user_name\":\"小丽\",\"head_img\":\"\",\"comment_content\":\"手法很好\",\"comment_time\":\"2024-05-05\",\"service_level\":5,\"comment_imgs\":[],\"giveup_users\":[],\"label_id\":[1],\"comment_list\":[]}]}}";

    @Test
    public void paysCancelsAndEvaluatesServiceOrders() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        // The goods order list gets an answer without its success code, so it shows nothing while
        // the test moves on to the service orders.
        backend.answer("/api-app.shop.example/qunamei/orderlist", "{\"code\":\"S_080103\",\"msg\":\"暂无订单\"}");
        // There are two orders: 600 in status 0, which offers pay and cancel, and 601 in status 2,
        // which offers the evaluation button.
        backend.answer("/api/v4/store_item/orderList", "{\"code\":\"1\",\"data\":[" + order(600, 0, "6") + "," + order(601, 2, "6") + "]}");
        backend.answer("/api/v4/store_item/orderPay", "{\"code\":\"1\",\"data\":{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"packageing\":\"Sign=WXPay\",\"sign\":\"s\"}}");
        backend.answer("/api/v4/store_item/orderStatusUpd", "{\"code\":\"1\",\"msg\":\"订单已取消\"}");
        backend.answer("/api/v4/store_item/orderDetail", DETAIL);
        // The upload answers with one image address, which the comment request must later send
        // verbatim as comment_imgs.
        backend.answer("/api-app.shop.example/qunamei/upload", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":[\"https://img.example/1.jpg\"]}");
        backend.answer("/api/v4/store_item/commentAdd", "{\"code\":\"1\",\"msg\":\"评价成功\"}");

        // the order list's title opens the service orders
        OrderListActivity orders = Screens.open(OrderListActivity.class);
        // The centre of the title bar opens the service order list.
        orders.findViewById(R.id.tv_nav_center).performClick();
        ServerOrderListActivity list = Screens.open(ServerOrderListActivity.class, shadowOf(orders).getNextStartedActivity());
        String shown = Screens.texts(list);
        assertTrue(shown, shown.contains("AP600"));
        assertTrue(shown, shown.contains("待付款"));
        assertTrue(shown, shown.contains("已完成"));
        // The list request carries user id 42 from the signed-in customer.
        assertEquals("42", Screens.form(backend.last("/store_item/orderList")).get("user_id"));

        // Only the unpaid order 600 shows a pay button. With id_interestrate 6, paying ends on the
        // toast about the missing WeChat client.
        shown(list, R.id.btn_order_pay).performClick();
        Screens.settle();
        assertEquals("600", Screens.form(backend.last("/orderPay")).get("appoint_id"));
        assertTrue(ShadowToast.showedToast("微信客户端未安装"));

        shown(list, R.id.btn_order_cancel).performClick();
        Screens.settle();
        Map<String, String> cancel = Screens.form(backend.last("/orderStatusUpd"));
        assertEquals("600", cancel.get("appoint_id"));
        // Cancel sends status −1, while delete in the other test sends −2.
        assertEquals("-1", cancel.get("status"));
        assertTrue(ShadowToast.showedToast("订单已取消"));

        // the finished order: its detail with the comments, then the evaluation with stars and a photo
        shown(list, R.id.to_chat).performClick();
        // The button on the finished order starts the evaluation. Its intent is kept and opened
        // only after the detail has been checked.
        Intent evaluate = shadowOf(list).getNextStartedActivity();
        assertEquals(ServerEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());

        // Clicking the row that holds that button, rather than the button itself, opens the order
        // detail.
        row(shown(list, R.id.to_chat)).performClick();
        ServerOrldDetailctivity detail = Screens.open(ServerOrldDetailctivity.class, shadowOf(list).getNextStartedActivity());
        shown = Screens.texts(detail);
        assertTrue(shown, shown.contains("预约老师：王老师"));
        assertTrue(shown, shown.contains("手法很好"));

        ServerEvaluateActivity evaluation = Screens.open(ServerEvaluateActivity.class, evaluate);
        // Tapping line1_3 and line2_4 gives mrs_level 3 and service_level 4. The third row is
        // never touched and is expected to send 5.
        evaluation.findViewById(R.id.line1_3).performClick();
        evaluation.findViewById(R.id.line2_4).performClick();
        ((EditText) evaluation.findViewById(R.id.edit_feed_back)).setText("老师很专业");
        // A tiny temporary .jpg file stands in for the photo the picker returns.
        File photo = File.createTempFile("neck", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shown(evaluation, R.id.iv_image).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(evaluation).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // receiveResult hands the file's Uri back as if the content picker had returned it.
        shadowOf(evaluation).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Commit leads to both the upload request and the commentAdd request, and the settle lets
        // both finish before the asserts.
        evaluation.findViewById(R.id.commit).performClick();
        Screens.settle();

        // The body is cloned so reading it as text does not drain the recorded buffer. The upload
        // body must contain the file's name.
        assertTrue(backend.last("/qunamei/upload").getBody().clone().readUtf8().contains(photo.getName()));
        Map<String, String> comment = Screens.form(backend.last("/commentAdd"));
        assertEquals("601", comment.get("appoint_id"));
        assertEquals("21", comment.get("item_id"));
        assertEquals("3", comment.get("mrs_level"));
        assertEquals("4", comment.get("service_level"));
        assertEquals("5", comment.get("environment_level"));
        assertEquals("老师很专业", comment.get("content"));
        assertEquals("[\"https://img.example/1.jpg\"]", comment.get("comment_imgs"));
        assertTrue(ShadowToast.showedToast("评价成功"));
        // A successful comment closes the evaluation screen.
        assertTrue(evaluation.isFinishing());
    }

    @Test
    public void showsEachServiceOrderStateWithItsButtons() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        // There are four orders with statuses −1, 0, 1 and 3. Order 611 has id_interestrate 12 and
        // takes the web payment path.
        backend.answer("/api/v4/store_item/orderList", "{\"code\":\"1\",\"data\":[" + order(610, -1, "6") + "," + order(611, 0, "12") + "," + order(612, 1, "6") + "," + order(613, 3, "6") + "]}");
        // Here the pay answer's data is a plain string, not app payment fields.
        backend.answer("/api/v4/store_item/orderPay", "{\"code\":\"1\",\"data\":\"https://pay.example/h5\"}");
        backend.answer("/api/v4/store_item/orderStatusUpd", "{\"code\":\"1\",\"msg\":\"订单已删除\"}");

        ServerOrderListActivity list = Screens.open(ServerOrderListActivity.class);
        // Each button id in this array matches, by index, one character of the strings in
        // shownButtons.
        int[] buttons = {R.id.btn_pay_delete, R.id.btn_order_pay, R.id.btn_order_cancel, R.id.qrcode_service, R.id.to_chat};
        // The third label includes a trailing space, and the assert requires it exactly.
        String[] states = {"已取消", "待付款", "已支付 ", "已完成"};
        // A '1' means the button is shown. For example, "01100" shows pay and cancel for an unpaid
        // order, "00010" shows only qrcode_service for status 1, and status 3 shows none.
        String[] shownButtons = {"10000", "01100", "00010", "00000"};
        for (int i = 0; i < states.length; i++) {
            // Takes the row of the i-th shown status label, so rows are expected in the answer's
            // order.
            View row = row(allShown(list.getWindow().getDecorView(), R.id.tv_pay_status).get(i));
            assertEquals(states[i], ((TextView) row.findViewById(R.id.tv_pay_status)).getText().toString());
            for (int b = 0; b < buttons.length; b++) {
                // The message names the state and button index, so a failure points at one cell of
                // the table.
                assertEquals(states[i] + " " + b, shownButtons[i].charAt(b) == '1', row.findViewById(buttons[b]).isShown());
            }
        }

        // a cancelled order is deleted (status -2); one paid by neither WeChat nor Alipay pays on the H5 page
        shown(list, R.id.btn_pay_delete).performClick();
        // The delete click above targets order 610, the only cancelled one.
        Screens.settle();
        Map<String, String> delete = Screens.form(backend.last("/orderStatusUpd"));
        assertEquals("610", delete.get("appoint_id"));
        assertEquals("-2", delete.get("status"));
        assertTrue(ShadowToast.showedToast("订单已删除"));
        shown(list, R.id.btn_order_pay).performClick();
        Screens.settle();
        // Pay is pressed on 611, the only unpaid order.
        assertEquals("611", Screens.form(backend.last("/orderPay")).get("appoint_id"));
        Intent h5 = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), h5.getComponent().getClassName());
        // With id_interestrate 12, the string returned by pay is opened in WebActivity through the
        // extra named "date".
        assertEquals("https://pay.example/h5", h5.getStringExtra("date"));
    }
}

/*
 * Tests the order list and order detail screens against canned orderlist, orderdetail and
 * operateorder answers. order(...) builds one list entry from an id, a status and an orderFlag.
 * ORDERS holds an unpaid 9001 (status 0) and a paid 9002 (status 2). The tests check the tab
 * labels and the status name for each code. They check the operateorder form for cancel (0 → -1)
 * and pickup (2 → 3), the re-pay intent, and the detail's parcel rows, trace screen and per-goods
 * spec lines.
 */
package com.peldalix.client.order;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.model.parameter.PayParameter;
import com.peldalix.client.ui.adress.TraceActivity;
import com.peldalix.client.ui.order.OrderDetailsActivity;
import com.peldalix.client.ui.order.OrderListActivity;
import com.peldalix.client.ui.order.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static com.peldalix.client.order.Views.confirm;
import static com.peldalix.client.order.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders in four tabs, and what a customer can do with an order from the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OrderListTest {

    /**
     * ordersn is always "SN" plus the id, so each test can find an order's row by the text
     * "SN<id>" followed by its status name. Price, mobile and the single goods are the same for
     * every order.
     */
    static String order(int id, int status, int flag) {
        return "{\"orderid\":" + id + ",\"ordersn\":\"SN" + id + "\",\"createtime\":\"2024-05-01 10:00\",\"status\":" + status + ",\"orderFlag\":" + flag
                + ",\"refundflag\":0,\"noperiod\":0,\"sumprice\":\"22\",\"mobile\":\"13800000000\",\"sign\":\"\",\"isReassuring\":\"0\",\"awardFlag\":0,"
                + "\"goodsinfo\":[{\"idgoods\":\"11\",\"goodname\":\"丝绒文胸\",\"description\":\"黑色 75B\",\"imgpath\":\"\",\"marketprice\":22.0,\"count\":1}]}";
    }

    /**
     * Both orders come in one answer, 9001 first. The button lookups below rely on this: cancel
     * and pay land on 9001, and pickup lands on 9002.
     */
    static final String ORDERS = "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"fgnextpage\":0,\"list\":[" + order(9001, 0, 0) + "," + order(9002, 2, 0) + "]}}";

    @Test
    public void listsMyOrdersAndCancelsConfirmsAndPays() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/orderlist", ORDERS);
        backend.answer("/api-app.shop.example/qunamei/operateorder", "{\"code\":\"S_000001\",\"msg\":\"操作成功\"}");

        OrderListActivity screen = Screens.open(OrderListActivity.class);

        String shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("全部\n待支付\n已支付\n已收货"));
        assertTrue(shown, shown.contains("SN9001\n待支付"));
        assertTrue(shown, shown.contains("SN9002\n待取货"));
        // The list request carries the signed-in customer's id as uid, "42" here.
        assertEquals("42", Screens.form(backend.last("/orderlist")).get("uid"));
        // Opening the screen sends exactly four orderlist requests, one for each of the four tabs.
        assertEquals(4, backend.requests().stream().filter(r -> r.getPath().endsWith("/orderlist")).count());

        // cancel the unpaid order: status 0 → -1
        shown(screen, R.id.btn_order_cancel).performClick();
        // confirm() answers the confirmation dialog that the button opens. settle then lets the
        // operateorder request go out.
        confirm();
        Screens.settle();
        Map<String, String> cancel = Screens.form(backend.last("/operateorder"));
        assertEquals("9001", cancel.get("orderid"));
        // initialstatu carries the order's current status and orderstatu the status it should move
        // to. For the cancel this is 0 and -1.
        assertEquals("0", cancel.get("initialstatu"));
        assertEquals("-1", cancel.get("orderstatu"));

        // confirm pickup of the paid one: status 2 → 3
        shown(screen, R.id.btn_pick_up).performClick();
        confirm();
        Screens.settle();
        Map<String, String> pickup = Screens.form(backend.last("/operateorder"));
        assertEquals("9002", pickup.get("orderid"));
        assertEquals("2", pickup.get("initialstatu"));
        // The same form fields are used for pickup, this time with 2 and 3.
        assertEquals("3", pickup.get("orderstatu"));

        // pay again
        Button pay = (Button) shown(screen, R.id.btn_pay_btn);
        // The list answer is still ORDERS, so 9001 keeps status 0 and its pay button. The payment
        // intent carries a PayParameter under the key "PaymentActivity", with idorder "9001".
        pay.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9001", ((PayParameter) next.getSerializableExtra("PaymentActivity")).getIdorder());
    }

    @Test
    @Config(qualifiers = "w360dp-h8000dp")
    public void namesEachOrderStatus() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        // Nine orders in names order. 9101 and 9102 share status 0 and differ only in orderFlag (1
        // and 2), so orderFlag picks between the two unpaid names.
        backend.answer("/api-app.shop.example/qunamei/orderlist", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"fgnextpage\":0,\"list\":["
                + order(9101, 0, 1) + "," + order(9102, 0, 2) + "," + order(9103, -1, 0) + "," + order(9104, 1, 0) + "," + order(9105, 3, 0) + ","
                + order(9106, 4, 0) + "," + order(9107, 5, 0) + "," + order(9108, 6, 0) + "," + order(9109, 7, 0) + "]}}");

        String shown = Screens.texts(Screens.open(OrderListActivity.class));
        String[] names = {"待支付(预定)", "待支付(失效)", "已取消", "已支付", "已收货", "退货已申请", "待退款", "退换完成", "已完成"};
        for (int i = 0; i < names.length; i++) {
            // The trailing newline makes each match end at the name, e.g. "SN9101\n待支付(预定)\n". A
            // shorter name cannot then pass inside a longer one.
            assertTrue(shown, shown.contains("SN" + (9101 + i) + "\n" + names[i] + "\n"));
        }
    }

    @Test
    public void followsAnOrderInItsDetailAndTraceAndConfirmsPickupThere() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/orderlist", ORDERS);
        // Reuses the status-2 detail from ReturnTest. The replace splices isReassuring "2" and one
        // parcel with two traces in front of "sumprice". The trace times are epoch milliseconds.
        backend.answer("/api-app.shop.example/qunamei/orderdetail", ReturnTest.detail(2).replace("\"sumprice\"", "\"isReassuring\":\"2\",\"logisticsList\":[{\"logisticCode\":\"YT123\","
                + "\"expressName\":\"圆通速递\",\"traces\":[{\"acceptStation\":\"广州已揽收\",\"acceptTime\":\"1714622400000\"},{\"acceptStation\":\"深圳已签收\",\"acceptTime\":\"1714708800000\"}]}],\"sumprice\""));
        backend.answer("/api-app.shop.example/qunamei/operateorder", "{\"code\":\"S_000001\",\"msg\":\"操作成功\"}");

        OrderListActivity list = Screens.open(OrderListActivity.class);
        // rl_center rows follow ORDERS, so index 1 opens 9002.
        Views.allShown(list.getWindow().getDecorView(), R.id.rl_center).get(1).performClick();
        OrderDetailsActivity detail = Screens.open(OrderDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        // The detail answer names order 9003, but the request must carry 9002, the id of the
        // tapped list entry.
        assertEquals("9002", Screens.form(backend.last("/orderdetail")).get("orderid"));
        String shown = Screens.texts(detail);
        assertTrue(shown, shown.contains("已支付\n已发货\n已收货"));
        assertTrue(shown, shown.contains("广州已揽收"));

        ((ViewGroup) shown(detail, R.id.root_logisticsList)).getChildAt(0).performClick();
        TraceActivity trace = Screens.open(TraceActivity.class, shadowOf(detail).getNextStartedActivity());
        shown = Screens.texts(trace);
        assertTrue(shown, shown.contains("运单编号：YT123\n物流公司：圆通速递\n广州已揽收"));
        assertTrue(shown, shown.contains("深圳已签收"));

        // Pickup from the detail also sends 9002 rather than the 9003 in the detail answer, with
        // the same 2 → 3 move as in the list.
        shown(detail, R.id.btn_pick_up).performClick();
        confirm();
        Screens.settle();
        Map<String, String> pickup = Screens.form(backend.last("/operateorder"));
        assertEquals("9002", pickup.get("orderid"));
        assertEquals("2", pickup.get("initialstatu"));
        assertEquals("3", pickup.get("orderstatu"));
    }

    @Test
    public void theDetailShowsEachGoodsOwnSpecsAndAParcelWithoutTracesYet() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/orderlist", ORDERS);
        // The first replace adds a second goods after the only "periodno":0}] in the detail, and
        // only this goods has goodsExtendInfo. The second replace adds a parcel whose traces list
        // is empty.
        backend.answer("/api-app.shop.example/qunamei/orderdetail", ReturnTest.detail(2)
                .replace("\"periodno\":0}]", "\"periodno\":0},{\"goodname\":\"蕾丝文胸\",\"description\":\"\",\"marketprice\":199.0,\"count\":1,\"periodno\":0,"
                        + "\"goodsExtendInfo\":[{\"type\":\"文胸\",\"color\":\"黑色\",\"name\":\"A款\",\"size\":\"75B\",\"count\":1}]}]")
                .replace("\"sumprice\"", "\"isReassuring\":\"2\",\"logisticsList\":[{\"logisticCode\":\"YT124\",\"expressName\":\"圆通速递\",\"traces\":[]}],\"sumprice\""));

        OrderListActivity list = Screens.open(OrderListActivity.class);
        Views.allShown(list.getWindow().getDecorView(), R.id.rl_center).get(1).performClick();
        OrderDetailsActivity detail = Screens.open(OrderDetailsActivity.class, shadowOf(list).getNextStartedActivity());

        // the parcel has no traces yet, and its row is still shown
        assertEquals(1, ((ViewGroup) shown(detail, R.id.root_logisticsList)).getChildCount());
        // only the second goods has spec lines, and they are its own
        List<View> types = Views.allShown(detail.getWindow().getDecorView(), R.id.tv_extend_type);
        // Exactly one spec line is shown, because the first goods has no goodsExtendInfo.
        assertEquals(1, types.size());
        // type and color are joined as type(color): "文胸" and "黑色" give "文胸(黑色)".
        assertEquals("文胸(黑色)", ((TextView) types.get(0)).getText().toString());
        assertEquals("蕾丝文胸", ((TextView) Views.row(types.get(0)).findViewById(R.id.tv_goods_name)).getText().toString());
        // name, a space, size, "x" and count: "A款", "75B" and 1 give "A款 75Bx1".
        assertEquals("A款 75Bx1", ((TextView) Views.allShown(detail.getWindow().getDecorView(), R.id.tv_extend_name).get(0)).getText().toString());
    }
}

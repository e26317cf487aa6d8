/*
 * Walks the points screens against stubbed score_exchange and find_content answers. The root lists
 * the user's score and activities, an activity opens its goods list, and a goods opens the
 * exchange through Score_SettlementActivity.launcher. The redeem_now answer decides whether the
 * list header's available points drop and the exchange orders open. Other tests cover the points
 * log, confirming an exchange order, earning points by a typed or scanned code, the total kept in
 * preferences, and refreshing a list that failed to load. Each answer is set on the backend before
 * the screen that asks for it opens.
 */
package com.peldalix.client.points;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.ui.goods.GoodsDetailsActivity;
import com.peldalix.client.ui.salesmanage.GoodsOrderTitileActivity;
import com.peldalix.client.ui.salesmanage.VerificationActivity;
import com.peldalix.client.ui.score.MyScoreActivity;
import com.peldalix.client.ui.score.MyScoreDetailActivity;
import com.peldalix.client.ui.score.ScoreRootActivity;
import com.peldalix.client.ui.score.Score_SettlementActivity;
import com.peldalix.client.ui.score.Score_goodsListActivity;
import com.peldalix.client.ui.zxing.android.CaptureActivity;

import com.thefinestartist.utils.preferences.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static com.peldalix.client.order.Views.allShown;
import static com.peldalix.client.order.Views.row;
import static com.peldalix.client.order.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points mall and its exchange, my points log and exchange orders, earning points by code or scan. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PointsTest {

    /**
     * 500 points in all and one activity, act_id 3, with 300 available; the goods list header
     * starts from that 300.
     */
    static final String USER_SCORE = "{\"code\":\"1\",\"data\":{\"sum_score\":500,\"score_rule\":\"1元=1积分\",\"act_scores\":[{\"act_id\":3,\"act_name\":\"春季积分\",\"score_name\":\"春季可用积分\","
            + "\"act_score\":300,\"score_date\":\"积分于2030年12月31日前有效\",\"available_score\":\"300\",\"no_available_score\":\"200\",\"no_available_tip\":\"\"}]}}";

    @Test
    public void exchangesGoodsInThePointsMall() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api/v4/score_exchange/user_score", USER_SCORE);
        // Two mall goods: 11 at 120 points and 12 at 200.
        backend.answer("/api/v4/score_exchange/score_goods", "{\"code\":\"1\",\"data\":[{\"goods_id\":\"11\",\"goods_type\":\"\",\"goods_title\":\"丝绒文胸\",\"goods_img\":\"\",\"goods_price\":\"199\",\"goods_exchange_score\":120,\"tips\":\"每人限兑1件\"},"
                + "{\"goods_id\":\"12\",\"goods_type\":\"week_new_update\",\"goods_title\":\"真丝睡衣\",\"goods_img\":\"\",\"goods_price\":\"299\",\"goods_exchange_score\":200,\"tips\":\"\"}]}");
        // The exchange page for goods 11: one piece, 120 points in all.
        backend.answer("/api/v4/score_exchange/settlement_center", "{\"code\":\"1\",\"data\":{\"store_name\":\"佩达丽思旗舰店\",\"mobile\":\"020-1234\",\"address\":\"天河路1号\","
                + "\"goods_title\":\"丝绒文胸\",\"goods_img\":\"\",\"goods_property\":\"黑色 75B\",\"goods_exchange_score\":120,\"goods_num\":\"1\",\"sum_score\":120}}");
        // Code 1 counts as a finished exchange, and its msg is the success text.
        backend.answer("/api/v4/score_exchange/redeem_now", "{\"code\":\"1\",\"msg\":\"兑换成功\"}");

        ScoreRootActivity root = Screens.open(ScoreRootActivity.class);
        String shown = Screens.texts(root);
        assertTrue(shown, shown.contains("500"));
        assertTrue(shown, shown.contains("春季积分"));
        // The root asks for the score with the signed-in customer's id, 42.
        assertEquals("42", Screens.form(backend.last("/user_score")).get("user_id"));

        ((android.view.View) shown(root, R.id.act_name).getParent()).performClick();
        // The tap on the activity row's parent opens its goods list, which asks score_goods with
        // act_id 3 and heads itself with the activity's available points.
        Score_goodsListActivity list = Screens.open(Score_goodsListActivity.class, shadowOf(root).getNextStartedActivity());
        shown = Screens.texts(list);
        assertTrue(shown, shown.contains("丝绒文胸"));
        assertTrue(shown, shown.contains("120积分"));
        assertTrue(shown, shown.contains("真丝睡衣"));
        assertTrue(shown, shown.contains("春季可用积分\n300"));
        assertEquals("3", Screens.form(backend.last("/score_goods")).get("act_id"));

        // Views.row lifts the score text to its whole row; tapping the row opens the goods detail
        // with the goods id and its 120 points as form_score.
        row(shown(list, R.id.goods_exchange_score)).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(120, details.getIntExtra("form_score", 0));
        assertEquals("11", ((GoodsModel) details.getSerializableExtra("GoodsDetailsActivity")).getGoodsID());

        // the goods screen's points button opens the exchange with the goods, the count and no size
        Score_SettlementActivity.launcher.start(list, "11", "1", null);
        // The launcher only starts the screen; Screens.open then builds it from the intent the
        // list recorded.
        Score_SettlementActivity exchange = Screens.open(Score_SettlementActivity.class, shadowOf(list).getNextStartedActivity());
        shown = Screens.texts(exchange);
        assertTrue(shown, shown.contains("佩达丽思旗舰店"));
        assertTrue(shown, shown.contains("120积分"));
        ((EditText) exchange.findViewById(R.id.edt_goods_msg)).setText("周末取");
        exchange.findViewById(R.id.btn_pay_now).performClick();
        Screens.settle();

        // The exchange sends the goods, the count and the remark typed into edt_goods_msg.
        Map<String, String> sent = Screens.form(backend.last("/redeem_now"));
        assertEquals("11", sent.get("goods_id"));
        assertEquals("1", sent.get("goods_num"));
        assertEquals("周末取", sent.get("remark"));
        // Success opens MyScoreActivity on tab 1 and closes the exchange.
        Intent orders = shadowOf(exchange).getNextStartedActivity();
        assertEquals(MyScoreActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("tab", 0));
        assertTrue(exchange.isFinishing());
        // the list's header drops by the exchange, and the root asks for the score again
        shown = Screens.texts(list);
        // 300 − 120 leaves 180 in the list's header.
        assertTrue(shown, shown.contains("春季可用积分\n180"));
        assertEquals(2, backend.requests().stream().filter(r -> r.getPath().endsWith("/user_score")).count());
    }

    @Test
    public void showsMyPointsLogAndConfirmsAnExchangeOrder() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        // One log entry; every score_list call gets this same answer, so both tabs of the log show
        // it.
        backend.answer("/api/v4/score_exchange/score_list", "{\"code\":\"1\",\"data\":[{\"score_id\":1,\"create_time\":\"2024-05-01\",\"goods_title\":\"丝绒文胸\",\"scores\":120,"
                + "\"user_name\":\"小美\",\"head_img\":\"\",\"order_sn\":\"EX77\",\"act_name\":\"春季积分\",\"act_color\":\"#E10031\",\"tips\":\"购物赠送\"}]}");
        backend.answer("/api/v4/score_exchange/exchange_order_detail", "{\"code\":\"1\",\"data\":{\"order_id\":\"501\",\"order_sn\":\"EX77\",\"act_name\":\"春季积分\",\"create_time\":\"2024-05-02\","
                + "\"status\":1,\"goods_img\":\"\",\"goods_title\":\"丝绒文胸\",\"goods_property\":\"黑色 75B\",\"goods_exchange_score\":\"120\",\"goods_price\":\"199\",\"goods_num\":\"1\"}}");
        backend.answer("/api/v4/score_exchange/updexchange_order", "{\"code\":\"1\",\"msg\":\"ok\"}");

        // On opening, the log asks for page 1 of type 1.
        MyScoreActivity log = Screens.open(MyScoreActivity.class);
        String shown = Screens.texts(log);
        assertTrue(shown, shown.contains("积分获取"));
        assertTrue(shown, shown.contains("购物赠送"));
        Map<String, String> asked = Screens.form(backend.last("/score_list"));
        assertEquals("1", asked.get("type"));
        assertEquals("1", asked.get("page"));

        ((ViewPager) log.findViewById(R.id.viewpager)).setCurrentItem(1);
        Screens.settle();
        // The pager's second tab loads its own list as type 2.
        assertEquals("2", Screens.form(backend.last("/score_list")).get("type"));
        // get(1) takes the second tips view in the window, and tapping its row opens the detail
        // with order_sn EX77.
        row(allShown(log.getWindow().getDecorView(), R.id.tips).get(1)).performClick();
        Intent detail = shadowOf(log).getNextStartedActivity();
        assertEquals("EX77", detail.getStringExtra("order_sn"));

        MyScoreDetailActivity order = Screens.open(MyScoreDetailActivity.class, detail);
        shown = Screens.texts(order);
        assertTrue(shown, shown.contains("订单编号：EX77"));
        assertTrue(shown, shown.contains("已兑换"));
        // Confirming a status-1 order (已兑换) sends its id 501 with status 2, and the page then
        // reads 已完成.
        shown(order, R.id.comfire).performClick();
        Screens.settle();
        Map<String, String> confirmed = Screens.form(backend.last("/updexchange_order"));
        assertEquals("501", confirmed.get("order_id"));
        assertEquals("2", confirmed.get("status"));
        assertTrue(Screens.texts(order).contains("已完成"));
    }

    @Test
    public void earnsPointsWithATypedOrScannedCode() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        // Two log entries of 30 and 20 points; the page shows their sum, 50.
        backend.answer("/api/find_content/scores_info", "{\"code\":\"1\",\"data\":[{\"msg\":\"扫码积分\",\"scores\":30,\"log_time\":\"2024-05-01\"},{\"msg\":\"购物积分\",\"scores\":20,\"log_time\":\"2024-05-02\"}]}");
        backend.answer("/api/find_content/upd_scores", "{\"code\":\"1\",\"msg\":\"积分已到账\"}");

        GoodsOrderTitileActivity points = Screens.open(GoodsOrderTitileActivity.class);
        String shown = Screens.texts(points);
        assertTrue(shown, shown.contains("50"));
        assertTrue(shown, shown.contains("扫码积分"));

        points.findViewById(R.id.btn_buy).performClick();
        // btn_buy opens the code screen from the intent the points page recorded.
        VerificationActivity code = Screens.open(VerificationActivity.class, shadowOf(points).getNextStartedActivity());
        ((EditText) code.findViewById(R.id.query)).setText("81160147274006671123");
        // commit sends the typed code as type scan with the user id, and the answer's msg shows as
        // a toast.
        code.findViewById(R.id.commit).performClick();
        Screens.settle();
        Map<String, String> sent = Screens.form(backend.last("/upd_scores"));
        assertEquals("42", sent.get("user_id"));
        assertEquals("scan", sent.get("type"));
        assertEquals("81160147274006671123", sent.get("code"));
        assertTrue(ShadowToast.showedToast("积分已到账"));

        // the scan: the scanner stand-in takes the code typed in and hands it back
        shadowOf(code.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // With the camera permission granted first, search_one starts CaptureActivity.
        code.findViewById(R.id.search_one).performClick();
        Intent scan = shadowOf(code).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        CaptureActivity scanner = Screens.open(CaptureActivity.class, scan);
        ((EditText) scanner.findViewById(R.id.edt_code)).setText("320544763942");
        scanner.findViewById(R.id.btn_confirm).performClick();
        // The result the scanner set is handed to the code screen with receiveResult, paired with
        // the scan intent, and that result fills the query field.
        shadowOf(code).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("320544763942", ((EditText) code.findViewById(R.id.query)).getText().toString());
    }

    @Test
    public void sumsThePointsAnExchangeTakesAndTheLogHolds() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api/v4/score_exchange/user_score", USER_SCORE);
        // One goods, 12, at 120 points.
        backend.answer("/api/v4/score_exchange/score_goods", "{\"code\":\"1\",\"data\":[{\"goods_id\":\"12\",\"goods_type\":\"week_new_update\",\"goods_title\":\"真丝睡衣\",\"goods_img\":\"\",\"goods_price\":\"299\",\"goods_exchange_score\":120,\"tips\":\"\"}]}");
        // Two pieces at 120 points make a settlement sum of 240.
        backend.answer("/api/v4/score_exchange/settlement_center", "{\"code\":\"1\",\"data\":{\"store_name\":\"佩达丽思旗舰店\",\"mobile\":\"020-1234\",\"address\":\"天河路1号\","
                + "\"goods_title\":\"真丝睡衣\",\"goods_img\":\"\",\"goods_property\":\"白色 M\",\"goods_exchange_score\":120,\"goods_num\":\"2\",\"sum_score\":240}}");
        // Code 0 is a refusal, and its msg shows as a toast; a success answer replaces it further
        // down.
        backend.answer("/api/v4/score_exchange/redeem_now", "{\"code\":\"0\",\"msg\":\"积分不足\"}");

        ScoreRootActivity root = Screens.open(ScoreRootActivity.class);
        ((android.view.View) shown(root, R.id.act_name).getParent()).performClick();
        Score_goodsListActivity list = Screens.open(Score_goodsListActivity.class, shadowOf(root).getNextStartedActivity());
        // The fourth argument, 5, reaches settlement_center as property_ids.
        Score_SettlementActivity.launcher.start(list, "12", "2", "5");
        Score_SettlementActivity exchange = Screens.open(Score_SettlementActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(Screens.texts(exchange).contains("240积分"));
        assertEquals("5", Screens.form(backend.last("/settlement_center")).get("property_ids"));

        // refused: nothing is taken off and the exchange stays open
        exchange.findViewById(R.id.btn_pay_now).performClick();
        Screens.settle();
        assertTrue(ShadowToast.showedToast("积分不足"));
        assertFalse(exchange.isFinishing());
        assertTrue(Screens.texts(list), Screens.texts(list).contains("春季可用积分\n300"));

        // done: the whole sum of the two pieces is taken off
        backend.answer("/api/v4/score_exchange/redeem_now", "{\"code\":\"1\",\"msg\":\"兑换成功\"}");
        exchange.findViewById(R.id.btn_pay_now).performClick();
        Screens.settle();
        assertTrue(exchange.isFinishing());
        // 300 − 240 leaves 60: the whole settlement sum is taken, not the per-piece 120.
        assertTrue(Screens.texts(list), Screens.texts(list).contains("春季可用积分\n60"));

        // the points page shows the total kept from the personal centre over the sum of its log
        backend.answer("/api/find_content/scores_info", "{\"code\":\"1\",\"data\":[{\"msg\":\"扫码积分\",\"scores\":30,\"log_time\":\"2024-05-01\"},{\"msg\":\"购物积分\",\"scores\":20,\"log_time\":\"2024-05-02\"}]}");
        // Stored under jf before the page opens; the backdrop must show 880, not the log's 30 + 20
        // = 50.
        PreferencesUtil.put("jf", 880);
        GoodsOrderTitileActivity points = Screens.open(GoodsOrderTitileActivity.class);
        assertEquals("880", ((TextView) points.findViewById(R.id.backdrop)).getText().toString());
    }

    @Test
    public void aMallThatFailedToLoadShowsItIsEmptyWhenPulledAgain() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api/v4/score_exchange/user_score", USER_SCORE);
        // Built through a controller the test keeps, so it can destroy the root at the end.
        ActivityController<ScoreRootActivity> root = Robolectric.buildActivity(ScoreRootActivity.class).setup();
        Screens.settle();
        ((android.view.View) shown(root.get(), R.id.act_name).getParent()).performClick();
        // No score_goods answer has been set yet in this test, and the list shows its load-failed
        // text.
        Score_goodsListActivity list = Screens.open(Score_goodsListActivity.class, shadowOf(root.get()).getNextStartedActivity());
        assertTrue(Screens.texts(list), Screens.texts(list).contains("数据加载失败，请稍后重试"));

        // a pull ends in the refresh listener the list gave its layout
        backend.answer("/api/v4/score_exchange/score_goods", "{\"code\":\"1\",\"data\":[]}");
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener; the test
        // reads it by reflection and calls onRefresh, which is where a pull gesture ends.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        Screens.settle();
        String shown = Screens.texts(list);
        // The empty data list replaces the failure text with the no-data text.
        assertTrue(shown, shown.contains("暂无数据") && !shown.contains("数据加载失败，请稍后重试"));
        root.destroy();
    }
}

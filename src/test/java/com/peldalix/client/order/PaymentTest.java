/*
 * Pays order 9001 on the payment screen with each channel the paybank answer offers. WeChat ends
 * with a not-installed toast, Alipay lands on the order list, and the bank channel is checked by
 * the form it sends. answerFromWeChat replays WeChat's callback into the app's entry screen
 * through the open SDK, so each result code can be checked. A card at no cost reaches payment
 * through PaymentActivity.start and otopaybank.
 */
package com.peldalix.client.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.peldalix.client.R;
import com.peldalix.client.model.parameter.PayParameter;
import com.peldalix.client.ui.order.OrderListActivity;
import com.peldalix.client.ui.order.PaymentActivity;
import com.peldalix.client.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay an order. The payment services can't be had here, so every channel ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Three channels in list order: row 0 is WeChat (idbank 6), row 1 Alipay (idbank 8), and row 2
     * a bank paying 22 in 3 periods of 7.33 with interest-rate id 12. payWithRow counts rows in
     * this order.
     */
    static final String BANKS = "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"ordersn\":\"SN9001\",\"goodsprice\":22.0,\"bankinfo\":["
            + "{\"idbank\":6,\"bnkpic2txt1\":\"微信支付\",\"bnkpic2txt2\":\"\",\"evpprice\":22.0,\"noperiod\":0,\"idInterestrate\":0},"
            + "{\"idbank\":8,\"bnkpic2txt1\":\"支付宝\",\"bnkpic2txt2\":\"\",\"evpprice\":22.0,\"noperiod\":0,\"idInterestrate\":0},"
            + "{\"idbank\":1,\"bnkpic2txt1\":\"招商银行\",\"bnkpic2txt2\":\"分期\",\"evpprice\":7.33,\"noperiod\":3,\"idInterestrate\":12}]}}";

    /**
     * The paybank answer is set before the screen opens, because the screen asks for it on
     * opening; the order goes in as a PayParameter under the PaymentActivity extra.
     */
    static PaymentActivity openPayment(BackendStandIn backend) {
        backend.answer("/api-app.shop.example/qunamei/paybank", BANKS);
        PayParameter order = new PayParameter();
        order.setIdorder("9001");
        return Screens.open(PaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("PaymentActivity", order));
    }

    /** Opens WXPayEntryActivity with a pay answer as WeChat sends it back to <package>.wxapi.WXPayEntryActivity. */
    static WXPayEntryActivity answerFromWeChat(int errCode) {
        // PayResp.toBundle writes the result code into the bundle that the entry screen reads.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The args address the app's own package and WXPayEntryActivity, so send starts that
        // screen through the application context.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Robolectric records that start on the application rather than on a screen, so the intent
        // is taken from there and opened.
        return Screens.open(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void paysAnOrderWithWeChatWhichIsNotThere() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        // The pay answer's obj is itself a JSON string of WeChat order fields, escaped once more
        // inside the outer JSON.
        backend.answer("/api-app.shop.example/qunamei/pay", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":"
                + "\"{\\\"appid\\\":\\\"wx1\\\",\\\"partnerid\\\":\\\"p1\\\",\\\"prepayid\\\":\\\"pre1\\\",\\\"noncestr\\\":\\\"n\\\",\\\"timestamp\\\":\\\"1\\\",\\\"packageing\\\":\\\"Sign=WXPay\\\",\\\"sign\\\":\\\"s\\\"}\"}");
        PaymentActivity screen = openPayment(backend);

        String shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("微信支付"));
        assertTrue(shown, shown.contains("支付宝"));
        assertTrue(shown, shown.contains("￥22.00"));
        assertEquals("9001", Screens.form(backend.last("/paybank")).get("idorder"));

        // No row was tapped, so the first channel, WeChat with idbank 6, is the one paid.
        screen.findViewById(R.id.btn_ok).performClick();
        Screens.settle();

        Map<String, String> pay = Screens.form(backend.last("/qunamei/pay"));
        assertEquals("9001", pay.get("idorder"));
        assertEquals("6", pay.get("idbank"));
        assertTrue(ShadowToast.showedToast("微信客户端未安装"));
    }

    @Test
    public void eachWeChatPayCodeShowsItsToastAndAllLeadToTheOrderList() throws Exception {
        Screens.backend();
        Screens.signInCustomer();
        // Four codes but three toasts: toasts[t] belongs to codes[t], and ERR_UNSUPPORT at index 3
        // has no toast.
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_COMM, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_UNSUPPORT};
        String[] toasts = {"支付成功", "支付异常", "支付已取消"};
        for (int i = 0; i < codes.length; i++) {
            ShadowToast.reset();
            WXPayEntryActivity entry = answerFromWeChat(codes[i]);
            for (int t = 0; t < toasts.length; t++) {
                // A toast must show exactly when t equals i, so for i = 3 none of the three may
                // show; the failure message names the code and the toast.
                assertEquals(codes[i] + " " + toasts[t], t == i, ShadowToast.showedToast(toasts[t]));
            }
            assertEquals(OrderListActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
            assertTrue(entry.isFinishing());
        }
    }

    @Test
    public void aCardAtNoCostIsSentOnToPayment() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/otopaybank", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":["
                + "{\"idbank\":12,\"bnkpic2txt1\":\"银联在线支付\",\"evpprice\":0,\"noperiod\":0,\"idInterestrate\":0}]}");
        // A plain Activity acts as the caller, so the intent that PaymentActivity.start fires can
        // be read from its shadow.
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentActivity.start(card, "0", "9");
        PaymentActivity screen = Screens.open(PaymentActivity.class, shadowOf(card).getNextStartedActivity());
        screen.findViewById(R.id.btn_ok).performClick();
        Screens.settle();
        // The free card's price reaches otopay as 0.
        assertEquals("0", Screens.form(backend.last("/otopay")).get("price"));
    }

    /** Taps the pay channel in the given row of the list (after its headers), then 确定. */
    private static void payWithRow(PaymentActivity screen, int row) {
        // getChildAt counts laid-out children, which match adapter positions only while the list
        // sits at its top; the header count is added because headers come before the data rows.
        ListView banks = (ListView) screen.findViewById(R.id.lv_data);
        int position = banks.getHeaderViewsCount() + row;
        banks.performItemClick(banks.getChildAt(position), position, position);
        screen.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void paysWithAlipayWhichAnswersUnpaidAndLeadsToTheOrderList() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/pay", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":\"app_id=2021&method=alipay.trade.app.pay&sign=s\"}");
        PaymentActivity screen = openPayment(backend);
        payWithRow(screen, 1);
        Intent next = null;
        // Polls up to 15 settle rounds for the next started screen; if none comes, next stays null
        // and the last assert throws.
        for (int i = 0; i < 15 && next == null; i++) {
            Screens.settle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals("8", Screens.form(backend.last("/qunamei/pay")).get("idbank"));
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aBankOnInstalmentsSendsItsOwnPeriods() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/pay", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":\"http://pay.example/9001\"}");
        PaymentActivity screen = openPayment(backend);
        // Row 2 is the bank, whose own noperiod 3 and idInterestrate 12 go out with idbank 1.
        payWithRow(screen, 2);
        Screens.settle();

        Map<String, String> pay = Screens.form(backend.last("/qunamei/pay"));
        assertEquals("1", pay.get("idbank"));
        assertEquals("3", pay.get("noperiod"));
        assertEquals("12", pay.get("idInterestrate"));
    }
}

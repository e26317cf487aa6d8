/*
 * Drives the my-cards screen against canned backend answers. It checks that the two tabs ask for
 * status 0 and 1, and that tapping the type-1 card starts WebActivity. Tapping the type-9 card
 * starts PaymentActivity with the card's price as the "money" extra. That intent is then opened
 * and its pay button tapped. The test checks the otopay form fields and that WebActivity starts
 * with the address returned by otopay.
 */
package com.peldalix.client.order;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.peldalix.client.R;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.order.PaymentActivity;
import com.peldalix.client.ui.version243submeal.MyCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import android.view.View;

import server.BackendStandIn;
import testing.Screens;

import static com.peldalix.client.order.Views.allShown;
import static com.peldalix.client.order.Views.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My cards, usable and used; a card opens its page, a type-9 card is bought through the payment screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CardTest {

    /**
     * Two cards in a fixed order. The first is type 1 with a link_url and a deadline text; the
     * second is type 9 with price "199" and no link. The row taps below go by index, so
     * rows.get(0) is card 3 and rows.get(1) is card 9 only while this order holds.
     */
    static final String CARDS = "{\"code\":\"1\",\"data\":["
            + "{\"type\":1,\"card_id\":\"3\",\"card_pic\":\"\",\"price\":\"20\",\"link_url\":\"https://card.example/3\",\"oto_user\":\"\",\"oto_pwd\":\"\",\"rule_pic\":\"\",\"deadline\":\"有效期至2030-01-01\"},"
            + "{\"type\":9,\"card_id\":\"9\",\"card_pic\":\"\",\"price\":\"199\",\"link_url\":\"\",\"oto_user\":\"\",\"oto_pwd\":\"\",\"rule_pic\":\"\",\"deadline\":\"\"}]}";

    @Test
    public void showsMyCardsAndBuysTheOtoCard() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        // Every answer is registered before the screen opens, because opening it already sends the
        // list request for the first tab.
        backend.answer("/api/v3/app_ver/myCardList", CARDS);
        // Only one channel, idbank 12, is offered, so tapping the pay button without choosing a
        // row still sends bankId "12".
        backend.answer("/api-app.shop.example/qunamei/otopaybank", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":["
                + "{\"idbank\":12,\"bnkpic2txt1\":\"银联在线支付\",\"evpprice\":0,\"noperiod\":0,\"idInterestrate\":0}]}");
        backend.answer("/api-app.shop.example/qunamei/otopay", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":\"https://pay.example/h5\"}");

        MyCardActivity cards = Screens.open(MyCardActivity.class);
        String shown = Screens.texts(cards);
        assertTrue(shown, shown.contains("卡券\n已用／过期券"));
        assertTrue(shown, shown.contains("有效期至2030-01-01"));
        // The first tab loads with status "0". Switching to the second page must send a new
        // request with status "1".
        assertEquals("0", Screens.form(backend.last("/myCardList")).get("status"));
        ViewPager tabs = (ViewPager) cards.findViewById(R.id.viewpager);
        tabs.setCurrentItem(1);
        // settle runs the queued work so that the page change's request is recorded before last()
        // reads it.
        Screens.settle();
        assertEquals("1", Screens.form(backend.last("/myCardList")).get("status"));
        // Goes back to the first page so that the card rows collected next are the usable cards
        // from CARDS.
        tabs.setCurrentItem(0);
        Screens.settle();

        // The shown card_num views come back in screen order. row(...) climbs to the row holding
        // each one, and the click is sent to that row.
        List<View> rows = allShown(cards.getWindow().getDecorView(), R.id.card_num);
        row(rows.get(0)).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
        row(rows.get(1)).performClick();
        Intent buy = shadowOf(cards).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), buy.getComponent().getClassName());
        // The price string is carried through unchanged: "199" in, "199" out.
        assertEquals("199", buy.getStringExtra("money"));

        PaymentActivity pay = Screens.open(PaymentActivity.class, buy);
        shown = Screens.texts(pay);
        assertTrue(shown, shown.contains("银联在线支付"));
        // The same price is shown with a currency sign and two decimals: "199" becomes "￥199.00".
        assertTrue(shown, shown.contains("￥199.00"));
        pay.findViewById(R.id.btn_ok).performClick();
        Screens.settle();

        Map<String, String> sent = Screens.form(backend.last("/otopay"));
        // ticketId is the card_id of the bought card, bankId is idbank 12 from otopaybank, and
        // price is the card's "199".
        assertEquals("9", sent.get("ticketId"));
        assertEquals("12", sent.get("bankId"));
        assertEquals("199", sent.get("price"));
        Intent h5 = shadowOf(pay).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), h5.getComponent().getClassName());
        // The "date" extra carries the obj string of the otopay answer, unchanged.
        assertEquals("https://pay.example/h5", h5.getStringExtra("date"));
    }
}

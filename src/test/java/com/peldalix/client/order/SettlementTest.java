/*
 * Places orders from the settlement screen and checks its sums. The goods lines are totalled and
 * the store discount taken off. A coupon card picked on SelectCardActivity is applied or removed,
 * and produceorder's answer opens payment with the new order id. A third test unfolds a gift
 * ticket in GiftlistActivity and scrolls it out of sight, to check that rows reused by the list
 * don't show its detail.
 */
package com.peldalix.client.order;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.peldalix.client.R;
import com.peldalix.client.model.SettlementResults;
import com.peldalix.client.model.parameter.PayParameter;
import com.peldalix.client.model.parameter.SettlementParameter;
import com.peldalix.client.ui.order.PaymentActivity;
import com.peldalix.client.ui.order.SelectCardActivity;
import com.peldalix.client.ui.order.SettlementActivity;
import com.peldalix.client.ui.storegoodsinfo.GiftlistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.peldalix.client.order.Views.shown;
import static org.robolectric.Shadows.shadowOf;

/** Settle the cart's items, pick a coupon card, leave a remark and place the order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SettlementTest {

    /**
     * The goods total is 10 × 2 + 5 × 1 = 25; the discount of 3 leaves 22, the figure the first
     * test expects.
     */
    static final String SETTLEMENT = "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"storename\":\"佩达丽思旗舰店\",\"tel\":\"020-1234\",\"address\":\"天河路1号\",\"canAddress\":1,"
            + "\"list\":[{\"goodname\":\"丝绒文胸\",\"marketprice\":10.0,\"count\":2,\"goodsExtend\":[]},{\"goodname\":\"睡衣\",\"marketprice\":5.0,\"count\":1,\"goodsExtend\":[]}],"
            + "\"discountsVtos\":[{\"discounts\":\"满20减3\",\"amount\":3}]}}";

    /**
     * Cards 3 (worth 20) and 4 (worth 50, no deadline); which of them are usable comes from the
     * cashList answer, not from this list.
     */
    static final String CARDS = "{\"code\":\"1\",\"data\":[{\"type\":1,\"card_id\":\"3\",\"card_pic\":\"\",\"price\":\"20\",\"link_url\":\"\",\"oto_user\":\"\",\"oto_pwd\":\"\",\"rule_pic\":\"\",\"deadline\":\"2030-01-01\"},"
            + "{\"type\":1,\"card_id\":\"4\",\"card_pic\":\"\",\"price\":\"50\",\"link_url\":\"\",\"oto_user\":\"\",\"oto_pwd\":\"\",\"rule_pic\":\"\",\"deadline\":\"\"}]}";

    @Test
    public void settlesTheCartWithACouponAndPlacesTheOrder() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/storegoodsinfo", SETTLEMENT);
        // Only card 3 is usable here, which the screen reports as one usable coupon.
        backend.answer("/api/v4/cards/cashList", "{\"code\":\"1\",\"data\":{\"card_id\":[\"3\"]}}");
        backend.answer("/api/v3/app_ver/myCardList", CARDS);
        backend.answer("/api-app.shop.example/qunamei/produceorder", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"idorder\":\"9001\"}}");

        SettlementParameter cart = new SettlementParameter();
        cart.setIdcar(new ArrayList<>(Arrays.asList(5, 6)));
        // The cart ids 5 and 6 go in as a SettlementParameter under the SettlementActivity extra.
        SettlementActivity screen = Screens.open(SettlementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettlementActivity.class).putExtra("SettlementActivity", cart));

        String shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("佩达丽思旗舰店"));
        assertTrue(shown, shown.contains("丝绒文胸"));
        assertTrue(shown, shown.contains("￥22"));
        assertTrue(shown, shown.contains("￥可用礼券1张"));
        // cashList is asked with the goods total before the discount, 25.00, not 22.
        assertEquals("25.00", Screens.form(backend.last("/cashList")).get("price"));

        // the coupon bar opens the card list, filtered to the usable card 3; tapping it applies 20
        shown(screen, R.id.use_card).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectCardActivity.class.getName(), pick.getComponent().getClassName());
        // Opening the picker from the captured intent and tapping its one shown card image picks
        // card 3 and closes the picker.
        SelectCardActivity cards = Screens.open(SelectCardActivity.class, pick);
        shown(cards, R.id.image).performClick();
        Screens.settle();
        assertTrue(cards.isFinishing());
        shown = Screens.texts(screen);
        // 22 − 20 leaves 2, and the card shows as a deduction of 20.
        assertTrue(shown, shown.contains("￥2"));
        assertTrue(shown, shown.contains("-￥20.0"));

        ((EditText) shown(screen, R.id.edit_item_number)).setText("下午送");
        screen.findViewById(R.id.btn_submit).performClick();
        Screens.settle();

        // The order carries the customer id, the picked card as idticket and the typed remark; the
        // idorder 9001 from the answer is passed on to PaymentActivity.
        Map<String, String> order = Screens.form(backend.last("/produceorder"));
        assertEquals("42", order.get("uid"));
        assertEquals("3", order.get("idticket"));
        assertEquals("下午送", order.get("remark"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9001", ((PayParameter) next.getSerializableExtra("PaymentActivity")).getIdorder());
    }

    @Test
    public void totalsTheGoodsTimesTheCountLessDiscountAndCardButNeverBelowZero() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/storegoodsinfo", SETTLEMENT);
        // Both cards are usable this time, and card 4 is raised to 80, more than the 72 total.
        backend.answer("/api/v4/cards/cashList", "{\"code\":\"1\",\"data\":{\"card_id\":[\"3\",\"4\"]}}");
        backend.answer("/api/v3/app_ver/myCardList", CARDS.replace("\"price\":\"50\"", "\"price\":\"80\""));
        backend.answer("/api-app.shop.example/qunamei/produceorder", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"idorder\":\"9002\"}}");

        // from the goods detail: one goods, three of it; (10×2 + 5×1) × 3 = 75, less the store's 3
        SettlementParameter goods = new SettlementParameter();
        // Buying from the goods detail passes one goods id and a count instead of cart ids.
        goods.setIdgoods(11);
        goods.setBuyCount(3);
        SettlementActivity screen = Screens.open(SettlementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettlementActivity.class).putExtra("SettlementActivity", goods));
        // As in the first test, cashList gets the pre-discount 75.00 while the screen shows 72.
        assertEquals("75.00", Screens.form(backend.last("/cashList")).get("price"));
        assertTrue(Screens.texts(screen), Screens.texts(screen).contains("￥72"));

        // the 80 card would take the total below zero: it shows 0
        shown(screen, R.id.use_card).performClick();
        SelectCardActivity cards = Screens.open(SelectCardActivity.class, shadowOf(screen).getNextStartedActivity());
        // Index 1 is card 4, now worth 80; 72 − 80 would be −8, so 0.00 is shown.
        Views.allShown(cards.getWindow().getDecorView(), R.id.image).get(1).performClick();
        Screens.settle();
        assertTrue(Screens.texts(screen), Screens.texts(screen).contains("￥ 0.00"));

        // tapping the chosen card again takes it off: back to 72, and the order goes without a card
        shown(screen, R.id.use_card).performClick();
        cards = Screens.open(SelectCardActivity.class, shadowOf(screen).getNextStartedActivity());
        Views.allShown(cards.getWindow().getDecorView(), R.id.image).get(1).performClick();
        Screens.settle();
        String shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("￥72"));
        // 去选择 is what the coupon bar reads when no card is chosen.
        assertTrue(shown, shown.contains("去选择"));
        screen.findViewById(R.id.btn_submit).performClick();
        Screens.settle();
        Map<String, String> order = Screens.form(backend.last("/produceorder"));
        assertEquals("11", order.get("Idgood"));
        // With no card there is no idticket field, and the goods id goes as Idgood 11.
        assertNull(order.get("idticket"));
    }

    @Test
    public void anUnfoldedGiftTicketKeepsItsDetailToItselfWhenTheListScrolls() throws Exception {
        Screens.backend();
        Screens.signInCustomer();
        // Forty blank tickets make the list long enough to scroll the first row far out of view.
        ArrayList<SettlementResults.ObjBean.ConfirmTicketInfoVtos> tickets = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            tickets.add(new SettlementResults.ObjBean.ConfirmTicketInfoVtos());
        }
        // REGIONTWO gets no goods and REGIONTWOID gets the tickets; the ticket list is the pager's
        // second page, so the pager is moved to item 1.
        GiftlistActivity gifts = Screens.open(GiftlistActivity.class, new Intent(RuntimeEnvironment.getApplication(), GiftlistActivity.class)
                .putParcelableArrayListExtra("REGIONTWO", new ArrayList<SettlementResults.ObjBean.ConfirmGoodsInfoVtos>())
                .putParcelableArrayListExtra("REGIONTWOID", tickets));
        ((ViewPager) gifts.findViewById(R.id.viewpager)).setCurrentItem(1);
        Screens.settle();
        View first = Views.allShown(gifts.getWindow().getDecorView(), R.id.tv_more).get(0);
        first.performClick();
        // Views.row climbs from the tapped view to its row, whose parent is the RecyclerView.
        RecyclerView list = (RecyclerView) Views.row(first).getParent();
        // 20 scrolls of 300 px move 6000 px, so the first row's view can be reused for later rows.
        for (int i = 0; i < 20; i++) {
            list.scrollBy(0, 300);
            Screens.settle();
        }
        // No row now on screen may show the unfolded detail that only the first ticket had opened.
        assertTrue(Views.allShown(list, R.id.img_showmore).isEmpty());
    }
}

/*
 * Drives the cart screens through Robolectric against a scripted backend: each test registers
 * canned JSON answers by path, opens a screen, taps views and then checks the form fields the app
 * sent, the texts it shows and the static cart badge. The CART reply feeds most tests, with three
 * rows whose prices give worked totals. The helpers tap, row and check find views by their visible
 * text and then let pending work settle, so an assertion never runs before a reply has been
 * applied. The first test reuses GoodsDetailTest's detail reply and its openById and choose
 * helpers to add a goods before opening the cart.
 */
package com.peldalix.client.goods;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.parameter.SettlementParameter;
import com.peldalix.client.ui.goods.GoodsDetailsActivity;
import com.peldalix.client.ui.maintab.BuycaraActivity;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.order.SettlementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add to the cart from a goods' detail, then select, count, delete and settle in the cart, with the cart badge. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Answers are registered under this full path, while sent requests are looked up with
     * backend.last by the shorter qunamei part, as in the tests below.
     */
    private static final String CART_PATH = "/api-app.shop.example/qunamei/carlist";
    /** Two rows on 6 periods of one bank (2 × 199.00 and 1 × 99.50), one row paid at once (1 × 50.00). */
    private static final String CART = "{\"code\":\"S_000001\",\"msg\":\"\",\"obj\":[["
            + "{\"abbbnkname\":\"招商银行\",\"periodno\":6,\"count\":2,\"goodname\":\"蕾丝文胸\",\"description\":\"黑色 75B\",\"idcar\":\"9001\",\"idgoods\":501,\"idinterestrate\":12,\"idstore\":7,\"imgpath\":\"\",\"marketprice\":199.0,\"productprice\":199.0},"
            + "{\"abbbnkname\":\"招商银行\",\"periodno\":6,\"count\":1,\"goodname\":\"运动文胸\",\"description\":\"\",\"idcar\":\"9002\",\"idgoods\":503,\"idinterestrate\":12,\"idstore\":7,\"imgpath\":\"\",\"marketprice\":99.5,\"productprice\":99.5}],"
            + "[{\"abbbnkname\":\"一网通\",\"periodno\":1,\"count\":1,\"goodname\":\"睡衣\",\"description\":\"\",\"idcar\":\"9003\",\"idgoods\":601,\"idinterestrate\":1,\"idstore\":7,\"imgpath\":\"\",\"marketprice\":50.0,\"productprice\":50.0}]]}";
    /**
     * One success reply, reused for the add, count-update and remove calls, which the tests only
     * need to accept.
     */
    private static final String DONE = "{\"code\":\"S_000001\",\"msg\":\"操作成功\"}";

    /**
     * Made anew before each test, so answers and recorded requests never leak between tests.
     */
    private BackendStandIn backend;

    /**
     * Runs before each test; the sign-in gives the uid 42 and store 7 that the tests expect in the
     * requests.
     */
    @Before
    public void signIn() throws Exception {
        backend = Screens.backend();
        Screens.signInCustomer();
        // buyCarCount is static and outlives an activity, so it is zeroed here or a count from an
        // earlier test would show in the badge checks.
        MainActivity.buyCarCount = 0;
    }

    @Test
    public void aGoodsAddedFromItsDetailIsInTheCartWhereCountsAndDeletesAreSent() throws Exception {
        // The detail reply is goods 501 with no gift, so adding to the cart needs only a size and
        // an instalment.
        backend.answer(GoodsDetailTest.DETAIL_PATH, GoodsDetailTest.detail(0));
        backend.answer("/api-app.shop.example/qunamei/addcar", DONE);
        GoodsDetailsActivity detail = GoodsDetailTest.openById("501");
        GoodsDetailTest.choose(detail, "75B", "199.00RMB");
        // The plus button raises the count from 1 to 2 before adding, which is why count 2 is
        // expected below.
        detail.findViewById(R.id.btn_buy_car_add).performClick();
        detail.findViewById(R.id.btn_add_buy_car).performClick();
        // The add request goes out asynchronously, so it is only recorded after settling.
        Screens.settle();
        Map<String, String> added = Screens.form(backend.last("/qunamei/addcar"));
        assertEquals("42", added.get("uid"));
        assertEquals("501", added.get("Idgoods"));
        assertEquals("2", added.get("count"));
        // 35x1 pairs the 75B extend's id 35 with that extend's own count of 1, while the chosen
        // count of 2 travels separately in count.
        assertEquals("35x1", added.get("idGoodsExtends"));
        // The badge takes the added count and is mirrored into shared preferences and the detail's
        // title badge.
        assertEquals(2, MainActivity.buyCarCount);
        assertEquals("2", SharedPrefsUtil.getString("tabBuycarCount", ""));
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_nav_badge)).getText().toString());

        backend.answer(CART_PATH, CART);
        // The title bar's right icon is the way from a detail to the cart; the started intent is
        // then opened as a real screen.
        detail.findViewById(R.id.titlebar).findViewById(R.id.iv_nav_right).performClick();
        Intent toCart = shadowOf(detail).getNextStartedActivity();
        BuycaraActivity cart = Screens.open(BuycaraActivity.class, toCart);
        Map<String, String> asked = Screens.form(backend.last("/qunamei/carlist"));
        assertEquals("42", asked.get("uid"));
        assertEquals("7", asked.get("idstore"));
        String shown = Screens.texts(cart);
        // Texts come out in layout order with a newline after each, so this checks the bank,
        // period, goods, spec, price and count of one row in sequence.
        assertTrue(shown, shown.contains("招商银行\n6期\n分期\n蕾丝文胸\n黑色 75B\n￥199.00\nx\n2\n"));
        assertTrue(shown, shown.contains("一网通\n睡衣\n￥50.00\n"));
        // After the cart loads the badge is 4, which matches the counts 2 + 1 + 1 of its three
        // rows rather than the 2 added just before.
        assertEquals(4, MainActivity.buyCarCount);

        // In edit mode a row's plus raises its count locally, from 2 to 3 for row 9001.
        tap(cart, "编辑");
        row(cart, "蕾丝文胸").findViewById(R.id.btn_buy_car_list_add).performClick();
        // The answer is registered only after the plus tap, because the count update is not sent
        // until the edit is finished with 完成.
        backend.answer("/api-app.shop.example/qunamei/updatecargoodcnt", DONE);
        tap(cart, "完成");
        Map<String, String> counted = Screens.form(backend.last("/qunamei/updatecargoodcnt"));
        assertEquals("9001", counted.get("Idcar"));
        assertEquals("3", counted.get("cnt"));

        // Deleting is offered in edit mode, so edit mode is entered again before the row's delete
        // icon is tapped.
        tap(cart, "编辑");
        backend.answer("/api-app.shop.example/qunamei/removegoods", DONE);
        row(cart, "运动文胸").findViewById(R.id.iv_del).performClick();
        Screens.settle();
        // The delete request carries the row's idcar in lower case, unlike the Idcar of the count
        // update.
        assertEquals("9002", Screens.form(backend.last("/qunamei/removegoods")).get("idcar"));
    }

    /**
     * Rows 9001 and 9002 share one bank and 6 periods, while 9003 is paid at once, so only the
     * first two can be settled together.
     */
    @Test
    public void theTotalFollowsTheSelectionAndOnlyOneInstalmentPlanSettles() throws Exception {
        backend.answer(CART_PATH, CART);
        BuycaraActivity cart = Screens.open(BuycaraActivity.class);
        TextView total = cart.findViewById(R.id.tv_total_price);
        // Nothing is selected when the cart opens.
        assertEquals("￥0.00", total.getText().toString());

        check(cart, "蕾丝文胸");
        // Checking row 9001 adds its 2 × 199.00 = 398.00.
        assertEquals("￥398.00", total.getText().toString());
        check(cart, "运动文胸");
        // Row 9002 adds 1 × 99.50, giving 398.00 + 99.50 = 497.50.
        assertEquals("￥497.50", total.getText().toString());
        cart.findViewById(R.id.btn_settlement).performClick();
        Intent settle = shadowOf(cart).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), settle.getComponent().getClassName());
        // The settlement screen gets a SettlementParameter under the key SettlementActivity,
        // holding the selected idcar values as numbers in row order.
        assertEquals(Arrays.asList(9001, 9002), ((SettlementParameter) settle.getSerializableExtra("SettlementActivity")).getIdcar());

        check(cart, "睡衣");
        // Adding the paid-at-once row gives 497.50 + 50.00 = 547.50, which mixes two plans.
        assertEquals("￥547.50", total.getText().toString());
        cart.findViewById(R.id.btn_settlement).performClick();
        assertTrue(ShadowToast.showedToast("请选择同一银行同一分期的商品进行结算"));
        // The toast asks for goods of one bank and one period, and no screen starts.
        assertEquals(null, shadowOf(cart).getNextStartedActivity());

        // With every row already checked, the all-check clears them all; a second tap selects all
        // three again.
        cart.findViewById(R.id.iv_all_check).performClick();
        Screens.settle();
        assertEquals("￥0.00", total.getText().toString());
        cart.findViewById(R.id.iv_all_check).performClick();
        Screens.settle();
        assertEquals("￥547.50", total.getText().toString());
    }

    @Test
    public void theSelectionAsksItsCardDiscountWhichHidesWhenNoneIsGiven() throws Exception {
        backend.answer(CART_PATH, CART);
        backend.answer("/api-app.shop.example/qunamei/cardiscount", "{\"code\":\"S_000001\",\"msg\":\"\",\"obj\":"
                + "{\"discounts\":20,\"discountsInfos\":[\"满300减20\",\"会员卡9.5折\"]}}");
        BuycaraActivity cart = Screens.open(BuycaraActivity.class);
        check(cart, "蕾丝文胸");
        check(cart, "运动文胸");
        String asked = backend.last("/qunamei/cardiscount").getBody().clone().readUtf8();
        // Each selected row goes as its own repeated idcar field, in row order.
        assertEquals("uid=42&storeid=7&idcar=9001&idcar=9002", asked);
        TextView reduce = cart.findViewById(R.id.reduce_much);
        TextView discounts = cart.findViewById(R.id.tv_cardiscount);
        assertEquals(View.VISIBLE, reduce.getVisibility());
        // The reduce line puts the discounts amount, 20, into its text, and the offers are joined
        // one per line.
        assertEquals("点击可获得 ¥20 减免", reduce.getText().toString());
        assertEquals("满300减20\n会员卡9.5折", discounts.getText().toString());

        // An error code leaves no discount to show.
        backend.answer("/api-app.shop.example/qunamei/cardiscount", "{\"code\":\"E_000001\",\"msg\":\"\"}");
        check(cart, "蕾丝文胸");
        // Unchecking row 9001 leaves only 9002 in the request.
        assertTrue(backend.last("/qunamei/cardiscount").getBody().clone().readUtf8().endsWith("&idcar=9002"));
        // With the error reply both discount views are hidden.
        assertEquals(View.GONE, reduce.getVisibility());
        assertEquals(View.GONE, discounts.getVisibility());

        // a discount of 0 without offers hides the lines shown before as well
        backend.answer("/api-app.shop.example/qunamei/cardiscount", "{\"code\":\"S_000001\",\"msg\":\"\",\"obj\":"
                + "{\"discounts\":20,\"discountsInfos\":[\"满300减20\"]}}");
        check(cart, "蕾丝文胸");
        assertEquals(View.VISIBLE, reduce.getVisibility());
        backend.answer("/api-app.shop.example/qunamei/cardiscount", "{\"code\":\"S_000001\",\"msg\":\"\",\"obj\":{\"discounts\":0,\"discountsInfos\":[]}}");
        check(cart, "运动文胸");
        assertEquals(View.GONE, reduce.getVisibility());
        assertEquals(View.GONE, discounts.getVisibility());
    }

    @Test
    public void goodsOfTwoKindsAreNotSettledTogether() throws Exception {
        // Only row 9002 gets flag 1, so the two checked rows are of two kinds.
        backend.answer(CART_PATH, CART.replace("\"idcar\":\"9002\"", "\"idcar\":\"9002\",\"flag\":1"));
        BuycaraActivity cart = Screens.open(BuycaraActivity.class);
        check(cart, "蕾丝文胸");
        check(cart, "运动文胸");
        cart.findViewById(R.id.btn_settlement).performClick();
        // The toast says underwear and missshop goods must be paid separately, and settling stops
        // before any screen starts.
        assertTrue(ShadowToast.showedToast("内衣分类和missshop必须单独支付!"));
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void anEmptyCartZeroesTheBadgeAndOffersGoodsToPick() throws Exception {
        // A badge left at 3 shows that an empty cart resets it.
        MainActivity.buyCarCount = 3;
        // This code marks an empty cart: no rows are shown and the category and hot-goods calls
        // fill the empty view instead.
        backend.answer(CART_PATH, "{\"code\":\"MSG0501_01\",\"msg\":\"\"}");
        backend.answer("/api-app.shop.example/qunamei/goodscategory", "{\"code\":\"S_000001\",\"msg\":\"\",\"obj\":["
                + "{\"categoryname\":\"文胸\",\"displayno\":1,\"idcategory\":169,\"thumb\":\"\"}]}");
        backend.answer("/api-app.shop.example/qunamei/hotgoods", "{\"code\":\"S_000001\",\"msg\":\"\",\"obj\":{\"goodlist\":["
                + "{\"idgood\":501,\"title\":\"蕾丝文胸\",\"description\":\"舒适\",\"imgpath\":\"\",\"marketprice\":199.0}]}}");
        BuycaraActivity cart = Screens.open(BuycaraActivity.class);

        assertEquals(0, MainActivity.buyCarCount);
        assertEquals("0", SharedPrefsUtil.getString("tabBuycarCount", ""));
        // Hot goods are asked for the first category's id, 169, as pcate.
        assertEquals("169", Screens.form(backend.last("/qunamei/hotgoods")).get("pcate"));
        String shown = Screens.texts(cart);
        // The empty message and its pick-goods button come before the category names.
        assertTrue(shown, shown.contains("购物车还是空的，快去逛逛吧\n立即选购\n文胸\n"));
        assertTrue(shown, shown.contains("蕾丝文胸\n￥199.00\n"));

        // The pick-goods button only closes the cart screen, which leaves the screen beneath it in
        // view.
        tap(cart, "立即选购");
        assertTrue(cart.isFinishing());
    }

    @Test
    public void aCartThatFailsToLoadZeroesTheBadgeAndLoadsAgainOnRequest() throws Exception {
        MainActivity.buyCarCount = 3;
        BuycaraActivity cart = Screens.open(BuycaraActivity.class);
        assertEquals(0, MainActivity.buyCarCount);
        assertTrue(Screens.texts(cart).contains("数据加载失败，请稍后重试\n重新加载\n"));

        backend.answer(CART_PATH, CART);
        // The reload button asks for the cart again, now with the three-row reply, and the badge
        // then goes up to 4.
        tap(cart, "重新加载");
        assertTrue(Screens.texts(cart).contains("蕾丝文胸"));
        assertEquals(4, MainActivity.buyCarCount);
    }

    @Test
    public void aCartFromAStoreWithAFifteenDigitIdShows() throws Exception {
        // 201606181343081 is larger than Integer.MAX_VALUE, so showing this cart means the store
        // id is read into a type wide enough for it.
        backend.answer(CART_PATH, CART.replace("\"idstore\":7,", "\"idstore\":201606181343081,"));
        BuycaraActivity cart = Screens.open(BuycaraActivity.class);
        assertTrue(Screens.texts(cart).contains("蕾丝文胸"));
    }

    /**
     * Finds the first view in the whole window that shows this text, taps it and settles any
     * request that the tap starts.
     */
    private static void tap(BuycaraActivity cart, String text) {
        GoodsKit.withText(cart.getWindow().getDecorView(), text).performClick();
        Screens.settle();
    }

    /** The row of the cart line with this name. */
    private static View row(BuycaraActivity cart, String name) {
        // The name's TextView sits directly in the row layout, so its parent is the row that holds
        // that row's check, plus and delete views.
        return (View) GoodsKit.withText(cart.findViewById(R.id.elv_data), name).getParent();
    }

    /**
     * The check background is the row's selection toggle; a tap flips it and sends a new discount
     * request.
     */
    private static void check(BuycaraActivity cart, String name) {
        row(cart, name).findViewById(R.id.iv_check_bg).performClick();
        Screens.settle();
    }
}

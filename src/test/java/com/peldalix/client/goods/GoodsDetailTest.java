/*
 * Drives the goods detail screen through Robolectric against a scripted backend, checking what it
 * asks for, shows, refuses and sends. The detail builder makes the reply for goods 501 with a
 * count limit of 3, one bank with 1 or 6 periods and two black bra sizes, and SET reshapes that
 * reply into a two-group set with colours. The helpers choose and group tap tags by their text, as
 * a user would, and then settle. Each test registers its answers before opening the screen,
 * because the screen asks for the detail and poster as soon as it starts. CartTest reuses
 * DETAIL_PATH, detail, openById and choose.
 */
package com.peldalix.client.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldalix.client.R;
import com.peldalix.client.model.MyUserInfoResults;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.gift.GiftSelectActivity;
import com.peldalix.client.ui.goods.GoodsDetailsActivity;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import cn.jzvd.JZVideoPlayerStandard;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A goods' detail with its specs, count, instalment banks, gifts, share link, poster and advisor. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /**
     * Also used by CartTest, which adds goods from this screen.
     */
    static final String DETAIL_PATH = "/api-app.shop.example/qunamei/goodinfo";
    /**
     * The poster call goes to a separate API whose reply uses code 1 for success and a data list.
     */
    static final String POSTER_PATH = "/api/v4/beauty_code/get_goods";

    /** Goods 501: at most 3, instalments of one bank (1 or 6 periods), colour black in 75B or 80B, gifts as given. */
    static String detail(int isGift) {
        // isGift is joined into the JSON as a number; infomsg is a JSON object inside a string, so
        // its quotes are escaped twice.
        return "{\"code\":\"S_000001\",\"msg\":\"\",\"obj\":{\"idgood\":501,\"title\":\"蕾丝文胸\",\"titleDetail\":\"商品详情\","
                + "\"description\":\"舒适透气\",\"content\":\"<p>图文</p>\",\"marketprice\":199.0,\"cnt\":3,\"instalment\":1,"
                + "\"isGift\":" + isGift + ",\"giftOptional\":1,\"cruselpic\":[\"http://img.example/501.png\"],\"shareUrl\":\"http://share.example/501\","
                + "\"bankperiod\":[[{\"bankid\":1,\"bnkimg\":\"\",\"idinterestrate\":11,\"periodno\":1},{\"bankid\":1,\"bnkimg\":\"\",\"idinterestrate\":12,\"periodno\":6}]],"
                + "\"goodsExtend\":[[{\"idGoodsExtend\":35,\"name\":\"A款\",\"type\":\"文胸\",\"color\":\"黑色\",\"size\":\"75B\",\"stock\":10,\"count\":1,"
                + "\"infomsg\":\"{\\\"上胸围\\\":\\\"80\\\",\\\"下胸围\\\":\\\"75\\\",\\\"罩杯\\\":\\\"B\\\"}\"},"
                + "{\"idGoodsExtend\":36,\"name\":\"A款\",\"type\":\"文胸\",\"color\":\"黑色\",\"size\":\"80B\",\"stock\":5,\"count\":1,"
                + "\"infomsg\":\"{\\\"上胸围\\\":\\\"85\\\",\\\"下胸围\\\":\\\"80\\\",\\\"罩杯\\\":\\\"B\\\"}\"}]]}}";
    }

    /**
     * A new backend is made for each test, so answers and recorded requests start empty.
     */
    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = Screens.backend();
        Screens.signInCustomer();
    }

    /**
     * Starts the detail through its own launchById with a caller, so the screen is opened from the
     * intent that the app itself builds.
     */
    static GoodsDetailsActivity openById(String goodsId) {
        return GoodsKit.launch(GoodsDetailsActivity.class, caller -> GoodsDetailsActivity.launchById(caller, goodsId));
    }

    /** Picks a size in the spec list and an instalment in the bank list, as the user taps them. */
    static void choose(GoodsDetailsActivity detail, String size, String instalment) {
        // A null size or instalment skips that pick, so a test can make one choice at a time.
        if (size != null) {
            // The search covers every tag in the spec list, so a colour name such as 白色 is found
            // here as well as a size.
            GoodsKit.withText(detail.findViewById(R.id.container_size_list_title), size).performClick();
        }
        // The instalment label's parent is the clickable bank row.
        if (instalment != null) {
            ((View) GoodsKit.withText(detail.findViewById(R.id.elv_data), instalment).getParent()).performClick();
        }
        // One settle after both taps lets the screen apply the picks before the test reads it.
        Screens.settle();
    }

    @Test
    public void aGoodsOpenedByIdShowsItselfItsShareLinkPosterAndAdvisor() throws Exception {
        // the "me" tab keeps the signed-in profile, with the advisor's chat name
        MyUserInfoResults.setSingle(new Gson().fromJson("{\"code\":\"S_000001\",\"obj\":{\"tcName\":\"advisor7\"}}", MyUserInfoResults.class));
        backend.answer(DETAIL_PATH, detail(0));
        backend.answer(POSTER_PATH, "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"goods_title\":\"蕾丝文胸\",\"goods_qrcode\":\"http://img.example/qr.png\",\"poster\":\"http://img.example/poster.png\"}]}");
        GoodsDetailsActivity detail = openById("501");

        // The detail request names the store with a capital I, Idstore, while the poster request
        // uses snake case below.
        Map<String, String> sent = Screens.form(backend.last("/qunamei/goodinfo"));
        assertEquals("42", sent.get("uid"));
        assertEquals("7", sent.get("Idstore"));
        assertEquals("501", sent.get("Idgoods"));
        Map<String, String> poster = Screens.form(backend.last("/beauty_code/get_goods"));
        assertEquals("42", poster.get("user_id"));
        assertEquals("7", poster.get("store_id"));
        assertEquals("501", poster.get("goods_id"));
        String shown = Screens.texts(detail);
        assertTrue(shown, shown.startsWith("商品详情\n"));
        // The top price shows 199 without decimals, unlike the instalment label 199.00RMB.
        assertTrue(shown, shown.contains("￥199\n蕾丝文胸\n舒适透气\n"));
        assertTrue(shown, shown.contains("黑色\n尺寸(A款)\n75B\n80B\n"));
        // With one period the label is the whole price, 199.00RMB.
        assertTrue(shown, shown.contains("分期付款\n199.00RMB\n"));
        assertTrue(shown, shown.contains("购买数量\n1\n"));

        // The share link from the reply opens in WebActivity under the extra url.
        detail.findViewById(R.id.start_web).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://share.example/501", web.getStringExtra("url"));

        // A poster button shows a dialog whose text is the poster's goods_title.
        detail.findViewById(R.id.share_goods).performClick();
        Dialog posterDialog = ShadowDialog.getLatestDialog();
        assertTrue(posterDialog.isShowing());
        assertEquals("蕾丝文胸", ((TextView) posterDialog.findViewById(R.id.tv_adress)).getText().toString());

        // The chat screen is opened with the advisor's tcName, advisor7, from the profile set
        // above.
        detail.findViewById(R.id.to_chat).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("advisor7", chat.getStringExtra("identify"));
    }

    @Test
    public void theCountStaysBetweenOneAndTheGoodsLimit() throws Exception {
        backend.answer(DETAIL_PATH, detail(0));
        GoodsDetailsActivity detail = openById("501");
        TextView count = detail.findViewById(R.id.tv_curr_good_buy_cnt);

        // At 1 the minus does nothing, so the count never drops to 0.
        detail.findViewById(R.id.btn_buy_car_subtract).performClick();
        assertEquals("1", count.getText().toString());
        // Four taps from 1 would reach 5, but cnt 3 holds the count at 3.
        for (int i = 0; i < 4; i++) {
            detail.findViewById(R.id.btn_buy_car_add).performClick();
        }
        assertEquals("3", count.getText().toString());
        detail.findViewById(R.id.btn_buy_car_subtract).performClick();
        assertEquals("2", count.getText().toString());
    }

    @Test
    public void aSoldOutGoodsOffersNoBuyingAndOneWithoutInstalmentsIsOnlyBoughtAtOnce() throws Exception {
        // cnt 0 hides the count buttons and both ways of buying.
        backend.answer(DETAIL_PATH, detail(0).replace("\"cnt\":3", "\"cnt\":0"));
        GoodsDetailsActivity soldOut = openById("501");
        assertEquals(View.GONE, soldOut.findViewById(R.id.rl_add_subtract).getVisibility());
        assertEquals(View.GONE, soldOut.findViewById(R.id.btn_add_buy_car).getVisibility());
        assertEquals(View.GONE, soldOut.findViewById(R.id.btn_settlement).getVisibility());

        // With instalment 0 the count and cart are hidden, yet the settle button stays, so the
        // goods is bought at once.
        backend.answer(DETAIL_PATH, detail(0).replace("\"instalment\":1", "\"instalment\":0"));
        GoodsDetailsActivity atOnce = openById("501");
        assertEquals(View.GONE, atOnce.findViewById(R.id.rl_add_subtract).getVisibility());
        assertEquals(View.GONE, atOnce.findViewById(R.id.btn_add_buy_car).getVisibility());
        assertEquals(View.VISIBLE, atOnce.findViewById(R.id.btn_settlement).getVisibility());
    }

    @Test
    public void nothingGoesToTheCartUntilAnInstalmentAndASizeAreChosen() throws Exception {
        backend.answer(DETAIL_PATH, detail(0));
        backend.answer("/api-app.shop.example/qunamei/addcar", "{\"code\":\"S_000001\",\"msg\":\"\"}");
        GoodsDetailsActivity detail = openById("501");

        // The bank is checked before the size, so the first toast asks for the instalment bank.
        detail.findViewById(R.id.btn_add_buy_car).performClick();
        assertTrue(ShadowToast.showedToast("请选择分期银行"));
        // The 6-period label is 199.00 / 6 = 33.1666…, shown rounded as 33.17.
        choose(detail, null, "33.17RMBX6期");
        detail.findViewById(R.id.btn_add_buy_car).performClick();
        assertTrue(ShadowToast.showedToast("请选择尺寸"));
        // Settling after the refused taps shows that no add request is on its way.
        Screens.settle();
        assertNull(backend.last("/qunamei/addcar"));

        choose(detail, "80B", null);
        detail.findViewById(R.id.btn_add_buy_car).performClick();
        Screens.settle();
        Map<String, String> sent = Screens.form(backend.last("/qunamei/addcar"));
        assertEquals("501", sent.get("Idgoods"));
        assertEquals("1", sent.get("count"));
        // 12 is the interest-rate id of the 6-period entry, picked above; the 1-period entry would
        // give 11.
        assertEquals("12", sent.get("idinterestrate"));
        // 80B is extend 36, counted once.
        assertEquals("36x1", sent.get("idGoodsExtends"));
    }

    @Test
    public void aGoodsWithAGiftNeedsItChosenAndSendsIt() throws Exception {
        // detail(1) marks the goods as having a gift, so adding needs a chosen gift first.
        backend.answer(DETAIL_PATH, detail(1));
        backend.answer("/api-app.shop.example/qunamei/addcar", "{\"code\":\"S_000001\",\"msg\":\"\"}");
        backend.answer("/api-app.shop.example/qunamei/giftinfo", "{\"code\":\"S_000001\",\"msg\":\"\",\"obj\":["
                + "{\"idgood\":801,\"title\":\"香薰蜡烛\",\"thumb\":\"\",\"count\":1,\"goodsExtend\":[]}]}");
        GoodsDetailsActivity detail = openById("501");
        choose(detail, "75B", "199.00RMB");

        // Without a gift the add shows a warning dialog instead of sending.
        detail.findViewById(R.id.btn_add_buy_car).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertTrue(GoodsKit.withText(warning.getWindow().getDecorView(), "您还没选择赠品!") != null);
        warning.dismiss();
        Screens.settle();
        assertNull(backend.last("/qunamei/addcar"));

        android.view.ViewGroup giftSlot = detail.findViewById(R.id.gift_container);
        // The gift slot's title carries giftOptional, here 1.
        assertTrue(Screens.texts(detail).contains("赠品选择(可选1件)"));
        giftSlot.getChildAt(0).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(GiftSelectActivity.class.getName(), pick.getComponent().getClassName());
        GiftSelectActivity gifts = Screens.open(GiftSelectActivity.class, pick);
        // The gift picker asks the backend for the gifts of the goods that opened it.
        assertEquals("501", Screens.form(backend.last("/qunamei/giftinfo")).get("idgoods"));
        View giftRow = GoodsKit.withText(gifts.getWindow().getDecorView(), "香薰蜡烛");
        // The click is taken by the list item, so the walk climbs from the title text to the view
        // whose parent is the RecyclerView.
        while (!(giftRow.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            giftRow = (View) giftRow.getParent();
        }
        giftRow.performClick();
        Screens.settle();
        // The title bar's right action confirms the pick and closes the picker, whose gift then
        // shows on the detail.
        gifts.findViewById(R.id.nav).findViewById(R.id.tv_right).performClick();
        Screens.settle();
        assertTrue(gifts.isFinishing());
        assertTrue(Screens.texts(detail).contains("香薰蜡烛"));

        detail.findViewById(R.id.btn_add_buy_car).performClick();
        Screens.settle();
        // The chosen gift goes as a JSON array in giftstr, with its idgood 801 and count 1.
        JSONArray gift = new JSONArray(Screens.form(backend.last("/qunamei/addcar")).get("giftstr"));
        assertEquals(801, gift.getJSONObject(0).getInt("idgood"));
        assertEquals(1, gift.getJSONObject(0).getInt("count"));
    }

    @Test
    public void anotherGoodsOpenedOnTheSameScreenOffersItsOwnGifts() throws Exception {
        backend.answer(DETAIL_PATH, detail(1));
        backend.answer("/api-app.shop.example/qunamei/giftinfo", "{\"code\":\"S_000001\",\"msg\":\"\",\"obj\":[]}");
        // A plain activity only serves as the caller whose started intent is captured.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsDetailsActivity.launchById(caller, "501");
        ActivityController<GoodsDetailsActivity> screen = Robolectric.buildActivity(GoodsDetailsActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        Screens.settle();
        assertTrue(Screens.texts(screen.get()).contains("赠品选择(可选1件)"));

        // the screen is singleTop, so goods 502 comes to it as a new intent
        backend.answer(DETAIL_PATH, detail(1).replace("\"idgood\":501", "\"idgood\":502").replace("\"giftOptional\":1", "\"giftOptional\":2"));
        // The screen now launches goods 502 itself; as it is singleTop, the intent comes back to
        // the same instance.
        GoodsDetailsActivity.launchById(screen.get(), "502");
        screen.newIntent(shadowOf(screen.get()).getNextStartedActivity());
        Screens.settle();
        // The reply for 502 has giftOptional 2, so the slot's title changes to 2.
        assertTrue(Screens.texts(screen.get()).contains("赠品选择(可选2件)"));
        ((android.view.ViewGroup) screen.get().findViewById(R.id.gift_container)).getChildAt(0).performClick();
        Screens.open(GiftSelectActivity.class, shadowOf(screen.get()).getNextStartedActivity());
        // The picker asks for 502, so the new intent replaced the goods id kept from the first
        // one.
        assertEquals("502", Screens.form(backend.last("/qunamei/giftinfo")).get("idgoods"));
    }

    /** Goods 501 as a set of two groups: the bra in black (75B, 80B) or white (70A), the briefs in black (M, L). */
    private static final String SET = (detail(0).substring(0, detail(0).indexOf("\"goodsExtend\"")) + "\"goodsExtend\":["
            + "[{\"idGoodsExtend\":35,\"name\":\"A款\",\"type\":\"文胸\",\"color\":\"黑色\",\"size\":\"75B\",\"stock\":10,\"count\":1},"
            + "{\"idGoodsExtend\":36,\"name\":\"A款\",\"type\":\"文胸\",\"color\":\"黑色\",\"size\":\"80B\",\"stock\":10,\"count\":1},"
            + "{\"idGoodsExtend\":37,\"name\":\"A款\",\"type\":\"文胸\",\"color\":\"白色\",\"size\":\"70A\",\"stock\":10,\"count\":1}],"
            + "[{\"idGoodsExtend\":41,\"name\":\"B款\",\"type\":\"内裤\",\"color\":\"黑色\",\"size\":\"M\",\"stock\":10,\"count\":1},"
            + "{\"idGoodsExtend\":42,\"name\":\"B款\",\"type\":\"内裤\",\"color\":\"黑色\",\"size\":\"L\",\"stock\":10,\"count\":1}]]}}")
            .replace("\"count\":1}", "\"count\":1,\"infomsg\":\"{\\\"腰围\\\":\\\"66\\\",\\\"臀围\\\":\\\"90\\\",\\\"身高\\\":\\\"160\\\"}\"}");

    @Test
    public void aColourOffersItsOwnSizesAndEachGroupOfASetNeedsASize() throws Exception {
        backend.answer(DETAIL_PATH, SET);
        backend.answer("/api-app.shop.example/qunamei/addcar", "{\"code\":\"S_000001\",\"msg\":\"\"}");
        GoodsDetailsActivity detail = openById("501");
        // Only the instalment is chosen here, so no group has a size yet.
        choose(detail, null, "199.00RMB");
        // Black is the first colour, so its sizes are listed first.
        assertTrue(Screens.texts(detail).contains("颜色(A款)\n黑色\n白色\n尺寸(A款)\n75B\n80B\n"));

        choose(detail, "白色", null);
        assertTrue(Screens.texts(detail).contains("尺寸(A款)\n70A\n"));
        // The white colour lists only 70A, so the black sizes are gone from the list.
        assertNull(GoodsKit.withText(detail.findViewById(R.id.container_size_list_title), "75B"));
        choose(detail, "70A", null);
        // The tag switches the spec list to the briefs group and then back to the bra.
        group(detail, "内裤");
        assertTrue(Screens.texts(detail).contains("颜色(B款)\n黑色\n尺寸(B款)\nM\nL\n"));
        group(detail, "文胸");
        detail.findViewById(R.id.btn_add_buy_car).performClick();
        Screens.settle();
        // The bra has 70A, but the briefs still lack a size, so adding is refused.
        assertTrue(ShadowToast.showedToast("请选择尺寸"));
        assertNull(backend.last("/qunamei/addcar"));

        group(detail, "内裤");
        choose(detail, "L", null);
        detail.findViewById(R.id.btn_add_buy_car).performClick();
        Screens.settle();
        String sent = backend.last("/qunamei/addcar").getBody().clone().readUtf8();
        // One repeated field per group, in group order: white 70A is 37 and briefs L is 42, each
        // counted once.
        assertTrue(sent, sent.endsWith("&idGoodsExtends=37x1&idGoodsExtends=42x1"));
    }

    /** Taps the tag of a set's group in the spec list. */
    private static void group(GoodsDetailsActivity detail, String type) {
        // Finds the group's type text in the tag layout.
        View tag = GoodsKit.withText(detail.findViewById(R.id.id_flowlayout), type);
        // The tag layout reacts to taps on its direct child, so the walk climbs from the text to
        // that child.
        while (!(tag.getParent() instanceof com.zhy.view.flowlayout.TagFlowLayout)) {
            tag = (View) tag.getParent();
        }
        tag.performClick();
        Screens.settle();
    }

    @Test
    public void aGoodsWithoutAPosterHidesThePosterButton() throws Exception {
        backend.answer(DETAIL_PATH, detail(0));
        // Code 0 with empty data means there is no poster.
        backend.answer(POSTER_PATH, "{\"code\":\"0\",\"msg\":\"暂无海报\",\"data\":[]}");
        GoodsDetailsActivity detail = openById("501");
        assertEquals(View.GONE, detail.findViewById(R.id.share_goods).getVisibility());
    }

    @Test
    public void aCarouselVideoWithoutAThumbnailPlaysInTheBanner() throws Exception {
        // A carousel entry ending in .mp4 is treated as a video.
        backend.answer(DETAIL_PATH, detail(0).replace("http://img.example/501.png", "http://img.example/501.mp4"));
        GoodsDetailsActivity detail = openById("501");
        // The banner holds the video player, which plays the entry's URL directly.
        JZVideoPlayerStandard video = detail.findViewById(R.id.bannerpager).findViewById(R.id.myvidio);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals("http://img.example/501.mp4", video.getCurrentUrl());
    }
}

/*
 * Follows goods listing from a category tile on the main screen's shop tab, or a brand in the home
 * feed, into Goodsv1Activity. From there it pages through goods as the list scrolls to its end and
 * opens a goods' detail. Requests are checked by their form fields and screens by their shown
 * text. fgnextpage in a page's reply decides whether another page may be asked; an empty page ends
 * asking altogether. The static cart count is cleared after every test so none leaks into the
 * others.
 */
package com.peldalix.client.goods;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.peldalix.client.R;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.goods.GoodsDetailsActivity;
import com.peldalix.client.ui.maintab.BuycaraActivity;
import com.peldalix.client.ui.maintab.GoodsBasev1Fragment;
import com.peldalix.client.ui.maintab.Goodsv1Activity;
import com.peldalix.client.ui.maintab.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;
import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A category's goods, from the shop tab, page by page, to a goods' detail. */
@RunWith(RobolectricTestRunner.class)
public class CategoryGoodsTest {

    private static final String CATEGORIES = "/api-app.shop.example/qunamei/goodscategory";
    private static final String GOODS = "/api-app.shop.example/qunamei/goodslist";
    /**
     * fgnextpage 1 allows a second page; the empty shareUrl is replaced by the brand test.
     */
    private static final String PAGE_1 = "{\"code\":\"S_000001\",\"msg\":\"\",\"obj\":{\"fgnextpage\":1,\"shareUrl\":\"\",\"goodlist\":["
            + "{\"idgood\":501,\"title\":\"蕾丝文胸\",\"description\":\"舒适\",\"imgpath\":\"\",\"marketprice\":199.0},"
            + "{\"idgood\":502,\"title\":\"无钢圈文胸\",\"description\":\"轻薄\",\"imgpath\":\"\",\"marketprice\":129.5}]}}";
    /**
     * fgnextpage 0 marks this as the last page.
     */
    private static final String PAGE_2 = "{\"code\":\"S_000001\",\"msg\":\"\",\"obj\":{\"fgnextpage\":0,\"goodlist\":["
            + "{\"idgood\":503,\"title\":\"运动文胸\",\"description\":\"\",\"imgpath\":\"\",\"marketprice\":99.0}]}}";
    /**
     * An empty last page: ends paging when it comes later, and shows the no-data text when it
     * comes first.
     */
    private static final String NO_GOODS = "{\"code\":\"S_000001\",\"msg\":\"\",\"obj\":{\"fgnextpage\":0,\"goodlist\":[]}}";

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = Screens.backend();
        Screens.signInCustomer();
    }

    @After
    public void emptyTheCartBadge() {
        // buyCarCount is static, so a value set while a test runs would otherwise carry into the
        // next test.
        MainActivity.buyCarCount = 0;
    }

    @Test
    public void aCategoryOfTheShopTabListsItsGoodsPageByPageAndOpensOne() throws Exception {
        backend.answer(CATEGORIES, "{\"code\":\"S_000001\",\"msg\":\"\",\"obj\":["
                + "{\"categoryname\":\"文胸\",\"displayno\":1,\"idcategory\":169,\"thumb\":\"http://img.example/169.png\"},"
                + "{\"categoryname\":\"内裤\",\"displayno\":2,\"idcategory\":170,\"thumb\":\"http://img.example/170.png\"}]}");
        backend.answer(GOODS, PAGE_1);
        MainActivity main = Screens.open(MainActivity.class);
        // The shop tab sits at pager index 2. Settling lets its fragment build its view and load
        // the categories.
        main.getViewPager().setCurrentItem(2);
        Screens.settle();

        ListView categories = shopTab(main).getView().findViewById(R.id.lv_data);
        // the two categories, then the service tile of the stand-in's default data
        assertEquals(3, categories.getAdapter().getCount());
        // Taps the image of the first tile, category 169, whose click starts the goods list.
        categories.getChildAt(0).findViewById(R.id.image).performClick();
        Goodsv1Activity goods = Screens.open(Goodsv1Activity.class, shadowOf(main).getNextStartedActivity());

        Map<String, String> sent = Screens.form(backend.last("/qunamei/goodslist"));
        assertEquals("42", sent.get("uid"));
        assertEquals("7", sent.get("Idstore"));
        assertEquals("169", sent.get("idcategory"));
        // Paging starts at 1.
        assertEquals("1", sent.get("Pageno"));
        String shown = Screens.texts(goods);
        assertTrue(shown, shown.contains("文胸\n"));
        assertTrue(shown, shown.contains("蕾丝文胸"));
        assertTrue(shown, shown.contains("￥199.00"));

        backend.answer(GOODS, PAGE_2);
        ListView list = goods.findViewById(R.id.lv_data);
        // Because PAGE_1 set fgnextpage 1, reaching the end asks for page 2. Its goods are
        // appended after page 1's two, at index 2.
        GoodsKit.scrollToEnd(list);
        assertEquals("2", Screens.form(backend.last("/qunamei/goodslist")).get("Pageno"));
        assertEquals("运动文胸", ((com.peldalix.client.model.GoodsListResults.ObjBean.GoodlistBean) list.getItemAtPosition(2)).getTitle());

        // ListView children are indexed from the first visible row, hence the setSelection and the
        // subtraction.
        list.setSelection(2);
        Screens.settle();
        list.performItemClick(list.getChildAt(2 - list.getFirstVisiblePosition()), 2, 2);
        Intent detail = shadowOf(goods).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        GoodsModel model = (GoodsModel) detail.getSerializableExtra("GoodsDetailsActivity");
        assertEquals("503", model.getGoodsID());
        assertEquals("运动文胸", model.getGoodsTitle());
        // A marketprice of 99.0 is carried as the text 99.
        assertEquals("99", model.getGoodsPrice());
    }

    @Test
    public void aBrandOfTheHomeFeedOpensItsCategoryWithItsShareLinkAndTheCart() throws Exception {
        backend.answer("/api-app.shop.example/qunamei/brandcategory", "{\"code\":\"S_000001\",\"obj\":["
                + "{\"categoryname\":\"品牌A\",\"idcategory\":5,\"thumb\":\"http://img.example/5.png\"}]}");
        backend.answer(GOODS, PAGE_1.replace("\"shareUrl\":\"\"", "\"shareUrl\":\"http://share.example/5\""));
        // The preference value shows as the badge right after the title.
        SharedPrefsUtil.putValue("tabBuycarCount", "2");
        MainActivity main = Screens.open(MainActivity.class);
        // Opening the main screen may start other activities, so clearing first leaves the brand's
        // intent as the next one.
        shadowOf(main).clearNextStartedActivities();
        ((android.view.ViewGroup) main.findViewById(R.id.brandtype)).getChildAt(0).performClick();
        Goodsv1Activity goods = Screens.open(Goodsv1Activity.class, shadowOf(main).getNextStartedActivity());

        assertEquals("5", Screens.form(backend.last("/qunamei/goodslist")).get("idcategory"));
        String shown = Screens.texts(goods);
        assertTrue(shown, shown.startsWith("品牌A\n2\n"));
        assertTrue(shown, shown.contains("蕾丝文胸"));
        // The share button opens a web page with the page's shareUrl.
        goods.findViewById(R.id.share_url).performClick();
        Intent share = shadowOf(goods).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("http://share.example/5", share.getStringExtra("url"));
        goods.findViewById(R.id.nav).findViewById(R.id.iv_nav_right).performClick();
        assertEquals(BuycaraActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyPageEndsTheListAndNoMorePagesAreAsked() throws Exception {
        backend.answer(GOODS, PAGE_1);
        Goodsv1Activity goods = openCategory();
        ListView list = goods.findViewById(R.id.lv_data);

        backend.answer(GOODS, NO_GOODS);
        GoodsKit.scrollToEnd(list);
        // The empty page 2 brings a toast instead of rows.
        assertEquals("2", Screens.form(backend.last("/qunamei/goodslist")).get("Pageno"));
        assertTrue(ShadowToast.showedToast("没有更多数据"));

        // After the empty page, a further scroll sends nothing, so the last request stays the very
        // same object.
        RecordedRequest asked = backend.last("/qunamei/goodslist");
        GoodsKit.scrollToEnd(list);
        assertSame(asked, backend.last("/qunamei/goodslist"));
        // The rows already loaded stay in the list.
        assertTrue(Screens.texts(goods).contains("无钢圈文胸"));
    }

    @Test
    public void aCategoryWithoutGoodsSaysSoAndAFailedOneSaysItFailed() throws Exception {
        backend.answer(GOODS, NO_GOODS);
        assertTrue(Screens.texts(openCategory()).contains("暂无数据"));

        // Clearing the answers makes the next load fail, which shows the failure text and not the
        // no-data text.
        backend.reset();
        String shown = Screens.texts(openCategory());
        assertTrue(shown, shown.contains("数据加载失败，请稍后重试"));
        assertFalse(shown, shown.contains("暂无数据"));
    }

    private static Goodsv1Activity openCategory() {
        // Opens category 169 with an empty share link and its title, as the shop tab would.
        return GoodsKit.launch(Goodsv1Activity.class, caller -> Goodsv1Activity.Companion.start(caller, 169, "", "文胸"));
    }

    /**
     * The tab is found by type, not pager position, and a missing tab fails the test.
     */
    public static GoodsBasev1Fragment shopTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GoodsBasev1Fragment) {
                return (GoodsBasev1Fragment) fragment;
            }
        }
        throw new AssertionError("no shop tab");
    }
}

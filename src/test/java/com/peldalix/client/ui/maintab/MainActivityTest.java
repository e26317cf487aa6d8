/*
 * Drives the five-tab main screen through Robolectric against recorded backend answers, then
 * asserts what it shows and which screens it starts. Each test registers its answers and signs in
 * before it opens MainActivity, because the screen sends its requests while it opens. Taps on
 * banners, guide items and tabs are checked through the next started intent, which Robolectric
 * hands back newest first. The me tab is read through its list adapter, and its menu and header
 * depend on which account signed in.
 */
package com.peldalix.client.ui.maintab;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.peldalix.client.R;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.dbmodel.SwithGoodsBean;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.WelcomeActivity;
import com.peldalix.client.ui.goods.GoodsDetailsActivity;
import com.peldalix.client.ui.order.OrderDetailsActivity;
import com.peldalix.client.model.PersonalCenterMenuModel;
import com.peldalix.client.ui.articlelabel.HomeArticleFragment;
import com.peldalix.client.ui.liveplay.LiveMorehomeFragment;
import com.peldalix.client.ui.version243.LivemainV1Fragment;
import com.peldalix.client.ui.version243.PshareCommentsv1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen with its five tabs (the home feed; the "me" tab's menu). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Collects the menu names of the me tab, which is fragment 4, by walking only the adapter rows
     * between the header and footer views; with one header, one footer and seven items it reads
     * positions 1 to 5.
     */
    private static List<String> menu(MainActivity main) {
        ListView list = main.fragments.get(4).getView().findViewById(R.id.lv_data);
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            names.add(((PersonalCenterMenuModel) adapter.getItem(i)).getStrMenuName());
        }
        return names;
    }

    @Test
    public void theMainScreenShowsFiveTabsAndATapSwitchesThePage() throws Exception {
        Screens.backend();
        Screens.signInCustomer();
        MainActivity main = Screens.open(MainActivity.class);

        ViewPager pager = main.getViewPager();
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(main.fragments.get(0) instanceof LivemainV1Fragment);
        assertTrue(main.fragments.get(1) instanceof HomeArticleFragment);
        assertTrue(main.fragments.get(2) instanceof GoodsBasev1Fragment);
        assertTrue(main.fragments.get(3) instanceof LiveMorehomeFragment);
        assertTrue(main.fragments.get(4) instanceof PersonalCenterFragment);
        ViewGroup tabs = main.findViewById(R.id.tab);
        // A positive height shows that the tab bar was laid out, not just inflated.
        assertTrue(tabs.getHeight() > 0);
        // The five tab labels must be the last texts on screen, in tab order.
        assertTrue(Screens.texts(main).endsWith("首页\n魅力风尚\n立即选购\n非常直播\n我的\n"));

        tabs.getChildAt(4).performClick();
        Screens.settle();
        assertEquals(4, pager.getCurrentItem());
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theHomeTabShowsTheBannerSuggestionsFashionGuideAndBrandsServed() throws Exception {
        BackendStandIn backend = Screens.backend();
        // toview 3 with a url is the banner kind that later opens WebActivity with that url.
        backend.answer("/api-app.shop.example/qunamei/home", "{\"code\":\"S_000001\",\"obj\":[[{\"img\":\"\",\"url\":\"https://h5.example/spring\",\"toview\":3,\"name\":\"春季上新\"}]]}");
        backend.answer("/api-app.shop.example/qunamei/newhot", "{\"code\":\"S_000001\",\"obj\":[{\"cateInfo\":{\"categoryname\":\"文胸\",\"idcategory\":3,\"thumb\":\"\"},"
                + "\"goodsInfos\":[{\"goodsName\":\"无痕文胸\",\"idGoods\":11,\"goodsImg\":\"\",\"price\":\"199\"}]},"
                + "{\"cateInfo\":{\"categoryname\":\"睡衣\",\"idcategory\":4,\"thumb\":\"\"},\"goodsInfos\":[]}]}");
        backend.answer("/api/find_content/fashionGuide", "{\"code\":\"1\",\"data\":[{\"article_id\":8,\"article_title\":\"春日穿搭\",\"summary\":\"轻盈一夏\",\"cover_img\":\"\"}]}");
        backend.answer("/api-app.shop.example/qunamei/brandcategory", "{\"code\":\"S_000001\",\"obj\":[{\"categoryname\":\"品牌A\",\"idcategory\":5,\"thumb\":\"\"}]}");
        Screens.signInCustomer();
        MainActivity main = Screens.open(MainActivity.class);

        String shown = Screens.texts(main);
        // 199元 is the answered price 199 with a suffix the screen adds, and 更多好物 comes from the
        // screen itself, not from any answer.
        for (String text : Arrays.asList("春日穿搭", "轻盈一夏", "文胸", "睡衣", "无痕文胸", "199元", "更多好物")) {
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
        ViewGroup brands = main.findViewById(R.id.brandtype);
        // One answered brand category gives exactly one brand view.
        assertEquals(1, brands.getChildCount());
        // The newhot request must carry store id 7.
        assertEquals("7", Screens.form(backend.last("/qunamei/newhot")).get("storeid"));

        // The banner pager lives inside the first fragment's view, not in the activity's own
        // layout.
        ViewGroup banner = main.fragments.get(0).getView().findViewById(R.id.viewpager);
        banner.getChildAt(0).findViewById(R.id.image).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/spring", web.getStringExtra("url"));

        ViewGroup guide = main.findViewById(R.id.horizontalscrollview_container);
        guide.getChildAt(0).performClick();
        // Tapping the first fashion guide item opens the comments screen.
        assertEquals(PshareCommentsv1Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCategoryBannerOpensItsCategoryPageAndNothingElse() throws Exception {
        BackendStandIn backend = Screens.backend();
        // toview 4 with a pcate is the category kind; its url is empty, so only the category page
        // may open.
        backend.answer("/api-app.shop.example/qunamei/home", "{\"code\":\"S_000001\",\"obj\":[[{\"img\":\"\",\"url\":\"\",\"toview\":4,\"name\":\"护肤专区\",\"pcate\":\"12\"}]]}");
        Screens.signInCustomer();
        MainActivity main = Screens.open(MainActivity.class);
        // Starts made while the screen was opening are cleared, so the null check at the end
        // proves that the tap started exactly one screen.
        shadowOf(main).clearNextStartedActivities();

        ViewGroup banner = main.fragments.get(0).getView().findViewById(R.id.viewpager);
        banner.getChildAt(0).findViewById(R.id.image).performClick();

        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeBaseActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("12", category.getStringExtra("pcate"));
        assertEquals("护肤专区", category.getStringExtra("title"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aKeptDeepLinkOpensItsGoodsAndThenItsOrderOnceTheNoticeIsIn() throws Exception {
        BackendStandIn backend = Screens.backend();
        backend.answer("/api/v4/notice/get_notice", "{\"code\":\"1\",\"data\":{\"agreement\":[],\"content1\":\"\",\"content2\":\"\",\"title\":\"\",\"ver\":\"-1\"}}");
        Screens.signInCustomer();
        // A kept deep link row whose last value, 55, is the goods id that the details screen must
        // receive.
        new SwithGoodsBean("1", "7", "13800000000", "55").save();
        // orderId is static, so it is set before the screen opens and reset at the end, which
        // keeps it from reaching other tests in the same run.
        WelcomeActivity.orderId = "9001";
        MainActivity main = Screens.open(MainActivity.class);

        // the most recent first: the order (after 2 s), the goods (after the notice, 1 s)
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("55", ((GoodsModel) goods.getSerializableExtra("GoodsDetailsActivity")).getGoodsID());
        // The kept row is deleted once it is used, so the link opens only once.
        assertTrue(LitePal.findAll(SwithGoodsBean.class).isEmpty());
        WelcomeActivity.orderId = null;
    }

    @Test
    public void theMeTabBuildsTheCustomersMenuAndPlainHeader() throws Exception {
        Screens.backend();
        Screens.signInCustomer();
        MainActivity main = Screens.open(MainActivity.class);

        assertEquals(Arrays.asList("送货地址", "我的卡劵", "健康指数自测", "设置", "在线咨询"), menu(main));
        assertEquals(View.VISIBLE, main.fragments.get(4).getView().findViewById(R.id.ic_wxx).getVisibility());
        // A customer sees the plain header: ic_wxx is visible and the scan button is gone.
        assertEquals(View.GONE, main.fragments.get(4).getView().findViewById(R.id.scan).getVisibility());
    }

    @Test
    public void theMeTabBuildsTheStaffMenuAndVipHeaderAndLeavesOutTheQrCodeForAnAdmin() throws Exception {
        Screens.backend();
        // A staff account has isadmin 0, a non-empty code and both vip flags set; this adds the
        // order, live, points and QR code entries and shows scan and the vip list.
        Screens.signIn("{\"id\":43,\"storeid\":7,\"mobile\":\"13900000000\",\"realname\":\"美容师\",\"isadmin\":0,\"code\":\"B0012\",\"fgViprules\":1,\"fgVipgoods\":1}");
        MainActivity main = Screens.open(MainActivity.class);

        assertEquals(Arrays.asList("送货地址", "顾客订单", "我的卡劵", "我的直播", "我的积分", "我的二维码", "健康指数自测", "设置", "在线咨询"), menu(main));
        assertEquals(View.VISIBLE, main.fragments.get(4).getView().findViewById(R.id.scan).getVisibility());
        assertEquals(View.VISIBLE, main.fragments.get(4).getView().findViewById(R.id.viplist).getVisibility());

        // Signing in again as an admin and opening a fresh main screen rebuilds the menu, and the
        // same list without the QR code entry is expected.
        Screens.signIn("{\"id\":1,\"storeid\":7,\"mobile\":\"13700000000\",\"isadmin\":1,\"code\":\"\"}");
        MainActivity admin = Screens.open(MainActivity.class);
        assertEquals(Arrays.asList("送货地址", "顾客订单", "我的卡劵", "我的直播", "我的积分", "健康指数自测", "设置", "在线咨询"), menu(admin));
    }
}

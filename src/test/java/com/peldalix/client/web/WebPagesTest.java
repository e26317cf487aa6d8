/*
 * Robolectric tests of the app's web screens: WebActivity opened from the register screen's
 * agreement link or from url, desc and date extras, the calls its page script makes through the
 * objects registered on the WebView, back handling, and AgreementActivity's join flow against
 * BackendStandIn. Every test starts from setUp's backend and signed-in customer, opens a screen
 * through Screens.open, and then reads what that screen started from Robolectric's
 * started-activity queue with next(). Script calls go through js(), which finds the WebView with
 * find() and invokes the bridge method by reflection. Screens.settle runs after each such call so
 * posted work and network replies land before the assertions.
 */
package com.peldalix.client.web;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.LiveListResults;
import com.peldalix.client.ui.AgreementActivity;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.liveplay.PLVideoTextureWrapActivity;
import com.peldalix.client.ui.maintab.Goodsv1Activity;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.user.BeautyUserFragment;
import com.peldalix.client.ui.user.CreateUserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Set anew before each test; tests register replies on it with answer() and read the requests
     * the app sent with last().
     */
    private BackendStandIn backend;

    /**
     * Runs before every test, so each one starts with no answers or requests left from a previous
     * test and with the store-7 customer of Screens.signInCustomer as the signed-in user, whose id
     * 42 and token the VIP test expects back in its requests.
     */
    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        Screens.signInCustomer();
    }

    /** Lets ButterKnife's click debouncing re-enable clicks before the next test. */
    @After
    public void tearDown() {
        Screens.settle();
    }

    /**
     * Pops the oldest activity start the screen made from Robolectric's queue, or gives null when
     * it started none; each start is read once, so a second call moves on to the next one.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Gives the first WebView found depth-first below R.id.container, or null when there is none.
     */
    private static WebView webView(WebActivity page) {
        return find(page.findViewById(R.id.container));
    }

    /**
     * A WebView is returned as it is, a ViewGroup's children are searched in order with the first
     * match winning, and any other view gives null.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Calls what the page's script calls: window.<object>.<method>(args). */
    private static void js(WebActivity page, String object, String method, String... args) throws Exception {
        // Robolectric's ShadowWebView keeps each object passed to addJavascriptInterface under its
        // name, so this is the object the page's script reaches as window.<object>.
        Object bridge = ((ShadowWebView) shadowOf(webView(page))).getJavascriptInterface(object);
        // Every parameter is typed String, so the method looked up must take exactly args.length
        // Strings: js(page, "togoodscatelog", "togoodscatelog", "12") finds togoodscatelog(String)
        // and passes "12".
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method call = bridge.getClass().getMethod(method, types);
        // The bridge's class may not be public, for example when it is an anonymous or inner
        // class, and invoking even a public method through reflection then throws
        // IllegalAccessException unless access checks are turned off.
        call.setAccessible(true);
        call.invoke(bridge, (Object[]) args);
        // The bridge may post work or start activities and requests, so the main looper is run
        // before the test reads what it did.
        Screens.settle();
    }

    /**
     * Opens WebActivity the way other screens start it, with the address in the url extra and the
     * title in desc.
     */
    private static WebActivity page(String url, String title) {
        return Screens.open(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", url).putExtra("desc", title));
    }

    @Test
    public void theAgreementLinkOpensItsPageWithItsTitle() throws Exception {
        // The agreement link sits in the BeautyUserFragment that the register screen hosts, so
        // every fragment is checked and the click happens only in that one.
        CreateUserActivity register = Screens.open(CreateUserActivity.class);
        for (Fragment fragment : register.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BeautyUserFragment) {
                fragment.getView().findViewById(R.id.tv_agreement).performClick();
            }
        }
        // The start is opened as given, so the extras the register screen put on it decide which
        // page loads and which title shows.
        Intent opened = next(register);
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        WebActivity page = Screens.open(WebActivity.class, opened);
        assertEquals("http://live.example/html/privacy/index.html?navid=3", shadowOf(webView(page)).getLastLoadedUrl());
        assertTrue(Screens.texts(page).contains("用户协议与隐私政策"));
    }

    @Test
    public void theAddressIsTakenOutOfTheTextAndHtmlIsShownAsGiven() {
        // The url extra may carry text before the address; only the address part is loaded.
        WebActivity page = page("抽奖活动 https://page.example/lottery?id=7", "抽奖");
        assertEquals("https://page.example/lottery?id=7", shadowOf(webView(page)).getLastLoadedUrl());

        // With no url but a date extra, the page loads that extra unchanged as HTML data rather
        // than as an address.
        WebActivity receipt = Screens.open(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("date", "<p>支付结果</p>"));
        assertEquals("<p>支付结果</p>", shadowOf(webView(receipt)).getLastLoadData().data);
    }

    @Test
    public void thePagesScriptOpensGoodsAndVideosSharesAndCloses() throws Exception {
        WebActivity page = page("https://page.example/spring", "春季活动");
        // Called with an empty argument, hello still opens Goodsv1Activity with category 20 and
        // title OTO, so those values come from the bridge and not from the script.
        js(page, "test", "hello", "");
        Intent goods = next(page);
        assertEquals(Goodsv1Activity.class.getName(), goods.getComponent().getClassName());
        assertEquals(20, goods.getIntExtra("idcategory", 0));
        assertEquals("OTO", goods.getStringExtra("title"));

        // The category arrives as text and reaches the intent as an int, "12" giving 12.
        js(page, "togoodscatelog", "togoodscatelog", "12");
        assertEquals(12, next(page).getIntExtra("idcategory", 0));

        // With is_list 1 the bridge opens the main screen instead of a player, on item 3, carrying
        // the JSON's categroy_id through.
        js(page, "playVidio", "playVidio", "{\"is_list\":1,\"categroy_id\":4}");
        Intent live = next(page);
        assertEquals(MainActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(3, live.getIntExtra("item", 0));
        assertEquals(4, live.getIntExtra("categroy_id", 0));

        // An empty argument shows the missing-video toast instead of starting anything.
        js(page, "playVidio", "playVidio", "");
        assertTrue(ShadowToast.showedToast("该视频不存在"));
        // No LiveData with id 77 is saved yet, so nothing starts; once it is saved, the same call
        // opens the player with that record's play url, so the bridge looks the video up among
        // saved LiveData by live_id.
        js(page, "playVidio", "playVidio", "{\"live_id\":\"77\",\"type\":\"1\",\"is_list\":0}");
        assertNull(next(page));
        LiveListResults.LiveData video = new LiveListResults.LiveData();
        video.setId(77L);
        video.setPlay_url("http://play.example/77.m3u8");
        video.save();
        js(page, "playVidio", "playVidio", "{\"live_id\":\"77\",\"type\":\"1\",\"is_list\":0}");
        Intent player = next(page);
        assertEquals(PLVideoTextureWrapActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://play.example/77.m3u8", ((LiveListResults.LiveData) player.getParcelableExtra("LiveData")).getPlay_url());

        // shareApp takes the link and the title and shows the share dialog, whose wechat target
        // must be visible.
        js(page, "shareApp", "shareApp", "https://page.example/spring", "春季上新");
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).isShown());
        // Dismissed so the open dialog does not outlive the check.
        ShadowDialog.getLatestDialog().dismiss();

        // With no arguments, js looks up dismissView() with an empty parameter list.
        js(page, "dismissView", "dismissView");
        assertTrue(page.isFinishing());
    }

    @Test
    public void backGoesBackInThePageBeforeClosing() {
        WebActivity page = page("https://page.example/a", "活动");
        webView(page).loadUrl("https://page.example/b");
        // Robolectric's WebView answers canGoBack with what the test sets, so the first back press
        // sees history and the second, after it is cleared, sees none.
        shadowOf(webView(page)).setCanGoBack(true);
        // While the WebView can go back, back calls goBack once and keeps the page open.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView(page)).getGoBackInvocations());
        shadowOf(webView(page)).setCanGoBack(false);
        // With no history left, the same key finishes the activity.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void agreeingToTheVipRulesJoinsAndSignsInAgain() throws Exception {
        // The login request takes its iduser from this saved value, as the iduser assertion below
        // shows.
        SharedPrefsUtil.putValue("userID", "13800000000");
        // Replies are registered before the screen opens so the join and the login after it both
        // get a success code.
        backend.answer("/api-app.shop.example/qunamei/addvip", "{\"code\":\"S_000001\",\"msg\":\"操作成功\"}");
        backend.answer("/api-app.shop.example/qunamei/login", "{\"code\":\"S_000001\",\"msg\":\"登录成功\",\"obj\":{\"id\":42,\"storeid\":7,"
                + "\"mobile\":\"13800000000\",\"realname\":\"小美\",\"isadmin\":0,\"code\":\"\",\"fgViprules\":1,\"fgVipgoods\":1,\"loginToken\":\"tk2\"}}");
        AgreementActivity rules = Screens.open(AgreementActivity.class);
        // Opening the screen loads the VIP rules page into its WebView.
        assertEquals("https://api.app.example/resources/html/rules/viprules.html", shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadedUrl());

        // Joining posts addvip with the signed-in user's id, 42 from signInCustomer, and on
        // success logs in again with status 3 and the token signInCustomer saved, not the one in
        // this reply.
        rules.findViewById(R.id.btn_become_vip).performClick();
        Screens.settle();
        assertEquals("42", Screens.form(backend.last("/qunamei/addvip")).get("uid"));
        Map<String, String> login = Screens.form(backend.last("/qunamei/login"));
        assertEquals("13800000000", login.get("iduser"));
        assertEquals("3", login.get("status"));
        assertEquals("tk", login.get("loginToken"));
        // The customer started with fgViprules 0, so 1 here and in the saved login data shows that
        // the second login's reply replaced both.
        assertEquals(1, (int) App.currentUser.getFgViprules());
        assertTrue(SharedPrefsUtil.getValue("saveLoginUserData", "").toString().contains("\"fgViprules\":1"));
        assertTrue(rules.isFinishing());
    }

    @Test
    public void aRefusedJoinShowsTheServersMessageAndKeepsTheRules() throws Exception {
        // With a code other than the success one, the reply's msg becomes a toast, no login
        // request follows and the rules screen stays open until cancel.
        backend.answer("/api-app.shop.example/qunamei/addvip", "{\"code\":\"E_000002\",\"msg\":\"门店暂未开通会员\"}");
        AgreementActivity rules = Screens.open(AgreementActivity.class);
        rules.findViewById(R.id.btn_become_vip).performClick();
        Screens.settle();
        assertTrue(ShadowToast.showedToast("门店暂未开通会员"));
        assertNull(backend.last("/qunamei/login"));
        assertFalse(rules.isFinishing());
        rules.findViewById(R.id.btn_cancel).performClick();
        assertTrue(rules.isFinishing());
    }
}

/*
 * Drives the live list, the live tab of the main screen and their category tabs through
 * Robolectric. LIST holds one live row and one trailer row in two categories, and the tests check
 * their status texts, where a tap on a row leads, how a reused row view is reset and how the tabs
 * and the keyword filter follow the loaded list. A tap on a row only opens the player once the
 * user is signed in to IM, which happens when the main screen is opened through the screens rule.
 * The tabs are built from a list cache that the first load fills, so a screen opened with a
 * category needs a load before it.
 */
package com.peldalix.client.live;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.ui.liveplay.LiveGoodsActivity;
import com.peldalix.client.ui.liveplay.LiveMoreActivity;
import com.peldalix.client.ui.liveplay.LiveMorehomeFragment;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.ui.liveplay.PLVideoTextureWrapActivity;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.liveplay.advance.AdvanceShowActivity;
import com.peldalix.client.ui.plvideo.PLVideoTextureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test signs in and answers the list call itself, while the rule keeps track of any main
 * screen opened through it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    /**
     * Live 5 is playing, with statu 1 and a play URL, in category 3; live 6 is a trailer, with
     * statu 0, in category 4, and carries pre_type 1 with a trailer page.
     */
    static final String LIST = "{\"code\":\"1\",\"msg\":\"ok\",\"data\":["
            + "{\"live_id\":5,\"name\":\"主播甲\",\"title\":\"春装直播\",\"content\":\"新品\",\"address\":\"杭州\",\"live_time\":\"2024-03-01 20:00\",\"audience\":\"41\",\"point_count\":9,\"statu\":1,\"play_url\":\"rtmp://play/5\",\"category_id\":\"3\",\"category_name\":\"内衣\",\"chat_id\":\"1005\",\"live_source\":2,\"db_statu\":\"0\",\"db_length\":\"\",\"classify_id\":\"[]\",\"room_id\":\"r5\",\"user_id\":\"77\",\"live_img\":\"\",\"img\":\"\"},"
            + "{\"live_id\":6,\"name\":\"主播乙\",\"title\":\"夏日预告\",\"content\":\"报名\",\"address\":\"上海\",\"live_time\":\"2024-04-01 20:00\",\"audience\":\"0\",\"point_count\":0,\"statu\":0,\"play_url\":\"\",\"category_id\":\"4\",\"category_name\":\"美体\",\"chat_id\":\"1006\",\"live_source\":2,\"db_statu\":\"1\",\"db_length\":\"\",\"pre_type\":1,\"pre_html\":\"http://h5/pre6\",\"classify_id\":\"[]\",\"room_id\":\"r6\",\"user_id\":\"78\",\"live_img\":\"\",\"img\":\"\"}]}";

    @Test
    public void theListShowsLivesByCategoryAndARowOpensThePlayerOrTheTrailer() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/live.shop.example/api/live/livelist", LIST);

        LiveMoreActivity activity = Screens.open(LiveMoreActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.lv_data);
        // Both rows are listed under the "all" view.
        assertEquals(2, list.getAdapter().getCount());
        View live = list.getAdapter().getView(0, null, list);
        View trailer = list.getAdapter().getView(1, null, list);
        // Status 1 shows 直播中 (live now) and the trailer shows 直播预告 (live preview).
        assertEquals("直播中", ((TextView) live.findViewById(R.id.status)).getText().toString());
        assertEquals("直播预告", ((TextView) trailer.findViewById(R.id.status)).getText().toString());

        PLVideoTextureActivity.counter.set(0); // as the app starts: not yet signed in to IM, a row opens nothing
        live.findViewById(R.id.whole_bg).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        screens.main(backend); // the main screen's network change signs the user in to IM
        live.findViewById(R.id.whole_bg).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PLVideoTextureWrapActivity.class.getName(), player.getComponent().getClassName());
        // The player intent marks a live stream with liveStreaming 1.
        assertEquals(1, player.getIntExtra("liveStreaming", 0));
        Screens.settle(); // a second tap within the throttle's interval would be dropped
        trailer.findViewById(R.id.whole_bg).performClick();
        Intent pre = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdvanceShowActivity.class.getName(), pre.getComponent().getClassName());
        live.findViewById(R.id.check_more).performClick(); // the row's "more": the room's goods
        assertEquals(LiveGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReusedRowShowsNoGoodsNorHiddenTimeOfTheRowBefore() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/live.shop.example/api/live/livelist", LIST.replace("\"room_id\":\"r5\"",
                "\"room_id\":\"r5\",\"image1\":{\"idgood\":1,\"square\":\"\"},\"image2\":{\"idgood\":2,\"square\":\"\"}"));
        LiveMoreActivity activity = Screens.open(LiveMoreActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.lv_data);
        View row = list.getAdapter().getView(0, null, list);
        // A row with goods shows its goods image.
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageView2).getVisibility());
        list.getAdapter().getView(1, row, list); // the trailer, which has no goods, reuses the live's row
        // A trailer without goods makes the image invisible, so the adapter must undo what the
        // earlier row set.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.imageView2).getVisibility());
        list.getAdapter().getView(0, row, list); // and the live reuses the trailer's, which hid its time
        assertEquals(View.VISIBLE, row.findViewById(R.id.time).getVisibility());
    }

    @Test
    public void theCategoryTabsComeFromTheLoadedListAndTheKeywordFiltersTheRows() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/live.shop.example/api/live/livelist", LIST);
        Screens.open(LiveMoreActivity.class); // the first load fills the list cache the tabs are built from

        // type 4 asks the screen to open on category 4.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveMoreActivity.class).putExtra("type", "4");
        LiveMoreActivity activity = Screens.open(LiveMoreActivity.class, intent);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.goods_tab_layout);
        // One "all" tab plus one tab for each category in the list, 3 and 4.
        assertEquals(3, tabs.getTabCount());
        assertEquals("内衣", tabs.getTabAt(1).getText().toString());
        assertEquals("美体", tabs.getTabAt(2).getText().toString());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_goods);
        // Category 4, 美体, is the third tab, index 2.
        assertEquals(2, pager.getCurrentItem());

        pager.setCurrentItem(0);
        EditText query = (EditText) activity.findViewById(R.id.query);
        query.setText("夏日");
        // The keyword search runs on the editor's search action.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle();
        // The first fragment is the "all" page, filtered down to the trailer whose title contains
        // the keyword.
        ListView all = (ListView) activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_data);
        assertEquals(1, all.getAdapter().getCount());
        View row = all.getAdapter().getView(0, null, all);
        assertEquals("夏日预告", ((TextView) row.findViewById(R.id.titele)).getText().toString());
    }

    @Test
    public void theLiveTabShowsTheRowsOfItsCategoryTabsAndItsTitleActionOpensTheFullList() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/live.shop.example/api/live/livelist", LIST);
        MainActivity main = screens.main(backend);
        main.getViewPager().setCurrentItem(3); // 非常直播
        Screens.settle();
        // The loop drains every start from the queue, so the next check sees only the start that
        // the row tap makes.
        while (shadowOf(main).getNextStartedActivity() != null) { // what the main screen opened by itself
        }
        // The last live fragment in the list is taken.
        LiveMorehomeFragment tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof LiveMorehomeFragment ? (LiveMorehomeFragment) fragment : tab;
        }
        TabLayout tabs = (TabLayout) tab.getView().findViewById(R.id.goods_tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("美体", tabs.getTabAt(2).getText().toString());
        ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.vp_goods);
        // The first page of the pager is the "all" list.
        ListView rows = (ListView) pager.getChildAt(0).findViewById(R.id.lv_data);
        assertTrue(rows.getChildCount() > 0); // laid out on the screen
        assertEquals("春装直播", ((TextView) rows.getChildAt(0).findViewById(R.id.titele)).getText().toString());
        // With IM already signed in by the main screen, a tap on a row opens the player.
        rows.getChildAt(0).findViewById(R.id.whole_bg).performClick();
        assertEquals(PLVideoTextureWrapActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tab.selectTabByCategory(4); // as MainActivity does for a link to category 4
        assertEquals(2, pager.getCurrentItem());

        ((CustomTitlebar) tab.getView().findViewById(R.id.nav)).getAction().performAction(tab.getView());
        // The title action opens the full list screen.
        assertEquals(LiveMoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.peldalix.client.goods;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.peldalix.client.R;
import com.peldalix.client.model.Get_label_listResults;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.ui.goods.GoodsDetailsActivity;
import com.peldalix.client.ui.goods.GoodsSearchActivity;
import com.peldalix.client.ui.goods.GoodsSearchFragment;
import com.peldalix.client.ui.goods.GoodsSearchv1Fragment;
import com.peldalix.client.ui.maintab.GoodsBasev1Fragment;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.share.FlowlayoutFragment;
import com.peldalix.client.ui.version243.LivemainV1Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search goods from the home or shop tab, with the kept keywords, the title suggestions and the results. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest {

    /**
     * answer takes these full paths, while the checks read the last request back by its shorter
     * ending.
     */
    private static final String TITLES = "/api-app.shop.example/qunamei/rgoodstitle";
    private static final String RESULTS = "/api-app.shop.example/qunamei/rgoodslist";

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = Screens.backend();
        Screens.signInCustomer();
        // Deleting every kept keyword first means the history each test sees holds only what that
        // test saves.
        LitePal.deleteAll(Get_label_listResults.DataBean.class);
    }

    @Test
    public void theTabsSearchBarsOpenSearchWhichSuggestsTitlesShowsTheResultsAndKeepsTheKeyword() throws Exception {
        new Get_label_listResults.DataBean("睡衣").save();
        backend.answer(TITLES, "{\"code\":\"S_000001\",\"msg\":\"\",\"obj\":[\"蕾丝文胸\",\"运动文胸\"]}");
        backend.answer(RESULTS, "{\"code\":\"S_000001\",\"msg\":\"\",\"obj\":{\"goodlist\":["
                + "{\"idgood\":501,\"title\":\"蕾丝文胸\",\"description\":\"舒适\",\"imgpath\":\"\",\"marketprice\":199.0}]}}");
        MainActivity main = Screens.open(MainActivity.class);
        // The first tab's search bar is checked only for the screen it starts; the search screen
        // is then opened from the third page's bar.
        fragment(main, LivemainV1Fragment.class).getView().findViewById(R.id.search_bar).performClick();
        assertEquals(GoodsSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.getViewPager().setCurrentItem(2);
        Screens.settle();
        fragment(main, GoodsBasev1Fragment.class).getView().findViewById(R.id.search_bar).performClick();
        GoodsSearchActivity search = Screens.open(GoodsSearchActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(Screens.texts(search).contains("历史搜索\n睡衣\n"));

        ((EditText) search.findViewById(R.id.query)).setText("文胸");
        Screens.settle();
        // Typing alone, with no key pressed, sends the typed text as the keyword of the title
        // request.
        assertEquals("文胸", Screens.form(backend.last("/qunamei/rgoodstitle")).get("keyword"));
        assertTrue(Screens.texts(search).contains("蕾丝文胸\n运动文胸\n"));

        ListView suggestions = fragment(search, GoodsSearchv1Fragment.class).getView().findViewById(R.id.lv_data);
        // Tapping the first suggestion sends it whole as the keyword, on page 1, and adds it as
        // the newest kept row.
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        Screens.settle();
        Map<String, String> sent = Screens.form(backend.last("/qunamei/rgoodslist"));
        assertEquals("42", sent.get("uid"));
        assertEquals("7", sent.get("storeId"));
        assertEquals("蕾丝文胸", sent.get("keyword"));
        assertEquals("1", sent.get("pageno"));
        String shown = Screens.texts(search);
        assertTrue(shown, shown.contains("舒适\n蕾丝文胸\n"));
        assertEquals("蕾丝文胸", newestKeyword());

        ListView results = fragment(search, GoodsSearchFragment.class).getView().findViewById(R.id.lv_data);
        results.performItemClick(results.getChildAt(0), 0, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // idgood 501 in the answer reaches the detail screen as the GoodsModel's id, under the
        // extra named after that screen.
        assertEquals("501", ((GoodsModel) detail.getSerializableExtra("GoodsDetailsActivity")).getGoodsID());
    }

    @Test
    public void theHistoryShowsTheTenNewestKeywordsOnceEachAndTheBinClearsIt() throws Exception {
        // Twelve rows are saved, 词1 first and 词12 last, which is two more than the history shows.
        for (int i = 1; i <= 12; i++) {
            new Get_label_listResults.DataBean("词" + i).save();
        }
        GoodsSearchActivity search = Screens.open(GoodsSearchActivity.class);
        EditText query = search.findViewById(R.id.query);
        query.setText("词5");
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Screens.settle();
        assertEquals("词5", Screens.form(backend.last("/qunamei/rgoodslist")).get("keyword"));
        // There are still 12 rows: searching a kept keyword again does not add a second row for
        // it.
        assertEquals(12, LitePal.findAll(Get_label_listResults.DataBean.class).size());

        query.setText("");
        Screens.settle();
        String shown = Screens.texts(search);
        // 词5, searched last, leads. The rest run newest first from 词12 and stop at ten entries, so
        // 词2 and 词1 drop out.
        assertTrue(shown, shown.contains("历史搜索\n词5\n词12\n词11\n词10\n词9\n词8\n词7\n词6\n词4\n词3\n"));
        // Looking for 词2 with its line break avoids a false hit, since 词1 alone also appears
        // inside 词10, 词11 and 词12.
        assertFalse(shown, shown.contains("词2\n"));

        // The bin empties both the kept rows and the history on screen.
        fragment(search, FlowlayoutFragment.class).getView().findViewById(R.id.delete).performClick();
        assertEquals(0, LitePal.findAll(Get_label_listResults.DataBean.class).size());
        assertFalse(Screens.texts(search).contains("词"));
    }

    @Test
    public void aKeptKeywordSearchesAgainAndAFailedSuggestionLeavesTheScreenUp() throws Exception {
        List<Throwable> crashes = GoodsKit.catchCrashes();
        new Get_label_listResults.DataBean("内裤").save();
        new Get_label_listResults.DataBean("睡衣").save();
        GoodsSearchActivity search = Screens.open(GoodsSearchActivity.class);

        // Tapping a kept keyword fills the query, searches with it and makes it the newest row,
        // while the count stays at 2.
        GoodsKit.withText(fragment(search, FlowlayoutFragment.class).getView(), "内裤").performClick();
        Screens.settle();
        assertEquals("内裤", ((EditText) search.findViewById(R.id.query)).getText().toString());
        assertEquals("内裤", Screens.form(backend.last("/qunamei/rgoodslist")).get("keyword"));
        assertEquals("内裤", newestKeyword());
        assertEquals(2, LitePal.findAll(Get_label_listResults.DataBean.class).size());

        ((EditText) search.findViewById(R.id.query)).setText("内衣");
        Screens.settle();
        assertEquals("内衣", Screens.form(backend.last("/qunamei/rgoodstitle")).get("keyword"));
        assertTrue(crashes.toString(), crashes.isEmpty());
        assertFalse(search.isFinishing());
    }

    @Test
    public void aTitleWithoutTheKeywordIsSuggestedWholeAndTheKeyboardsSearchKeySearches() throws Exception {
        backend.answer(TITLES, "{\"code\":\"S_000001\",\"msg\":\"\",\"obj\":[\"蕾丝文胸\",\"睡衣套装\"]}");
        GoodsSearchActivity search = Screens.open(GoodsSearchActivity.class);
        EditText query = search.findViewById(R.id.query);
        query.setText("文胸");
        Screens.settle();
        String shown = Screens.texts(search);
        // "睡衣套装" does not contain "文胸", yet it is listed whole beside the title that does.
        assertTrue(shown, shown.contains("蕾丝文胸\n睡衣套装\n"));

        EditorInfo keyboard = new EditorInfo(); // what the soft keyboard is told, and the action its key sends
        // Creating the input connection fills keyboard.imeOptions with the editor's options;
        // masking with IME_MASK_ACTION keeps just the action its key sends.
        query.onCreateInputConnection(keyboard);
        query.onEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        Screens.settle();
        assertEquals("文胸", Screens.form(backend.last("/qunamei/rgoodslist")).get("keyword"));
        assertEquals("文胸", newestKeyword());
    }

    /**
     * Takes the last row findAll returns as the newest, which relies on rows coming back in the
     * order they were saved; returns null when nothing is kept.
     */
    private static String newestKeyword() {
        List<Get_label_listResults.DataBean> kept = LitePal.findAll(Get_label_listResults.DataBean.class);
        return kept.isEmpty() ? null : kept.get(kept.size() - 1).getArticle_label();
    }

    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        // Returns the first attached fragment of the type. Failing with the type's simple name
        // tells which screen part was missing.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}

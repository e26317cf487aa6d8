/*
 * Checks the fashion-article tab of the main screen and the article search screen under
 * Robolectric. Each test queues JSON answers on the backend, opens a screen, and then checks two
 * things: the text on screen and the form fields of the requests the screen sent. The answers are
 * queued before a screen opens because the checks read requests that are made while the screen
 * opens. setUp signs in a customer first. Taps and started-activity tracking go through Views from
 * this package.
 */
package com.peldalix.client.share;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.peldalix.client.R;
import com.peldalix.client.ui.articlelabel.HomeArticleFragment;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.share.PshareCommentsActivity;
import com.peldalix.client.ui.share.PshareCommentsaActivity;
import com.peldalix.client.ui.share.PshareSearchActivity;
import com.peldalix.client.ui.version243.PshareCommentsv1Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;
import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reading fashion articles on tab 1 (魅力风尚) and searching them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class ArticlesTest {

    /**
     * One article row. It fills article_id, article_title and flag_img in that order. For example,
     * String.format(ROW, 11, title, 1) gives article_id 11 and flag_img 1. The flag_img test uses
     * the values 0, 1 and 2 to reach three different detail screens.
     */
    private static final String ROW = "{\"article_id\":%d,\"article_title\":\"%s\",\"summary\":\"补水\",\"user_name\":\"小丽\",\"see_num\":9,\"comment_num\":2,\"flag_img\":%d}";

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        Screens.signInCustomer();
    }

    /**
     * Wraps any number of rows in a reply with code "1". With no rows, data is an empty array,
     * which gives the search screen an empty first page.
     */
    private void answerList(String... rows) {
        backend.answer("/api/find_content/contentList", "{\"code\":\"1\",\"data\":[" + String.join(",", rows) + "]}");
    }

    /**
     * The category goes in as an int extra named cate_id. The tests expect it to come back as the
     * cate_id field of the contentList request.
     */
    private PshareSearchActivity openSearch(int cateId) {
        return Screens.open(PshareSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PshareSearchActivity.class).putExtra("cate_id", cateId));
    }

    @Test
    public void theArticleTabShowsCategoryTabsTheirArticlesAndASearchForTheCategoryShown() throws Exception {
        // The category list holds ids 3 and 5. Every contentList request, for either category,
        // gets the same single row.
        backend.answer("/api/find_content/carousel", "{\"code\":\"1\",\"data\":[{\"cruselpic\":\"http://img/1.jpg\"}]}");
        backend.answer("/api/find_content/cateList", "{\"code\":\"1\",\"data\":[{\"cate_id\":3,\"cate_title\":\"护肤\"},{\"cate_id\":5,\"cate_title\":\"彩妆\"}]}");
        answerList(String.format(ROW, 11, "春季护肤", 1));
        MainActivity main = Screens.open(MainActivity.class);
        main.getViewPager().setCurrentItem(1);
        Screens.settle();

        String texts = Screens.texts(main);
        assertTrue(texts.contains("护肤\n彩妆"));
        assertTrue(texts.contains("春季护肤\n补水\n小丽\n9\n2"));
        // Collects cate_id from every contentList request. Each category tab must ask for page 1
        // of store 7, so the set must be exactly {3, 5}. Because it is a HashSet, repeated
        // requests for one category collapse and their number is not checked.
        HashSet<String> categories = new HashSet<>();
        for (RecordedRequest request : backend.requests()) {
            if (request.getPath().endsWith("/contentList")) {
                Map<String, String> form = Screens.form(request);
                categories.add(form.get("cate_id"));
                assertEquals("1", form.get("page"));
                assertEquals("7", form.get("store_id"));
            }
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("3", "5")), categories);

        // Empties the queue of started activities, so the lastStarted call after the tap sees only
        // the start the tap caused.
        Views.lastStarted();
        Fragment articles = null;
        // Keeps the last HomeArticleFragment found. If there is none, articles stays null and the
        // getView call below throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeArticleFragment) articles = fragment;
        }
        Views.tap(articles.getView().findViewById(R.id.iv_nav_right));
        Intent search = Views.lastStarted();
        assertEquals(PshareSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search gets id 3, the first category returned, which is the tab on screen.
        assertEquals(3, search.getIntExtra("cate_id", 0));
    }

    @Test
    public void aKeywordSearchListsTheCategorysMatchingArticles() throws Exception {
        answerList();
        PshareSearchActivity search = openSearch(3);
        // The search screen loads as soon as it opens, and with nothing typed its key field is
        // empty.
        assertEquals("", Screens.form(backend.last("/contentList")).get("key"));

        answerList(String.format(ROW, 12, "补水面膜怎么选", 0));
        EditText query = search.findViewById(R.id.query);
        // The leading and trailing spaces are stripped before the keyword is sent, as the
        // assertion on key shows.
        query.setText("  面膜 ");
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Screens.settle();

        // The category the search was opened with goes along with the keyword in the request.
        Map<String, String> form = Screens.form(backend.last("/contentList"));
        assertEquals("面膜", form.get("key"));
        assertEquals("3", form.get("cate_id"));
        assertTrue(Screens.texts(search).contains("补水面膜怎么选"));

        // the soft keyboard's action key searches too
        query.setText("口红");
        // onCreateInputConnection fills keyboard.imeOptions with the field's options. Masking them
        // with IME_MASK_ACTION leaves the action id the soft keyboard would send, so
        // onEditorAction replays a press of its action key.
        EditorInfo keyboard = new EditorInfo();
        query.onCreateInputConnection(keyboard);
        query.onEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        Screens.settle();
        assertEquals("口红", Screens.form(backend.last("/contentList")).get("key"));
    }

    @Test
    public void flagImgChoosesTheDetailScreen() throws Exception {
        // flag_img 0, 1 and 2 pick three different detail screens. The article id always travels
        // as the string extra actrile_id.
        answerList(String.format(ROW, 20, "图文", 0), String.format(ROW, 21, "长图", 1), String.format(ROW, 22, "视频", 2));
        PshareSearchActivity search = openSearch(0);

        Views.tap(search.getWindow().getDecorView(), "图文");
        Intent detail = Views.lastStarted();
        assertEquals(PshareCommentsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20", detail.getStringExtra("actrile_id"));

        Views.tap(search.getWindow().getDecorView(), "长图");
        detail = Views.lastStarted();
        assertEquals(PshareCommentsv1Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("21", detail.getStringExtra("actrile_id"));

        Views.tap(search.getWindow().getDecorView(), "视频");
        assertEquals(PshareCommentsaActivity.class.getName(), Views.lastStarted().getComponent().getClassName());
        // get_comment is answered before the video screen opens, because its request is read right
        // after the open.
        backend.answer("/api/find_content/get_comment", "{\"code\":\"1\",\"data\":{\"article_id\":22,\"article_title\":\"视频\",\"article_img\":[],\"comment_list1\":[]}}");
        Screens.open(PshareCommentsaActivity.class);
        assertEquals("22", Screens.form(backend.last("/get_comment")).get("article_id"));
    }
}

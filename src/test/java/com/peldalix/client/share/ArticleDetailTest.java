package com.peldalix.client.share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.peldalix.client.R;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.ui.goods.GoodsDetailsActivity;
import com.peldalix.client.ui.share.PshareCommentsActivity;
import com.peldalix.client.ui.share.PshareCommentsaActivity;
import com.peldalix.client.ui.share.PsharecenterlistActivity;
import com.peldalix.client.ui.version243.PshareCommentsv1Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ArticleDetailTest {

    static final String ARTICLE = "{\"code\":\"1\",\"data\":{\"article_id\":11,\"article_title\":\"春季护肤\",\"article_content\":\"先补水再保湿\","
            + "\"article_img\":[{\"img_url\":\"http://img/1.jpg\",\"width\":800,\"height\":600}],\"content_img\":[{\"img_url\":\"http://img/2.jpg\",\"goods_id\":300}],"
            + "\"article_share_url\":\"http://h5/11\",\"is_collet\":0,\"user_id\":77,\"user_name\":\"小丽\",\"user_img\":\"http://img/u.jpg\",\"see_num\":\"9\",\"comment_num\":\"1\","
            + "\"comment_time\":\"2024-03-01 10:00:00\",\"comment_list1\":[{\"comment_id\":501,\"comment_content\":\"\\\\u597d\\\\u6587\",\"comment_time\":\"2024-03-01 11:00:00\","
            + "\"pre_comment_id\":0,\"user_id\":88,\"user_name\":\"阿青\"}]}}";

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api/find_content/get_comment", ARTICLE);
        backend.answer("/api/find_content/set_collet", "{\"code\":\"1\",\"msg\":\"收藏成功\"}");
        backend.answer("/api/find_content/set_comment", "{\"code\":\"1\",\"msg\":\"评论成功\"}");
    }

    /**
     * The n-th request (from 1) the app sent to the path. A request goes out and its answer comes back on other
     * threads in real time, so on a loaded machine it may land after one settle: settle again until it is there.
     */
    private RecordedRequest sent(String path, int n) {
        List<RecordedRequest> found = new ArrayList<>();
        for (int i = 0; i < 10 && found.size() < n; i++) {
            if (i > 0) Screens.settle();
            found.clear();
            for (RecordedRequest request : backend.requests()) {
                if (request.getPath().endsWith(path)) found.add(request);
            }
        }
        assertEquals(path, n, found.size());
        return found.get(n - 1);
    }

    /**
     * The screen's texts once they show the given one: its answer may come after one settle on a loaded machine,
     * and a comment the header leaves no room for shows once the list is scrolled down to it.
     */
    private static String shown(Activity screen, String text) {
        for (int i = 0; i < 10 && !Screens.texts(screen).contains(text); i++) Screens.settle();
        String texts = Screens.texts(screen);
        if (!texts.contains(text)) {
            ListView list = screen.findViewById(R.id.lv_data);
            list.setSelection(list.getCount() - 1);
            Screens.settle();
            texts += Screens.texts(screen);
        }
        return texts;
    }

    /**
     * The keyboard opens or closes: as the window does on a phone, it takes the bottom of the screen's layout.
     */
    private static void keyboard(Activity screen, boolean open) {
        int height = open ? (int) (300 * screen.getResources().getDisplayMetrics().density) : 0;
        screen.findViewById(android.R.id.content).setPadding(0, 0, 0, height);
        Screens.settle();
    }

    @Test
    public void anArticleIsReadCollectedCommentedAndRepliedTo() throws Exception {
        PshareCommentsActivity detail = Screens.open(PshareCommentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PshareCommentsActivity.class).putExtra("actrile_id", "11"));
        assertEquals("11", Screens.form(sent("/get_comment", 1)).get("article_id"));
        String texts = shown(detail, "好文");
        assertTrue(texts.contains("春季护肤"));
        // at the top of the list the header shows under the floating back arrow, without the toolbar
        assertEquals(View.GONE, detail.findViewById(R.id.toolbarLayout).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_nav_lefta).getVisibility());

        Views.tap(detail.findViewById(R.id.iv_avatar));
        Intent author = Views.lastStarted();
        assertEquals(PsharecenterlistActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("77", author.getStringExtra("id"));
        assertEquals(1, author.getIntExtra("state", 0));

        Views.tap(detail.getWindow().getDecorView(), "收藏");
        assertEquals("1", Screens.form(sent("/set_collet", 1)).get("type"));
        assertTrue(Screens.texts(detail).contains("已收藏"));

        // the reply target is taken once the keyboard opens
        EditText input = detail.findViewById(R.id.input_menu);
        Views.tap(detail.getWindow().getDecorView(), "回复");
        keyboard(detail, true);
        assertEquals("@阿青 ", input.getHint().toString());
        input.setText("同意");
        Views.tap(detail.findViewById(R.id.btn_send));
        Map<String, String> reply = Screens.form(sent("/set_comment", 1));
        assertEquals("501", reply.get("pre_comment_id"));
        assertEquals("11", reply.get("article_id"));
        assertEquals("\\u540c\\u610f", reply.get("comment_content"));
        assertTrue(Screens.texts(detail).contains("同意//@阿青 好文"));

        // the reply and the comment go to one path: the comment is the second request, whenever each arrives
        input.setText("很有用");
        Views.tap(detail.findViewById(R.id.btn_send));
        Map<String, String> comment = Screens.form(sent("/set_comment", 2));
        assertEquals("0", comment.get("pre_comment_id"));
        assertEquals("\\u5f88\\u6709\\u7528", comment.get("comment_content"));
    }

    private static Intent detail(Class<?> type, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("actrile_id", id);
    }

    @Test
    public void theLongImageArticleIsCollectedByItsStarSharedLeadsToItsGoodsAndTakesReplies() throws Exception {
        PshareCommentsv1Activity detail = Screens.open(PshareCommentsv1Activity.class, detail(PshareCommentsv1Activity.class, "11"));
        assertEquals("11", Screens.form(backend.last("/get_comment")).get("article_id"));
        assertTrue(Screens.texts(detail).contains("好文"));

        Views.tap(detail.findViewById(R.id.star));
        assertEquals("1", Screens.form(backend.last("/set_collet")).get("type"));
        assertTrue(ShadowToast.showedToast("收藏成功"));
        Views.tap(detail.findViewById(R.id.star));
        Map<String, String> uncollect = Screens.form(backend.last("/set_collet"));
        assertEquals("0", uncollect.get("type"));
        assertEquals("11", uncollect.get("actrile_id"));

        Views.tap(detail.findViewById(R.id.share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Views.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友") != null);
        ShadowDialog.getLatestDialog().dismiss();

        Views.tap(Views.firstClickable(detail.findViewById(R.id.container), android.widget.ImageView.class));
        Intent goods = Views.lastStarted();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("300", ((GoodsModel) goods.getSerializableExtra("GoodsDetailsActivity")).getGoodsID());

        EditText input = detail.findViewById(R.id.input_menu);
        Views.tap(detail.getWindow().getDecorView(), "回复");
        keyboard(detail, true);
        input.setText("同意");
        Views.tap(detail.findViewById(R.id.btn_send));
        Map<String, String> reply = Screens.form(sent("/set_comment", 1));
        assertEquals("501", reply.get("pre_comment_id"));
        assertEquals("11", reply.get("article_id"));
        assertTrue(Screens.texts(detail).contains("同意//@阿青 好文"));

        // a reply left by closing the keyboard is dropped, so the next comment is a plain one
        keyboard(detail, false);
        View row = Views.find(detail.findViewById(R.id.container), "好文");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        Views.tap(row, "回复");
        keyboard(detail, true);
        keyboard(detail, false);
        assertEquals("既然来了，还是说点… …", input.getHint().toString());
        input.setText("很有用");
        Views.tap(detail.findViewById(R.id.btn_send));
        assertEquals("0", Screens.form(sent("/set_comment", 2)).get("pre_comment_id"));
    }

    @Test
    public void theVideoArticleIsShownCollectedAndItsCommentsRepliedTo() throws Exception {
        backend.answer("/api/find_content/get_comment", ARTICLE.replace("\"article_id\":11", "\"article_id\":22")
                .replace("\"article_share_url\"", "\"article_video\":\"http://video/22.mp4\",\"article_share_url\""));
        PshareCommentsaActivity.launch(Robolectric.setupActivity(Activity.class), "22");
        PshareCommentsaActivity video = Screens.open(PshareCommentsaActivity.class, Views.lastStarted());
        assertEquals("22", Screens.form(sent("/get_comment", 1)).get("article_id"));
        String texts = shown(video, "好文");
        assertTrue(texts, texts.contains("春季护肤") && texts.contains("先补水再保湿") && texts.contains("小丽"));

        Views.tap(video.getWindow().getDecorView(), "收藏");
        Map<String, String> collect = Screens.form(sent("/set_collet", 1));
        assertEquals("1", collect.get("type"));
        assertEquals("22", collect.get("actrile_id"));

        EditText input = video.findViewById(R.id.input_menu);
        Views.tap(video.getWindow().getDecorView(), "回复");
        keyboard(video, true);
        input.setText("同意");
        Views.tap(video.findViewById(R.id.btn_send));
        Map<String, String> reply = Screens.form(sent("/set_comment", 1));
        assertEquals("501", reply.get("pre_comment_id"));
        assertEquals("22", reply.get("article_id"));
        assertTrue(Screens.texts(video).contains("同意//@阿青 好文"));
        input.setText("很有用");
        Views.tap(video.findViewById(R.id.btn_send));
        assertEquals("0", Screens.form(sent("/set_comment", 2)).get("pre_comment_id"));
    }

    @Test
    public void aPlainCommentIsShownAsItCameAndEverySentCharacterIsAFourDigitEscape() throws Exception {
        backend.answer("/api/find_content/get_comment", ARTICLE.replace("\\\\u597d\\\\u6587", "12345"));
        PshareCommentsActivity detail = Screens.open(PshareCommentsActivity.class, detail(PshareCommentsActivity.class, "11"));
        String texts = shown(detail, "12345");
        assertTrue(texts, texts.contains("12345"));
        ((EditText) detail.findViewById(R.id.input_menu)).setText("a\nb");
        Views.tap(detail.findViewById(R.id.btn_send));
        assertEquals("\\u0061\\u000a\\u0062", Screens.form(sent("/set_comment", 1)).get("comment_content"));

        PshareCommentsv1Activity longImage = Screens.open(PshareCommentsv1Activity.class, detail(PshareCommentsv1Activity.class, "11"));
        texts = shown(longImage, "12345");
        assertTrue(texts, texts.contains("12345"));
        ((EditText) longImage.findViewById(R.id.input_menu)).setText("a\nb");
        Views.tap(longImage.findViewById(R.id.btn_send));
        assertEquals("\\u0061\\u000a\\u0062", Screens.form(sent("/set_comment", 2)).get("comment_content"));
    }

    @Test
    public void anEmptyOrOverlongCommentIsNotSent() throws Exception {
        PshareCommentsActivity detail = Screens.open(PshareCommentsActivity.class, detail(PshareCommentsActivity.class, "11"));
        EditText input = detail.findViewById(R.id.input_menu);
        input.setText("   ");
        Views.tap(detail.findViewById(R.id.btn_send));
        input.setText(new String(new char[301]).replace('\0', '好'));
        Views.tap(detail.findViewById(R.id.btn_send));
        assertEquals(null, backend.last("/set_comment"));
    }

    @Test
    public void onTheirOwnArticleAUserHasNoCollectButtonAndTheAvatarOpensTheirOwnPage() throws Exception {
        backend.answer("/api/find_content/get_comment", ARTICLE.replace("\"user_id\":77", "\"user_id\":42"));
        PshareCommentsActivity detail = Screens.open(PshareCommentsActivity.class, detail(PshareCommentsActivity.class, "11"));
        assertFalse(Screens.texts(detail).contains("收藏"));
        Views.tap(detail.findViewById(R.id.iv_avatar));
        assertEquals(0, Views.lastStarted().getIntExtra("state", -1));
    }

    @Test
    public void aCollectedArticleIsUncollected() throws Exception {
        backend.answer("/api/find_content/get_comment", ARTICLE.replace("\"is_collet\":0", "\"is_collet\":1"));
        PshareCommentsActivity detail = Screens.open(PshareCommentsActivity.class, detail(PshareCommentsActivity.class, "11"));
        Views.tap(detail.getWindow().getDecorView(), "已收藏");
        assertEquals("0", Screens.form(backend.last("/set_collet")).get("type"));
        assertTrue(Views.find(detail.getWindow().getDecorView(), "收藏") != null);
    }
}

package com.peldalix.client.share;

import android.content.Intent;
import android.widget.EditText;

import com.peldalix.client.R;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.ui.goods.GoodsDetailsActivity;
import com.peldalix.client.ui.share.PshareCommentsActivity;
import com.peldalix.client.ui.share.PsharecenterlistActivity;
import com.peldalix.client.ui.version243.PshareCommentsv1Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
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

    @Test
    public void anArticleIsReadCollectedCommentedAndRepliedTo() throws Exception {
        PshareCommentsActivity detail = Screens.open(PshareCommentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PshareCommentsActivity.class).putExtra("actrile_id", "11"));
        String texts = Screens.texts(detail);
        assertEquals("11", Screens.form(backend.last("/get_comment")).get("article_id"));
        assertTrue(texts.contains("春季护肤"));
        assertTrue(texts.contains("好文"));

        Views.tap(detail.findViewById(R.id.iv_avatar));
        Intent author = Views.lastStarted();
        assertEquals(PsharecenterlistActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("77", author.getStringExtra("id"));
        assertEquals(1, author.getIntExtra("state", 0));

        Views.tap(detail.getWindow().getDecorView(), "收藏");
        assertEquals("1", Screens.form(backend.last("/set_collet")).get("type"));
        assertTrue(Screens.texts(detail).contains("已收藏"));

        EditText input = detail.findViewById(R.id.input_menu);
        Views.tap(detail.getWindow().getDecorView(), "回复");
        assertEquals("@阿青 ", input.getHint().toString());
        input.setText("同意");
        Views.tap(detail.findViewById(R.id.btn_send));
        Map<String, String> reply = Screens.form(backend.last("/set_comment"));
        assertEquals("501", reply.get("pre_comment_id"));
        assertEquals("11", reply.get("article_id"));
        assertEquals("\\u540c\\u610f", reply.get("comment_content"));
        assertTrue(Screens.texts(detail).contains("同意//@阿青 好文"));

        input.setText("很有用");
        Views.tap(detail.findViewById(R.id.btn_send));
        Map<String, String> comment = Screens.form(backend.last("/set_comment"));
        assertEquals("0", comment.get("pre_comment_id"));
        assertEquals("\\u5f88\\u6709\\u7528", comment.get("comment_content"));
    }

    private static Intent detail(Class<?> type, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("actrile_id", id);
    }

    @Test
    public void theLongImageArticleIsCollectedByItsStarSharedAndLeadsToItsGoods() throws Exception {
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

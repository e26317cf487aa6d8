/*
 * Follows a share from the share tab to the screens it leads to: posting with labels and a photo,
 * choosing labels, the share list, search, detail and my shares. setUp queues a label list of
 * three labels and one share with id 31. Every test can then rely on the same labels and the same
 * list. The chosen labels live in the static list PshareAddflagAdapter.selectedLabels. The label
 * screen and the post screen both read and write it, so tearDown clears it after each test.
 */
package com.peldalix.client.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.peldalix.client.R;
import com.peldalix.client.adapter.PshareAddflagAdapter;
import com.peldalix.client.ui.share.PshareAddFlagActivity;
import com.peldalix.client.ui.share.PshareCommentsActivity;
import com.peldalix.client.ui.share.PshareCommitActivity;
import com.peldalix.client.ui.share.PshareHomeFragment;
import com.peldalix.client.ui.share.PshareMyshareActivity;
import com.peldalix.client.ui.share.PshareSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;
import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting a share: PshareHomeFragment, which nothing in the app opens, and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class PostShareTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api/find_content/get_label_list", "{\"code\":\"1\",\"data\":[{\"article_label\":\"护肤\"},{\"article_label\":\"彩妆\"},{\"article_label\":\"美甲\"}]}");
        backend.answer("/api/find_content/get_content", "{\"code\":\"1\",\"data\":[{\"article_id\":31,\"article_title\":\"通勤妆\",\"article_content\":\"五分钟出门\","
                + "\"article_img\":[],\"article_label\":[{\"text\":\"彩妆\",\"color\":\"#FF8800\"}],\"article_jump_url\":\"http://h5/31\",\"user_name\":\"小丽\","
                + "\"see_num\":\"12\",\"comment_num\":\"3\",\"comment_time\":\"2024-03-01 10:00:00\"}]}");
    }

    @After
    public void tearDown() {
        // The list is static, so choices would otherwise carry over into the next test. They would
        // break the two-label cap and the "no label chosen" check.
        PshareAddflagAdapter.selectedLabels.clear();
    }

    /** The share tab in a bare host, as a screen would hold it. */
    private AppCompatActivity openShareTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the settle call
        // and the lookups that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PshareHomeFragment()).commitNow();
        Screens.settle();
        return host;
    }

    /**
     * Fails at once if the app started a different class. It then opens the expected screen with
     * the started intent, so its extras reach the screen.
     */
    private static <T extends Activity> T open(Intent started, Class<T> type) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Screens.open(type, started);
    }

    @Test
    public void aShareIsPostedWithPhotosAndLabels() throws Exception {
        AppCompatActivity tab = openShareTab();
        // Empties earlier starts so the next lastStarted returns only the post screen.
        Views.lastStarted();
        Views.tap(tab.findViewById(R.id.fab));
        PshareCommitActivity commit = open(Views.lastStarted(), PshareCommitActivity.class);

        Views.tap(commit.findViewById(R.id.menuBackground));
        Intent labelsIntent = Views.lastStarted();
        PshareAddFlagActivity labels = open(labelsIntent, PshareAddFlagActivity.class);
        String shown = Screens.texts(labels);
        // The custom-label entry comes first, followed by the labels in server order.
        assertTrue(shown, shown.contains("+自定义标签\n护肤\n彩妆\n美甲"));
        Views.tap(labels.getWindow().getDecorView(), "护肤");
        Views.tap(labels.getWindow().getDecorView(), "彩妆");
        // Confirming finishes the picker. Robolectric does not route its result back on its own,
        // so receiveResult passes the result code and data to the post screen.
        Views.tap(labels.findViewById(R.id.iv_nav_right));
        assertTrue(labels.isFinishing());
        shadowOf(commit).receiveResult(labelsIntent, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        Screens.settle();
        assertEquals("护肤", ((TextView) commit.findViewById(R.id.flag1)).getText().toString());
        assertEquals("彩妆", ((TextView) commit.findViewById(R.id.flag2)).getText().toString());

        RecyclerView photos = commit.findViewById(R.id.recycler_view);
        // Tapping the first clickable view of the photo list's first child starts the GET_CONTENT
        // picker.
        Views.tap(Views.firstClickable(photos.getChildAt(0), View.class));
        Intent picker = Views.lastStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Writes a small file with a .jpg name so that the picker result points at a file that
        // really exists.
        File photo = File.createTempFile("look", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(commit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Screens.settle();
        assertEquals(2, photos.getAdapter().getItemCount());

        // The upload reply carries an array with one URL. That array's JSON text is what the post
        // later sends as pic_url.
        backend.answer("/api-app.shop.example/qunamei/upload", "{\"code\":\"1\",\"obj\":[\"http://img/look.jpg\"]}");
        backend.answer("/api/find_content/mobile_edit", "{\"code\":\"1\",\"msg\":\"发布成功\"}");
        commit.<EditText>findViewById(R.id.title).setText("春日妆容");
        commit.<EditText>findViewById(R.id.content).setText("今天分享一个清透的底妆");
        // Sending makes two requests in order. First the photo goes up as multipart, then
        // mobile_edit carries the labels, joined by commas in the order chosen, together with the
        // title, the text and user 42.
        Views.tap(commit.findViewById(R.id.actionRight));

        RecordedRequest upload = backend.last("/qunamei/upload");
        assertTrue(upload.getHeader("Content-Type").startsWith("multipart/form-data"));
        // The body is cloned so reading it leaves the recorded buffer intact. The part's filename
        // must match the temp file's name.
        assertTrue(upload.getBody().clone().readUtf8().contains("filename=\"" + photo.getName() + "\""));
        Map<String, String> post = Screens.form(backend.last("/mobile_edit"));
        assertEquals("护肤,彩妆", post.get("label"));
        assertEquals("春日妆容", post.get("title"));
        assertEquals("今天分享一个清透的底妆", post.get("content"));
        assertEquals("42", post.get("user_id"));
        assertEquals("[\"http://img/look.jpg\"]", post.get("pic_url"));
        assertTrue(ShadowToast.showedToast("发布成功"));
        assertTrue(commit.isFinishing());
    }

    @Test
    public void theShareTabListsSharesAndLeadsToSearchDetailAndMyShares() throws Exception {
        AppCompatActivity tab = openShareTab();
        // Opening the tab requests page 1 of the shares.
        assertEquals("1", Screens.form(backend.last("/get_content")).get("page"));
        String texts = Screens.texts(tab);
        assertTrue(texts, texts.contains("小丽") && texts.contains("彩妆") && texts.contains("通勤妆\n五分钟出门"));

        // Empties earlier starts so the search start is the only one left after the tap.
        Views.lastStarted();
        Views.tap(tab.findViewById(R.id.query));
        Intent search = Views.lastStarted();
        assertEquals(PshareSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search receives the three labels as a parcelable list under the extra named date.
        assertEquals(3, search.getParcelableArrayListExtra("date").size());

        Views.tap(tab.getWindow().getDecorView(), "通勤妆");
        Intent detail = Views.lastStarted();
        assertEquals(PshareCommentsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the id as a string and the share's article_jump_url under url.
        assertEquals("31", detail.getStringExtra("actrile_id"));
        assertEquals("http://h5/31", detail.getStringExtra("url"));

        Views.tap(tab.getWindow().getDecorView(), "我的分享");
        // This answer is queued after the tap and before the screen opens, because the request is
        // made when the screen opens, not on the tap.
        backend.answer("/live.shop.example/api/v4/video/get_collect_video", "{\"code\":\"1\",\"data\":[{\"live_id\":\"9\",\"time\":\"03-01 10:00\",\"anchor_name\":\"小美的分享\","
                + "\"is_collect\":\"0\",\"video_url\":\"http://video/9.mp4\"}]}");
        PshareMyshareActivity myShares = open(Views.lastStarted(), PshareMyshareActivity.class);
        Map<String, String> mine = Screens.form(backend.last("/get_collect_video"));
        // Both user fields carry the signed-in id 42, so the list asks for the user's own shares.
        assertEquals("42", mine.get("other_user_id"));
        assertEquals("42", mine.get("user_id"));
        String shares = Screens.texts(myShares);
        assertTrue(shares, shares.contains("小美的分享\n03-01 10:00"));
    }

    @Test
    public void atMostTwoLabelsAreChosenAndACustomLabelIsAddedOnce() throws Exception {
        openShareTab();
        PshareAddFlagActivity labels = Screens.open(PshareAddFlagActivity.class);
        View screen = labels.getWindow().getDecorView();
        Views.tap(screen, "护肤");
        Views.tap(screen, "彩妆");
        Views.tap(screen, "美甲");
        // A third pick is refused with a toast, and the list stays at two.
        assertTrue(ShadowToast.showedToast("最多选择2个标签"));
        assertEquals(2, PshareAddflagAdapter.selectedLabels.size());
        Views.tap(screen, "护肤");
        // Tapping a chosen label deselects it, and the other pick moves to index 0.
        assertEquals("彩妆", PshareAddflagAdapter.selectedLabels.get(0).getArticle_label());

        Views.tap(screen, "+自定义标签");
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.flag).setText("彩妆");
        Views.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // A custom label equal to an existing one is rejected.
        assertTrue(ShadowToast.showedToast("标签已经存在"));
        Views.tap(screen, "+自定义标签");
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.flag).setText("新手妆");
        Views.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // A new custom label goes right after the entry and before the server labels.
        assertTrue(Screens.texts(labels).contains("+自定义标签\n新手妆\n护肤"));
    }

    @Test
    public void aShareIsNotSentUntilLabelTitleTextAndPhotoAreGiven() throws Exception {
        // The checks run in a fixed order: label, title present, title length, text length, photo.
        // The first failing check shows its toast and stops the send.
        PshareCommitActivity commit = Screens.open(PshareCommitActivity.class);
        EditText title = commit.findViewById(R.id.title);
        EditText content = commit.findViewById(R.id.content);
        View send = commit.findViewById(R.id.actionRight);
        Views.tap(send);
        assertTrue(ShadowToast.showedToast("请选择标签"));

        // An empty label bean added straight to the static list is enough to pass the label check.
        PshareAddflagAdapter.selectedLabels.add(new com.peldalix.client.model.Get_label_listResults.DataBean());
        title.setText("妆");
        Views.tap(send);
        assertTrue(ShadowToast.showedToast("请输入标题"));
        // A 21-character title is rejected as too long, while the 4-character one below passes.
        title.setText("一二三四五六七八九十一二三四五六七八九十一");
        Views.tap(send);
        assertTrue(ShadowToast.showedToast("标题过长"));
        title.setText("春日妆容");
        // Two characters of text are rejected, and three pass on to the photo check.
        content.setText("ab");
        Views.tap(send);
        assertTrue(ShadowToast.showedToast("请输入文字"));
        content.setText("abc");
        Views.tap(send);
        assertTrue(ShadowToast.showedToast("请上传图片"));
        // Every attempt stopped at a check, so no upload request was made.
        assertEquals(null, backend.last("/qunamei/upload"));
    }
}

/*
 * Walks the body archive screens in Robolectric against JSON answers registered on BackendStandIn.
 * The screens covered are the archive home, the wear record list with its compare and delete
 * modes, the measure entry that leads to a score summary and size advice, the archive QR code, and
 * the personal details form. setUp signs in a customer before every test; the assertions show that
 * customer going out as user 42 of store 7. Each screen after the first is opened from the intent
 * the previous one started, so the test follows the chain a user taps through. Requests are
 * checked by the last form sent to a path.
 */
package com.peldalix.client.record;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.peldalix.client.R;
import com.peldalix.client.ui.version243.MyRecordActivity;
import com.peldalix.client.ui.version243.RecommendSizeActivity;
import com.peldalix.client.ui.version243.RecordActivity;
import com.peldalix.client.ui.version243.RecordSummaryActivity;
import com.peldalix.client.ui.version243.SizeRecordActivity;
import com.peldalix.client.ui.version243.WearRecordActivity;

import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.peldalix.client.ui.version243.ArchivesUnderwearSelActivity;
import com.peldalix.client.ui.version243.RecordVSActivity;
import com.peldalix.client.ui.version243submeal.QRcodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import server.BackendStandIn;
import testing.PersonalCenter;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class BodyArchiveTest {

    /**
     * Made fresh in setUp for each test; each test adds its own answers.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        Screens.signInCustomer();
    }

    /**
     * Returns the intent the activity started most recently and not yet taken, or null when it
     * started none.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void ownArchiveMeasuredGivesScoreAndSizes() throws Exception {
        // Archive home: the user's name and store, and two categories with ids 1 and 2.
        backend.answer("/api/v3/archives/archivesList", "{\"code\":\"1\",\"data\":{\"user\":{\"user_name\":\"小美\",\"head_img\":\"\",\"store_name\":\"南山店\"},"
                + "\"category\":[{\"category_id\":1,\"archives_pic\":\"http://img/1.png\"},{\"category_id\":2,\"archives_pic\":\"http://img/2.png\"}]}}");
        // The user's archive, with one wear record, id 31.
        backend.answer("/api/v3/archives/archivesUnderwear", "{\"code\":\"1\",\"data\":{\"user\":{\"user_name\":\"小美\",\"sex\":0,\"age\":\"30\",\"height\":\"165\",\"weight\":\"52\","
                + "\"occup_name\":\"教师\",\"card_name\":\"金卡\",\"range_income\":\"5000\",\"contact_time\":\"晚上\",\"address\":\"南山\","
                + "\"contact_mode\":{\"mobile\":\"138\",\"email\":\"\",\"weixin\":\"\",\"qq\":\"\"},\"return_visit\":{\"mobile\":\"\",\"weixin\":\"\"}},"
                + "\"underwear_record\":[{\"record_id\":31,\"score\":\"80\",\"tips\":\"身材匀称\",\"create_time\":\"2024-03-01\"}]}}");
        // Measure form: figure pictures for property ids 5 and 6, and one measure, the chest type,
        // whose chosen property is 11.
        backend.answer("/api/v3/archives/measure", "{\"code\":\"1\",\"data\":{\"measure_name\":\"体型测量\",\"measure_property_id\":0,"
                + "\"figure_pic\":[{\"measure_property_id\":5,\"pic\":\"\",\"pic_select\":\"\"},{\"measure_property_id\":6,\"pic\":\"\",\"pic_select\":\"\"}],"
                + "\"measure_list\":[{\"measure_id\":1,\"measure_name\":\"胸型\",\"measure_property_id\":11,\"measure_property_name\":\"圆盘型\",\"field_name\":\"chest_type\","
                + "\"measure_property_list\":[{\"measure_property_id\":11,\"measure_property_name\":\"圆盘型\"}]}]}}");
        // Size fields: the upper value is empty, and the lower one already holds 70.
        backend.answer("/api/v3/archives/measureList", "{\"code\":\"1\",\"data\":{\"record_id\":0,\"pro_list\":["
                + "{\"pro_name\":\"上胸围\",\"field_name\":\"upper_bust\",\"pro_val\":\"\"},{\"pro_name\":\"下胸围\",\"field_name\":\"under_bust\",\"pro_val\":\"70\"}]}}");
        // A saved measure gets record id 88, which the summary is then loaded with.
        backend.answer("/api/v3/archives/measureAdd", "{\"code\":\"1\",\"msg\":\"录入成功\",\"data\":{\"record_id\":88}}");
        backend.answer("/api/v3/archives/shapeScore", "{\"code\":\"1\",\"data\":{\"user_info\":{\"user_name\":\"小美\",\"head_img\":\"\",\"create_time\":\"2024-03-02\","
                + "\"score\":\"86\",\"tips\":\"曲线优美\",\"beautician\":\"王老师\",\"yc_cnt\":\"1\",\"yc_color\":\"#FF0000\"},"
                + "\"data_list\":[{\"pro_name\":\"上胸围\",\"pro_val\":\"85\",\"pro_flag_tips\":\"正常\",\"color\":\"#00AA00\",\"flag\":2,\"flag_popup\":0}],"
                + "\"recommend\":{\"title\":\"为你推荐\",\"article_list\":[]}}}");
        backend.answer("/api/v3/archives/recommendSize", "{\"code\":\"1\",\"data\":{\"size_list\":[{\"goods_name\":\"文胸\",\"goods_size\":\"75B\"}]}}");

        // PersonalCenter taps the archive entry and returns the intent it started; RecordActivity
        // is opened with that intent.
        RecordActivity record = Screens.open(RecordActivity.class, PersonalCenter.open().tap(R.id.ic_wxx, RecordActivity.class));
        // Name and store show on consecutive lines of the header.
        assertTrue(Screens.texts(record).contains("小美\n南山店"));
        ((ViewGroup) record.findViewById(R.id.container)).getChildAt(0).performClick();
        // The first category opens the wear record list, where the single record shows its tips.
        WearRecordActivity wear = Screens.open(WearRecordActivity.class, next(record));
        assertTrue(Screens.texts(wear).contains("身材匀称"));
        wear.findViewById(R.id.record).performClick();
        MyRecordActivity my = Screens.open(MyRecordActivity.class, next(wear));
        assertTrue(Screens.texts(my).contains("体型测量"));
        ((ViewGroup) my.findViewById(R.id.myrecord_item_container)).getChildAt(1).findViewById(R.id.my_record).performClick();
        // The second figure picture, property 6, was chosen above; btn_ad then opens size entry.
        my.findViewById(R.id.btn_ad).performClick();
        SizeRecordActivity size = Screens.open(SizeRecordActivity.class, next(my));
        ViewGroup rows = size.findViewById(R.id.container);
        // Confirming with the upper field empty is refused with a toast asking to complete the
        // data.
        size.findViewById(R.id.btn_confirm).performClick();
        assertTrue(ShadowToast.showedToast("请完善数据"));
        ((EditText) rows.getChildAt(0).findViewById(R.id.edit_value)).setText("85");
        // With 85 typed into the first row, every field has a value and the measure is sent.
        size.findViewById(R.id.btn_confirm).performClick();
        Screens.settle();

        // The form holds the size fields under their field_name, plus the chest type's chosen
        // property 11, the picked figure 6, and the signed-in user and store.
        Map<String, String> sent = Screens.form(backend.last("/api/v3/archives/measureAdd"));
        assertEquals("85", sent.get("upper_bust"));
        assertEquals("70", sent.get("under_bust"));
        assertEquals("11", sent.get("chest_type"));
        assertEquals("6", sent.get("figure_id"));
        assertEquals("42", sent.get("user_id"));
        assertEquals("7", sent.get("store_id"));
        assertTrue(ShadowToast.showedToast("录入成功"));
        // The record id from the measureAdd answer travels to the summary as an int extra.
        Intent summaryIntent = next(size);
        assertEquals(88, summaryIntent.getIntExtra("record_id", 0));
        RecordSummaryActivity summary = Screens.open(RecordSummaryActivity.class, summaryIntent);
        // The summary asks shapeScore for that record and shows its score.
        assertEquals("88", Screens.form(backend.last("/api/v3/archives/shapeScore")).get("record_id"));
        assertTrue(Screens.texts(summary).contains("86"));
        // check_more opens the size advice, which lists each goods name above its size.
        summary.findViewById(R.id.check_more).performClick();
        RecommendSizeActivity sizes = Screens.open(RecommendSizeActivity.class, next(summary));
        assertTrue(Screens.texts(sizes).contains("文胸\n75B"));
    }

    /**
     * Three wear records, 31, 32 and 33, in that order, used by the compare and delete tests.
     */
    private static final String THREE_RECORDS = "{\"code\":\"1\",\"data\":{\"user\":{\"user_name\":\"小丽\",\"sex\":0,\"age\":\"28\",\"height\":\"160\",\"weight\":\"50\","
            + "\"contact_mode\":{\"mobile\":\"\",\"email\":\"\",\"weixin\":\"\",\"qq\":\"\"},\"return_visit\":{\"mobile\":\"\",\"weixin\":\"\"}},"
            + "\"underwear_record\":[{\"record_id\":31,\"score\":\"80\",\"tips\":\"一\",\"create_time\":\"2024-03-01\"},"
            + "{\"record_id\":32,\"score\":\"82\",\"tips\":\"二\",\"create_time\":\"2024-04-01\"},"
            + "{\"record_id\":33,\"score\":\"85\",\"tips\":\"三\",\"create_time\":\"2024-05-01\"}]}}";

    /**
     * Scrolling to the position and settling lets the RecyclerView lay out and bind that row.
     * findViewHolderForAdapterPosition finds only rows that are laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Screens.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks the row's checkbox, as a user would, so the adapter's own selection rules run.
     */
    private static void check(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.checkbox).performClick();
    }

    @Test
    public void comparingTakesTwoRecordsAndAThirdPickDropsTheOldest() throws Exception {
        backend.answer("/api/v3/archives/archivesUnderwear", THREE_RECORDS);
        // Comparison of records 32 and 33 with three rows: flag 1 for a value that went from 70 to
        // 68, flag 3 for one that went from 90 to 92, and flag 2 for one that stayed at 85.
        backend.answer("/api/v3/archives/contrastData", "{\"code\":\"1\",\"data\":{\"user_info\":{\"user_name\":\"小丽\",\"dt1\":\"04-01\",\"dt2\":\"05-01\","
                + "\"dt11\":\"2024\",\"dt22\":\"2024\",\"score1\":\"82\",\"score2\":\"85\",\"yc1\":\"2\",\"yc2\":\"1\",\"tips\":\"有进步\"},"
                + "\"data_list\":[{\"pro_name\":\"腰围\",\"pro_val1\":\"70\",\"pro_val2\":\"68\",\"flag\":1,\"color\":\"#00AA00\"},"
                + "{\"pro_name\":\"臀围\",\"pro_val1\":\"90\",\"pro_val2\":\"92\",\"flag\":3,\"color\":\"#FF0000\"},"
                + "{\"pro_name\":\"胸围\",\"pro_val1\":\"85\",\"pro_val2\":\"85\",\"flag\":2,\"color\":\"#000000\"}]}}");
        WearRecordActivity wear = Screens.open(WearRecordActivity.class);
        // the compare bar (取消 / 立即对比) lies under 新增记录 / 对比 until 对比 hides them
        assertEquals(wear.findViewById(R.id.bar_bg).getTop(), ((View) wear.findViewById(R.id.contrastnow).getParent()).getTop());
        // Tapping 对比 enters selection mode, and settling lets the list redraw in that mode.
        wear.findViewById(R.id.contrast).performClick();
        Screens.settle();
        RecyclerView list = wear.findViewById(R.id.recyclerView);
        check(list, 0);
        // With only one record checked, the comparison is refused with a toast and no screen
        // starts.
        wear.findViewById(R.id.contrastnow).performClick();
        assertTrue(ShadowToast.showedToast("请选择条目"));
        assertNull(next(wear));
        check(list, 1);
        // A third pick unchecks the earliest, position 0, so at most two records stay checked.
        check(list, 2);
        assertFalse(((CheckBox) row(list, 0).findViewById(R.id.checkbox)).isChecked());
        // Records 32 and 33 remain checked and are sent as record_id1 and record_id2.
        wear.findViewById(R.id.contrastnow).performClick();

        RecordVSActivity vs = Screens.open(RecordVSActivity.class, next(wear));
        Map<String, String> sent = Screens.form(backend.last("/api/v3/archives/contrastData"));
        assertEquals("32", sent.get("record_id1"));
        assertEquals("33", sent.get("record_id2"));
        assertTrue(Screens.texts(vs).contains("有进步"));
        ViewGroup rows = vs.findViewById(R.id.container);
        // Flag 1 draws ic_vs_down and flag 3 draws ic_vs_up. Flag 2 hides the icon but keeps its
        // space (INVISIBLE, not GONE).
        ImageView down = rows.getChildAt(0).findViewById(R.id.flag_image);
        ImageView up = rows.getChildAt(1).findViewById(R.id.flag_image);
        ImageView same = rows.getChildAt(2).findViewById(R.id.flag_image);
        assertEquals(R.drawable.ic_vs_down, shadowOf(down.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_vs_up, shadowOf(up.getDrawable()).getCreatedFromResId());
        // The row's color from the answer is applied to its first value text.
        assertEquals(Color.parseColor("#FF0000"), ((TextView) rows.getChildAt(1).findViewById(R.id.pro_val1)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, same.getVisibility());
    }

    @Test
    public void anotherUsersArchiveIsAskedForThatUserAndARecordDeletedForThem() throws Exception {
        backend.answer("/api/v3/archives/archivesUnderwear", THREE_RECORDS);
        backend.answer("/api/v3/archives/customerUnderfilesDel", "{\"code\":\"1\",\"msg\":\"删除成功\"}");
        // Extras user_id 9 and store_id 7 open another user's archive.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WearRecordActivity.class).putExtra("user_id", 9).putExtra("store_id", 7);
        WearRecordActivity wear = Screens.open(WearRecordActivity.class, intent);
        Map<String, String> asked = Screens.form(backend.last("/api/v3/archives/archivesUnderwear"));
        assertEquals("9", asked.get("user_id"));
        assertEquals("7", asked.get("store_id"));
        // The request names the archive owner as user_id and the signed-in customer, 42, as
        // fill_user_id.
        assertEquals("42", asked.get("fill_user_id"));
        assertTrue(Screens.texts(wear).contains("Ta的内衣档案"));

        // tv_right in the nav bar switches the list into delete mode.
        wear.findViewById(R.id.nav1).findViewById(R.id.tv_right).performClick();
        Screens.settle();
        RecyclerView list = wear.findViewById(R.id.recyclerView);
        // Deleting row 1 sends its record 32 for user 9, and that row's tips text leaves the list.
        row(list, 1).findViewById(R.id.delete).performClick();
        Screens.settle();
        Map<String, String> deleted = Screens.form(backend.last("/api/v3/archives/customerUnderfilesDel"));
        assertEquals("9", deleted.get("user_id"));
        assertEquals("32", deleted.get("record_id"));
        assertFalse(Screens.texts(wear).contains("二"));
    }

    @Test
    public void ownQrCodeCarriesUserStoreAndMeasure() throws Exception {
        backend.answer("/api/v3/archives/archivesList", "{\"code\":\"1\",\"data\":{\"user\":{\"user_name\":\"小美\",\"head_img\":\"\",\"store_name\":\"南山店\"},\"category\":[]}}");
        // The customer's own archive shows the QR code entry.
        RecordActivity record = Screens.open(RecordActivity.class);
        assertEquals(View.VISIBLE, record.findViewById(R.id.qrcode_img).getVisibility());
        record.findViewById(R.id.qrcode).performClick();
        QRcodeActivity qr = Screens.open(QRcodeActivity.class, next(record));
        assertTrue(Screens.texts(qr).contains("南山店"));
        // QRcodeActivity saves the code image to a cache folder on external storage, and the last
        // file listed there is read back.
        File[] files = new File(Environment.getExternalStorageDirectory(), "peldalix/cache").listFiles();
        BufferedImage image = ImageIO.read(files[files.length - 1]);
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        // ZXing reads the pixels back into text; the payload carries user 42, the type measure and
        // store 7.
        String payload = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        assertEquals("{\"user_id\":42,\"type\":\"measure\",\"store_id\":7}", payload);
    }

    @Test
    public void anAdminOrAnotherUsersArchiveHasNoQrCode() throws Exception {
        backend.answer("/api/v3/archives/archivesList", "{\"code\":\"1\",\"data\":{\"user\":{\"user_name\":\"小丽\",\"head_img\":\"\",\"store_name\":\"南山店\"},\"category\":[]}}");
        // Signed in as an admin, user 43 of store 7, the admin's own archive hides the QR entry.
        Screens.signIn("{\"id\":43,\"storeid\":7,\"isadmin\":1,\"code\":\"\"}");
        assertEquals(View.GONE, Screens.open(RecordActivity.class).findViewById(R.id.qrcode_img).getVisibility());
        Screens.signInCustomer();
        // Another user's archive is opened with the extra id, not user_id as on the wear list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class).putExtra("id", 9).putExtra("store_id", 7);
        RecordActivity other = Screens.open(RecordActivity.class, intent);
        assertEquals(View.GONE, other.findViewById(R.id.qrcode_img).getVisibility());
        assertTrue(Screens.texts(other).contains("Ta的档案"));
        assertEquals("9", Screens.form(backend.last("/api/v3/archives/archivesList")).get("user_id"));
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text; returns
     * null when none matches.
     */
    private static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void archiveDetailsAreCheckedThenSentFieldByField() throws Exception {
        // Five fields, one per field_type: 1 is typed text, 2 a single choice from a dialog, 3 a
        // multiple choice from a popup, and 4 a switch. Each edit field carries its field_name as
        // its tag.
        backend.answer("/api/v3/personal_data/underwearUserInfo", "{\"code\":\"1\",\"data\":{\"head_img\":\"\",\"user_info\":["
                + "{\"field_name\":\"mobile\",\"field_type\":1,\"pro_name\":\"联系电话\",\"pro_val\":\"138\"},"
                + "{\"field_name\":\"email\",\"field_type\":1,\"pro_name\":\"Email\",\"pro_val\":\"\"},"
                + "{\"field_name\":\"occup\",\"field_type\":2,\"pro_name\":\"职业\",\"pro_val\":\"教师\",\"pro_select_list\":[{\"pro_id\":3,\"pro_name\":\"教师\"},{\"pro_id\":4,\"pro_name\":\"医生\"}]},"
                + "{\"field_name\":\"style\",\"field_type\":3,\"pro_name\":\"喜欢的款式\",\"pro_val\":\"\",\"pro_select_list\":[{\"pro_id\":7,\"pro_name\":\"蕾丝\",\"checked\":0},{\"pro_id\":8,\"pro_name\":\"无钢圈\",\"checked\":1}]},"
                + "{\"field_name\":\"visit\",\"field_type\":4,\"pro_name\":\"接受回访\",\"pro_val\":\"0\"}]}}");
        backend.answer("/api/v3/personal_data/underwearUserUpd", "{\"code\":\"1\",\"msg\":\"保存成功\"}");
        ArchivesUnderwearSelActivity sel = Screens.open(ArchivesUnderwearSelActivity.class);
        ViewGroup rows = sel.findViewById(R.id.container);
        View save = sel.findViewById(R.id.title_right_btn3);

        ((EditText) rows.findViewWithTag("mobile")).setText("13912345678");
        ((EditText) rows.findViewWithTag("email")).setText("mei@");
        // An e-mail without a domain is refused with a toast before any request is sent.
        save.performClick();
        assertTrue(ShadowToast.showedToast("邮箱格式不正确"));
        assertNull(backend.last("/underwearUserUpd"));
        ((EditText) rows.findViewWithTag("email")).setText("mei@example.com");

        // Row 2 opens the single-choice dialog; picking 医生 selects pro_id 4.
        rows.getChildAt(2).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "医生").performClick();
        // Row 3 opens the multiple-choice popup; confirming it unchanged keeps the already checked
        // pro_id 8.
        rows.getChildAt(3).performClick();
        withText(sel.getPopupWindow().getContentView(), "确定").performClick();
        ((ViewGroup) rows.getChildAt(4)).findViewById(R.id.switch_).performClick();
        // The visit switch went from 0 to 1 above, so this save passes the checks and is sent.
        save.performClick();
        Screens.settle();

        Map<String, String> sent = Screens.form(backend.last("/api/v3/personal_data/underwearUserUpd"));
        assertEquals("13912345678", sent.get("mobile"));
        assertEquals("mei@example.com", sent.get("email"));
        // Choice fields are sent as bracketed id lists, single choices included.
        assertEquals("[4]", sent.get("occup"));
        assertEquals("[8]", sent.get("style"));
        assertEquals("1", sent.get("visit"));
        assertEquals("42", sent.get("user_id"));
        assertEquals("7", sent.get("store_id"));
        assertTrue(ShadowToast.showedToast("保存成功"));
        // A successful save shows the server's message and closes the form.
        assertTrue(sel.isFinishing());
    }
}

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class BodyArchiveTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        Screens.signInCustomer();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void ownArchiveMeasuredGivesScoreAndSizes() throws Exception {
        backend.answer("/api/v3/archives/archivesList", "{\"code\":\"1\",\"data\":{\"user\":{\"user_name\":\"小美\",\"head_img\":\"\",\"store_name\":\"南山店\"},"
                + "\"category\":[{\"category_id\":1,\"archives_pic\":\"http://img/1.png\"},{\"category_id\":2,\"archives_pic\":\"http://img/2.png\"}]}}");
        backend.answer("/api/v3/archives/archivesUnderwear", "{\"code\":\"1\",\"data\":{\"user\":{\"user_name\":\"小美\",\"sex\":0,\"age\":\"30\",\"height\":\"165\",\"weight\":\"52\","
                + "\"occup_name\":\"教师\",\"card_name\":\"金卡\",\"range_income\":\"5000\",\"contact_time\":\"晚上\",\"address\":\"南山\","
                + "\"contact_mode\":{\"mobile\":\"138\",\"email\":\"\",\"weixin\":\"\",\"qq\":\"\"},\"return_visit\":{\"mobile\":\"\",\"weixin\":\"\"}},"
                + "\"underwear_record\":[{\"record_id\":31,\"score\":\"80\",\"tips\":\"身材匀称\",\"create_time\":\"2024-03-01\"}]}}");
        backend.answer("/api/v3/archives/measure", "{\"code\":\"1\",\"data\":{\"measure_name\":\"体型测量\",\"measure_property_id\":0,"
                + "\"figure_pic\":[{\"measure_property_id\":5,\"pic\":\"\",\"pic_select\":\"\"},{\"measure_property_id\":6,\"pic\":\"\",\"pic_select\":\"\"}],"
                + "\"measure_list\":[{\"measure_id\":1,\"measure_name\":\"胸型\",\"measure_property_id\":11,\"measure_property_name\":\"圆盘型\",\"field_name\":\"chest_type\","
                + "\"measure_property_list\":[{\"measure_property_id\":11,\"measure_property_name\":\"圆盘型\"}]}]}}");
        backend.answer("/api/v3/archives/measureList", "{\"code\":\"1\",\"data\":{\"record_id\":0,\"pro_list\":["
                + "{\"pro_name\":\"上胸围\",\"field_name\":\"upper_bust\",\"pro_val\":\"\"},{\"pro_name\":\"下胸围\",\"field_name\":\"under_bust\",\"pro_val\":\"70\"}]}}");
        backend.answer("/api/v3/archives/measureAdd", "{\"code\":\"1\",\"msg\":\"录入成功\",\"data\":{\"record_id\":88}}");
        backend.answer("/api/v3/archives/shapeScore", "{\"code\":\"1\",\"data\":{\"user_info\":{\"user_name\":\"小美\",\"head_img\":\"\",\"create_time\":\"2024-03-02\","
                + "\"score\":\"86\",\"tips\":\"曲线优美\",\"beautician\":\"王老师\",\"yc_cnt\":\"1\",\"yc_color\":\"#FF0000\"},"
                + "\"data_list\":[{\"pro_name\":\"上胸围\",\"pro_val\":\"85\",\"pro_flag_tips\":\"正常\",\"color\":\"#00AA00\",\"flag\":2,\"flag_popup\":0}],"
                + "\"recommend\":{\"title\":\"为你推荐\",\"article_list\":[]}}}");
        backend.answer("/api/v3/archives/recommendSize", "{\"code\":\"1\",\"data\":{\"size_list\":[{\"goods_name\":\"文胸\",\"goods_size\":\"75B\"}]}}");

        RecordActivity record = Screens.open(RecordActivity.class);
        assertTrue(Screens.texts(record).contains("小美\n南山店"));
        ((ViewGroup) record.findViewById(R.id.container)).getChildAt(0).performClick();
        WearRecordActivity wear = Screens.open(WearRecordActivity.class, next(record));
        assertTrue(Screens.texts(wear).contains("身材匀称"));
        wear.findViewById(R.id.record).performClick();
        MyRecordActivity my = Screens.open(MyRecordActivity.class, next(wear));
        assertTrue(Screens.texts(my).contains("体型测量"));
        ((ViewGroup) my.findViewById(R.id.myrecord_item_container)).getChildAt(1).findViewById(R.id.my_record).performClick();
        my.findViewById(R.id.btn_ad).performClick();
        SizeRecordActivity size = Screens.open(SizeRecordActivity.class, next(my));
        ViewGroup rows = size.findViewById(R.id.container);
        size.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请完善数据", ShadowToast.getTextOfLatestToast());
        ((EditText) rows.getChildAt(0).findViewById(R.id.edit_value)).setText("85");
        size.findViewById(R.id.btn_confirm).performClick();
        Screens.settle();

        Map<String, String> sent = Screens.form(backend.last("/api/v3/archives/measureAdd"));
        assertEquals("85", sent.get("upper_bust"));
        assertEquals("70", sent.get("under_bust"));
        assertEquals("11", sent.get("chest_type"));
        assertEquals("6", sent.get("figure_id"));
        assertEquals("42", sent.get("user_id"));
        assertEquals("7", sent.get("store_id"));
        assertEquals("录入成功", ShadowToast.getTextOfLatestToast());
        Intent summaryIntent = next(size);
        assertEquals(88, summaryIntent.getIntExtra("record_id", 0));
        RecordSummaryActivity summary = Screens.open(RecordSummaryActivity.class, summaryIntent);
        assertEquals("88", Screens.form(backend.last("/api/v3/archives/shapeScore")).get("record_id"));
        assertTrue(Screens.texts(summary).contains("86"));
        summary.findViewById(R.id.check_more).performClick();
        RecommendSizeActivity sizes = Screens.open(RecommendSizeActivity.class, next(summary));
        assertTrue(Screens.texts(sizes).contains("文胸\n75B"));
    }
}

package com.peldalix.client.meal;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.weiget.CalendarView;
import com.peldalix.client.R;
import com.peldalix.client.ui.salesmanage.ConsumerDetailedActivity;
import com.peldalix.client.ui.version243.RecordActivity;
import com.peldalix.client.ui.version243submeal.MealRecordActivity;
import com.peldalix.client.ui.version243submeal.MealSummaryActivity;
import com.peldalix.client.ui.version243submeal.MealVSActivity;
import com.peldalix.client.ui.version243submeal.MealdataActivity;
import com.peldalix.client.ui.version243submeal.MealdataBasicActivity;
import com.peldalix.client.widget.TitleLinebar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DietArchiveTest {

    private BackendStandIn backend;
    /**
     * Read once per test instance; the calendar reply, the tapped days and the expected dt values
     * all derive from it, and days 1 to 4, used by the compare test, exist in every month.
     */
    private final LocalDate today = LocalDate.now();

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        // The tests expect user_id 42 and store_id 7 in requests made after this sign-in.
        Screens.signInCustomer();
    }

    private static Intent next(Activity activity) {
        // Takes one started intent off the activity's shadow queue, returning null when none is
        // left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** This month's diet archive: each day has a breakfast whose record id is 100 + the day, except the days given. */
    private void answerMonth(int... emptyDays) {
        // One calendar entry per day of the month, joined by commas; with today in a 30-day month,
        // answerMonth(4) yields 30 entries, day 3 with record_id 103 and day 4 with an empty
        // data_list.
        StringBuilder days = new StringBuilder();
        for (int day = 1; day <= today.lengthOfMonth(); day++) {
            boolean empty = false;
            // A day counts as empty if it appears anywhere in emptyDays; repeats change nothing
            // and days outside the month are never matched.
            for (int e : emptyDays) {
                empty |= e == day;
            }
            days.append(day > 1 ? "," : "").append("{\"dt\":\"").append(today.withDayOfMonth(day)).append("\",\"data_list\":[")
                    .append(empty ? "" : "{\"record_id\":" + (100 + day) + ",\"dt1\":\"08:00\",\"title\":\"早餐\",\"pro_val1\":\"350\","
                            + "\"pro_name2\":\"蛋白质\",\"pro_val2\":\"20\",\"pro_name3\":\"脂肪\",\"pro_val3\":\"10\",\"pro_name4\":\"碳水\",\"pro_val4\":\"40\"}")
                    .append("]}");
        }
        // The blank birthday is what the record screen shows as 出生日期： 保密 in the first test.
        backend.answer("/api/v3/submeal/dinnerFiles", "{\"code\":\"1\",\"data\":{\"user_info\":{\"user_name\":\"小美\",\"sex\":0,\"age\":\"30\","
                + "\"height\":\"165\",\"weight\":\"52\",\"birthday\":\"\",\"mobile\":\"13800000000\"},\"calendar\":[" + days + "]}}");
    }

    private static void tapDay(CalendarView calendar, LocalDate date) {
        // getMonthDate returns the month's whole grid, including cells from the neighbouring
        // months, so the loop skips cells not of TYPE_THIS_MONTH and matches getSolar()[2] against
        // the day.
        List<DateBean> cells = CalendarUtil.getMonthDate(date.getYear(), date.getMonthValue(), null);
        int index = 0;
        while (cells.get(index).getType() != DateBean.TYPE_THIS_MONTH || cells.get(index).getSolar()[2] != date.getDayOfMonth()) {
            index++;
        }
        // Cells are taken as columns of width/7 with rows 0.85 of that tall; for a 700-pixel
        // calendar and grid index 9, x = 100 × (9 % 7 + 0.5) = 250 and y = 85 × (0.6 + 9 / 7 +
        // 0.5) = 85 × 2.1 = 178.5, with 9 / 7 an integer division giving 1.
        float cellWidth = calendar.getWidth() / 7f;
        float x = cellWidth * (index % 7 + 0.5f);
        float y = cellWidth * 0.85f * (0.6f + index / 7 + 0.5f);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a single tap there.
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void todaysMealsOpenTheirSummaryAndANewRecordIsSaved() throws Exception {
        // Every day has a breakfast here, so today's record row exists for the summary step.
        answerMonth();
        backend.answer("/api/v3/submeal/mealDetails", "{\"code\":\"1\",\"data\":{\"user_info\":{\"user_name\":\"小美\",\"head_img\":\"\",\"create_time\":\"今天 08:00\","
                + "\"fill_user_name\":\"王老师\",\"yc_cnt\":\"1\",\"yc_color\":\"#FF0000\"},\"data_list\":[{\"pro_name\":\"热量\",\"pro_val\":\"350千卡\","
                + "\"pro_explain\":\"一餐所含热量\",\"pro_flag_tips\":\"偏高\",\"isshow_pro_flag_tips\":1,\"color\":\"#FF0000\"}],"
                + "\"recommend\":{\"title\":\"推荐阅读\",\"article_list\":[]}}}");
        backend.answer("/api/v3/submeal/userMealSel", "{\"code\":\"1\",\"data\":{\"pro_list\":["
                + "{\"field_name\":\"rice\",\"pro_name1\":\"米饭\",\"pro_name2\":\"米饭\",\"pro_pic\":\"\",\"pro_suffix\":\"克\",\"recordstr\":\"\"},"
                + "{\"field_name\":\"egg\",\"pro_name1\":\"鸡蛋\",\"pro_name2\":\"鸡蛋\",\"pro_pic\":\"\",\"pro_suffix\":\"个\",\"recordstr\":\"\"}]}}");
        // The save reply's record_id "66" comes back as the int extra of the screen started after
        // saving.
        backend.answer("/api/v3/submeal/userMealUpd", "{\"code\":\"1\",\"msg\":\"保存成功\",\"data\":{\"record_id\":\"66\"}}");

        backend.answer("/api/v3/archives/archivesList", "{\"code\":\"1\",\"data\":{\"user\":{\"user_name\":\"小美\",\"head_img\":\"\",\"store_name\":\"南山店\"},"
                + "\"category\":[{\"category_id\":1,\"archives_pic\":\"\"},{\"category_id\":2,\"archives_pic\":\"\"}]}}");
        RecordActivity archives = Screens.open(RecordActivity.class);
        ((ViewGroup) archives.findViewById(R.id.container)).getChildAt(1).performClick();
        // Tapping the archive list's second entry started the meal record screen, which asks
        // dinnerFiles for today.
        MealRecordActivity record = Screens.open(MealRecordActivity.class, next(archives));
        Map<String, String> asked = Screens.form(backend.last("/api/v3/submeal/dinnerFiles"));
        assertEquals("42", asked.get("user_id"));
        assertEquals("7", asked.get("store_id"));
        assertEquals(today.toString(), asked.get("dt"));
        String texts = Screens.texts(record);
        assertTrue(texts.contains("出生日期： 保密"));
        // The breakfast row's time, title and calories appear as consecutive lines of the screen's
        // texts.
        assertTrue(texts.contains("08:00\n早餐\n350"));

        ((ViewGroup) record.findViewById(R.id.container1)).getChildAt(0).performClick();
        // The first meal row opens the summary, asking mealDetails for that row's record: on the
        // 15th of a month that is 100 + 15 = 115.
        MealSummaryActivity summary = Screens.open(MealSummaryActivity.class, next(record));
        assertEquals(String.valueOf(100 + today.getDayOfMonth()), Screens.form(backend.last("/api/v3/submeal/mealDetails")).get("record_id"));
        assertTrue(Screens.texts(summary).contains("热量\n偏高\n350千卡"));

        record.findViewById(R.id.record).performClick();
        MealdataActivity data = Screens.open(MealdataActivity.class, next(record));
        RecyclerView items = data.findViewById(R.id.recyclerView);
        EditText amount = data.findViewById(R.id.edit_info);
        // 150 goes into the shared amount field for the first item, rice; tapping the second
        // item's check_bg then moves the field to egg while rice keeps 150.
        amount.setText("150");
        items.getChildAt(1).findViewById(R.id.check_bg).performClick();
        Screens.settle();
        // Egg has no amount yet, so going on is refused with a toast.
        data.findViewById(R.id.btnNext).performClick();
        assertTrue(ShadowToast.showedToast("请完善信息"));
        Screens.settle();
        amount.setText("2");
        // With both items filled, the save sends each amount under its field_name, along with the
        // user and store.
        data.findViewById(R.id.btnNext).performClick();
        Screens.settle();
        Map<String, String> sent = Screens.form(backend.last("/api/v3/submeal/userMealUpd"));
        assertEquals("150", sent.get("rice"));
        assertEquals("2", sent.get("egg"));
        assertEquals("42", sent.get("user_id"));
        assertEquals("7", sent.get("store_id"));
        assertEquals(66, next(data).getIntExtra("record_id", 0));
    }

    @Test
    public void aChangedAmountIsSavedUnderItsOwnItem() throws Exception {
        // Rice arrives with a stored amount of 100 and egg with none, so the edit field starts on
        // rice's 100.
        backend.answer("/api/v3/submeal/userMealSel", "{\"code\":\"1\",\"data\":{\"pro_list\":["
                + "{\"field_name\":\"rice\",\"pro_name1\":\"米饭\",\"pro_name2\":\"米饭\",\"pro_pic\":\"\",\"pro_suffix\":\"克\",\"recordstr\":\"100\"},"
                + "{\"field_name\":\"egg\",\"pro_name1\":\"鸡蛋\",\"pro_name2\":\"鸡蛋\",\"pro_pic\":\"\",\"pro_suffix\":\"个\",\"recordstr\":\"\"}]}}");
        backend.answer("/api/v3/submeal/userMealUpd", "{\"code\":\"1\",\"msg\":\"保存成功\",\"data\":{\"record_id\":\"66\"}}");
        MealdataActivity data = Screens.open(MealdataActivity.class);
        EditText amount = data.findViewById(R.id.edit_info);
        assertEquals("100", amount.getText().toString()); // the first item's stored amount, to change
        amount.setText("120");
        data.findViewById(R.id.btnNext).performClick(); // 鸡蛋 still has none
        Screens.settle();
        assertTrue(ShadowToast.showedToast("请完善信息"));
        assertNull(backend.last("/api/v3/submeal/userMealUpd"));

        ((RecyclerView) data.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.check_bg).performClick();
        // Switching to egg keeps the 120 typed for rice, which the save below sends.
        Screens.settle();
        amount.setText("2");
        data.findViewById(R.id.btnNext).performClick();
        Screens.settle();
        Map<String, String> sent = Screens.form(backend.last("/api/v3/submeal/userMealUpd"));
        assertEquals("120", sent.get("rice"));
        assertEquals("2", sent.get("egg"));
    }

    @Test
    public void comparingTakesTwoDaysWithMealsEarlierFirst() throws Exception {
        LocalDate first = today.withDayOfMonth(1);
        LocalDate second = today.withDayOfMonth(2);
        LocalDate third = today.withDayOfMonth(3);
        // Day 4 has no meals, so it can be chosen on the calendar but not compared.
        answerMonth(4);
        // The reply's dt11 and dt22 differ from the requested days; the test checks only the
        // request and the shown counts.
        backend.answer("/api/v3/submeal/mealCompare", "{\"code\":\"1\",\"data\":{\"user_info\":{\"user_name\":\"小美\",\"head_img\":\"\","
                + "\"dt11\":\"" + second + "\",\"dt22\":\"" + third + "\",\"yc1_cnt\":0,\"yc2_cnt\":2,\"color_yc\":\"#FF0000\"},"
                + "\"data_list\":[{\"pro_name\":\"热量\",\"pro_val1\":\"1800\",\"pro_val2\":\"2100\",\"pro_explain\":\"\",\"flag\":3,\"color\":\"#FF0000\"}]}}");
        MealRecordActivity record = Screens.open(MealRecordActivity.class);
        // the compare bar (取消 / 立即对比) lies under 新增记录 / 对比 until 对比 hides them
        assertEquals(record.findViewById(R.id.bar_bg).getTop(), ((View) record.findViewById(R.id.contrastnow).getParent()).getTop());
        // 对比 brings up the compare bar, after which calendar taps choose days.
        record.findViewById(R.id.contrast).performClick();
        Screens.settle();
        CalendarView calendar = record.findViewById(R.id.calendarView);
        tapDay(calendar, third);
        // With only one day chosen the compare is refused.
        record.findViewById(R.id.contrastnow).performClick();
        assertTrue(ShadowToast.showedToast("请选择2个日期"));
        tapDay(calendar, today.withDayOfMonth(4));
        record.findViewById(R.id.contrastnow).performClick();
        // A chosen day without records is named in a toast as its ISO date followed by 号没有记录, and
        // no screen is started.
        assertTrue(ShadowToast.showedToast(today.withDayOfMonth(4) + "号没有记录"));
        assertNull(next(record));
        tapDay(calendar, first);
        tapDay(calendar, second);
        // After days 1 and 2 are tapped, the compare starts MealVSActivity and asks mealCompare
        // with dt1 the 1st and dt2 the 2nd.
        record.findViewById(R.id.contrastnow).performClick();

        MealVSActivity vs = Screens.open(MealVSActivity.class, next(record));
        Map<String, String> asked = Screens.form(backend.last("/api/v3/submeal/mealCompare"));
        assertEquals("42", asked.get("user_id"));
        assertEquals(first.toString(), asked.get("dt1"));
        assertEquals(second.toString(), asked.get("dt2"));
        assertTrue(Screens.texts(vs).contains("热量"));
        // yc1_cnt of 0 is shown in grey, while yc2_cnt of 2 takes color_yc #FF0000 as the opaque
        // colour 0xFFFF0000.
        assertEquals(0xFF9E9E9E, ((android.widget.TextView) vs.findViewById(R.id.yc1_cnt)).getCurrentTextColor());
        assertEquals(0xFFFF0000, ((android.widget.TextView) vs.findViewById(R.id.yc2_cnt)).getCurrentTextColor());
    }

    @Test
    public void anotherUsersDietIsAskedAndSavedForThatUser() throws Exception {
        answerMonth();
        backend.answer("/api/v3/submeal/beauticianMealSel", "{\"code\":\"1\",\"data\":{\"pro_list\":["
                + "{\"field_name\":\"rice\",\"pro_name1\":\"米饭\",\"pro_name2\":\"米饭\",\"pro_pic\":\"\",\"pro_suffix\":\"克\",\"recordstr\":\"100\"}]}}");
        backend.answer("/api/v3/submeal/beauticianMealUpd", "{\"code\":\"1\",\"msg\":\"保存成功\",\"data\":{\"record_id\":\"67\"}}");
        // The consumer screen is opened for user 9, named 小丽, while user 42 is signed in.
        ConsumerDetailedActivity consumer = Screens.open(ConsumerDetailedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConsumerDetailedActivity.class).putExtra("id", 9).putExtra("name", "小丽"));
        assertTrue(Screens.texts(consumer).contains("小丽"));
        consumer.findViewById(R.id.myvvipsrc2).performClick();
        MealRecordActivity record = Screens.open(MealRecordActivity.class, next(consumer));
        // For another user, dinnerFiles carries that user as user_id and the signed-in one as
        // fill_user_id, and comparing is hidden.
        Map<String, String> asked = Screens.form(backend.last("/api/v3/submeal/dinnerFiles"));
        assertEquals("9", asked.get("user_id"));
        assertEquals("7", asked.get("store_id"));
        assertEquals("42", asked.get("fill_user_id"));
        assertEquals(View.GONE, record.findViewById(R.id.contrast).getVisibility());

        record.findViewById(R.id.record).performClick();
        MealdataActivity data = Screens.open(MealdataActivity.class, next(record));
        // The data screen switches to the beautician endpoints, still asking for user 9.
        assertEquals("9", Screens.form(backend.last("/api/v3/submeal/beauticianMealSel")).get("user_id"));
        // The only item already holds 100, so saving needs no typing and sends that amount.
        data.findViewById(R.id.btnNext).performClick();
        Screens.settle();
        Map<String, String> sent = Screens.form(backend.last("/api/v3/submeal/beauticianMealUpd"));
        assertEquals("100", sent.get("rice"));
        assertEquals("9", sent.get("user_id"));
        assertEquals("42", sent.get("fill_user_id"));
    }

    @Test
    public void basicDataSendsTheChoices() throws Exception {
        answerMonth();
        // is_diet starts as 否 and taste empty; the form below picks 是 for the first and both
        // options for the second.
        backend.answer("/api/v3/submeal/mealUserInfo", "{\"code\":\"1\",\"data\":{\"user_name\":\"小美\",\"head_img\":\"\",\"sex\":0,\"age\":\"30\","
                + "\"height\":\"165\",\"weight\":\"52\",\"mobile\":\"138\",\"pro_list\":["
                + "{\"field_name\":\"is_diet\",\"measure_name\":\"是否节食\",\"measure_property_name\":\"否\",\"measure_property_list\":[{\"measure_property_id\":1,\"measure_property_name\":\"是\"},{\"measure_property_id\":2,\"measure_property_name\":\"否\"}]},"
                + "{\"field_name\":\"taste\",\"measure_name\":\"口味\",\"measure_property_name\":\"\",\"measure_property_list\":[{\"measure_property_id\":5,\"measure_property_name\":\"清淡\"},{\"measure_property_id\":6,\"measure_property_name\":\"辣\"}]}]}}");
        backend.answer("/api/v3/submeal/mealUserInfoUpd", "{\"code\":\"1\",\"msg\":\"保存成功\"}");
        MealRecordActivity record = Screens.open(MealRecordActivity.class);
        record.findViewById(R.id.iv_nav_right).performClick();
        MealdataBasicActivity basic = Screens.open(MealdataBasicActivity.class, next(record));
        View save = basic.findViewById(R.id.save);
        ((TitleLinebar) basic.findViewById(R.id.mobile)).getrightEditText().setText("13912345678");
        ViewGroup measures = basic.findViewById(R.id.container);
        // The sex picker is a dialog; choosing 男 is sent as sex 1.
        basic.findViewById(R.id.sex).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男");
        // The first measure opens a dialog of its options, where 是 has measure_property_id 1.
        measures.getChildAt(0).findViewById(R.id.titlelinebar).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        // The second measure opens a popup grid of checkboxes instead; both are checked and
        // confirmed with 确定.
        measures.getChildAt(1).findViewById(R.id.titlelinebar).performClick();
        // Settling lets the popup show before its grid is read.
        Screens.settle();
        ViewGroup grid = basic.getPopupWindow().getContentView().findViewById(R.id.gridview);
        grid.getChildAt(0).findViewById(R.id.determine_chekbox).performClick();
        grid.getChildAt(1).findViewById(R.id.determine_chekbox).performClick();
        clickText(basic.getPopupWindow().getContentView(), "确定");
        save.performClick();
        Screens.settle();

        Map<String, String> sent = Screens.form(backend.last("/api/v3/submeal/mealUserInfoUpd"));
        assertEquals("1", sent.get("sex"));
        assertEquals("13912345678", sent.get("mobile"));
        // Chosen ids are sent as list text: one id as [1], two as [5, 6].
        assertEquals("[1]", sent.get("is_diet"));
        assertEquals("[5, 6]", sent.get("taste"));
        assertEquals("42", sent.get("user_id"));
        assertTrue(ShadowToast.showedToast("保存成功"));
    }

    private static void clickText(View root, String text) {
        // Walks the view tree depth first and clicks every TextView whose text equals the given
        // one, not only the first, so a text shown twice is clicked twice.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}

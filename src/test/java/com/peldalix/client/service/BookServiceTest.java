/*
 * Drives a customer through booking a store service item on Robolectric. A local backend returns
 * canned JSON for each API path and records every request. Each test registers its answers first,
 * then opens screens, clicks views and settles pending work. It then asserts on the texts shown
 * and on the form fields of the last request sent to a path. The booking screen is held in an
 * ActivityController so the teacher and calendar pickers can hand their result intents back to
 * that same instance through newIntent. The two calendar tests start the calendar screen directly
 * and change month by calling its onFling.
 */
package com.peldalix.client.service;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.clander.CalendarAdapter;
import com.peldalix.client.R;
import com.peldalix.client.goods.CategoryGoodsTest;
import com.peldalix.client.model.GoodsCategoryResults;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.v260serveritem.AppointCalendarActivity;
import com.peldalix.client.ui.v260serveritem.AppointItemListActivity;
import com.peldalix.client.ui.v260serveritem.ServerItemDetailActivity;
import com.peldalix.client.ui.v260serveritem.ServerItemListActivity;
import com.peldalix.client.ui.v260serveritem.Settlementv260Activity;
import com.peldalix.client.widget.TitleLinebar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;
import server.BackendStandIn;
import testing.Screens;

import static com.peldalix.client.order.Views.row;
import static com.peldalix.client.order.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Book a service item: the item, the instalment, the beautician, the day and the time, then pay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class BookServiceTest {

    /**
     * The item list answer has one label with id 5 and one item with id 21. The asserts below
     * expect label 5 to come back as label_id and item 21 to reach the detail request.
     */
    static final String ITEMS = "{\"code\":\"1\",\"data\":{\"cate_img\":\"\",\"label_list\":[{\"label_id\":5,\"label_name\":\"面部护理\"}],"
            + "\"item_list\":[{\"item_id\":21,\"item_name\":\"肩颈护理\",\"item_img\":\"\",\"item_price\":\"99\",\"duration\":\"60分钟\",\"buy_num\":\"已售12\"}]}}";
    /**
     * The detail's only instalment option carries id_interestrate 6. The buy step passes it on as
     * the bankid extra, and makeOrder later sends it as id_interestrate.
     */
    static final String ITEM = "{\"code\":\"1\",\"data\":{\"item_id\":21,\"item_name\":\"肩颈护理\",\"item_price\":\"99\",\"duration\":\"60分钟\",\"buy_num\":\"已售12\","
            + "\"item_wheplan_img\":[],\"item_detail_img\":[],\"label_list\":[],\"comment\":[],\"bank_list\":[{\"bank_img\":\"\",\"fenqi\":[{\"id_interestrate\":6,\"no_period\":0}]}]}}";

    @Test
    public void booksAServiceItemAndPays() throws Exception {
        // The backend and the sign-in come before any screen opens, so every screen finds its
        // canned answers and a signed-in customer from its first request.
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api/v4/store_item/itemList", ITEMS);
        backend.answer("/api/v4/store_item/itemDetail", ITEM);
        backend.answer("/api/v4/store_item/getSettlement", "{\"code\":\"1\",\"data\":{\"store_name\":\"佩达丽思旗舰店\",\"store_tel\":\"020-1234\",\"address\":\"天河路1号\","
                + "\"item_img\":\"\",\"item_name\":\"肩颈护理\",\"item_price\":\"99\",\"duration\":\"60分钟\",\"buy_num\":\"x1\",\"num\":\"1\",\"sum_price\":\"99\"}}");
        // Kept in a variable because the teacher list is answered three times: with this list,
        // then with an empty list, then with this list again.
        String teachersJson = "{\"code\":\"1\",\"data\":[{\"user_id\":301,\"user_name\":\"王老师\",\"head_img\":\"\",\"mrs_level\":\"5\",\"good_at\":\"肩颈\"}]}";
        backend.answer("/api/v4/store_item/mrsList", teachersJson);
        // In time_list, 10:00 has is_use 1 and 14:00 has is_use 0. The calendar disables position
        // 0 and lets position 1 (14:00) be picked, as the later asserts check.
        backend.answer("/api/v4/store_item/appointTimeList", "{\"code\":\"1\",\"data\":{\"user_name\":\"王老师\",\"head_img\":\"\",\"mrs_level\":\"5\",\"good_at\":\"肩颈\","
                + "\"time_list\":[{\"dt\":\"10:00\",\"is_use\":1},{\"dt\":\"14:00\",\"is_use\":0}]}}");
        backend.answer("/api/v4/store_item/makeOrder", "{\"code\":\"1\",\"data\":{\"appoint_id\":\"700\"}}");
        // The pay answer carries app payment fields. No WeChat client is present under
        // Robolectric, so the flow ends on the toast asserted last.
        backend.answer("/api/v4/store_item/orderPay", "{\"code\":\"1\",\"data\":{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"packageing\":\"Sign=WXPay\",\"sign\":\"s\"}}");

        // the 立即选购 tab lists the goods categories, then the store's service tile, which opens the service list
        backend.answer("/api-app.shop.example/qunamei/goodscategory", "{\"code\":\"S_000001\",\"msg\":\"\",\"obj\":["
                + "{\"categoryname\":\"文胸\",\"displayno\":1,\"idcategory\":169,\"thumb\":\"\"}]}");
        backend.answer("/api/v4/store_item/itemCategory", "{\"code\":\"1\",\"data\":{\"cate_id\":9,\"cate_img\":\"\"}}");
        // Page 2 of the pager is the shop tab. Settling lets its category and itemCategory
        // requests finish before anything is read.
        MainActivity main = Screens.open(MainActivity.class);
        main.getViewPager().setCurrentItem(2);
        Screens.settle();
        // The value 7 appears in none of the canned answers here, yet the request must carry it as
        // store_id.
        assertEquals("7", Screens.form(backend.last("/itemCategory")).get("store_id"));
        ListView tiles = CategoryGoodsTest.shopTab(main).getView().findViewById(R.id.lv_data);
        // There are two tiles: the single goods category from goodscategory, and after it the
        // service tile, which is flagged fromwq.
        assertEquals(2, tiles.getAdapter().getCount());
        assertTrue(((GoodsCategoryResults.TabTopTitle) tiles.getAdapter().getItem(1)).fromwq);
        // Clearing the started-activity queue makes the next getNextStartedActivity return the
        // intent from the tile click, not one queued earlier by the main screen.
        shadowOf(main).clearNextStartedActivities();
        tiles.getChildAt(1).findViewById(R.id.image).performClick();
        ServerItemListActivity items = Screens.open(ServerItemListActivity.class, shadowOf(main).getNextStartedActivity());
        String shown = Screens.texts(items);
        assertTrue(shown, shown.contains("面部护理"));
        assertTrue(shown, shown.contains("肩颈护理"));
        // The list request carries the id of the only label, 5, from ITEMS.
        assertEquals("5", Screens.form(backend.last("/itemList")).get("label_id"));

        // row(shown(...)) clicks the list row that holds the first visible item name, which is
        // item 21.
        row(shown(items, R.id.item_name)).performClick();
        ServerItemDetailActivity item = Screens.open(ServerItemDetailActivity.class, shadowOf(items).getNextStartedActivity());
        Map<String, String> asked = Screens.form(backend.last("/itemDetail"));
        // The user id 42 comes from no answer above, and the detail request must send it with item
        // 21.
        assertEquals("42", asked.get("user_id"));
        assertEquals("21", asked.get("item_id"));
        item.findViewById(R.id.btn_buy).performClick();
        // Pressing buy before an instalment is chosen only shows this toast. The intent read after
        // the second press is therefore the first one started.
        assertTrue(ShadowToast.showedToast("请选择支付方式"));
        row(shown(item, R.id.tv_money_and_staging)).performClick();
        Screens.settle();
        item.findViewById(R.id.btn_buy).performClick();
        Intent settle = shadowOf(item).getNextStartedActivity();
        // The expected value 6 is the instalment's id_interestrate from ITEM, and it differs from
        // the default 0 that a missing extra would give.
        assertEquals(6, settle.getIntExtra("bankid", 0));

        // The screen is built through a controller rather than opened, because the picker results
        // are fed back later with controller.newIntent to this very instance.
        ActivityController<Settlementv260Activity> controller = Robolectric.buildActivity(Settlementv260Activity.class, settle).setup();
        Settlementv260Activity booking = controller.get();
        Screens.settle();
        shown = Screens.texts(booking);
        assertTrue(shown, shown.contains("佩达丽思旗舰店"));
        // The amount comes from the 99 in the getSettlement answer.
        assertTrue(shown, shown.contains("￥99"));

        // the beautician
        booking.findViewById(R.id.item_time).performClick();
        // The time row refuses to open before a teacher is chosen: it shows a toast and starts no
        // calendar.
        assertTrue(ShadowToast.showedToast("请选择美容师"));
        // The teacher list is answered as empty for the next opening of the picker, and restored
        // further down.
        backend.answer("/api/v4/store_item/mrsList", "{\"code\":\"1\",\"data\":[]}");
        booking.findViewById(R.id.item_teacher).performClick();
        AppointItemListActivity none = Screens.open(AppointItemListActivity.class, shadowOf(booking).getNextStartedActivity());
        none.findViewById(R.id.comfire).performClick();
        // With an empty list, confirm has nothing selected, so the picker stays open. It is
        // finished by hand before the retry.
        assertFalse(none.isFinishing());
        none.finish();
        backend.answer("/api/v4/store_item/mrsList", teachersJson);
        booking.findViewById(R.id.item_teacher).performClick();
        AppointItemListActivity teachers = Screens.open(AppointItemListActivity.class, shadowOf(booking).getNextStartedActivity());
        assertTrue(Screens.texts(teachers).contains("王老师"));
        row(shown(teachers, R.id.name)).performClick();
        teachers.findViewById(R.id.comfire).performClick();
        // newIntent delivers the picker's started intent to the booking screen. That screen must
        // then show the chosen teacher in the teacher row's right-hand text.
        controller.newIntent(shadowOf(teachers).getNextStartedActivity());
        assertEquals("王老师", ((TitleLinebar) booking.findViewById(R.id.item_teacher)).getrighttextview().getText().toString());

        // the day (today) and a free time
        booking.findViewById(R.id.item_time).performClick();
        Intent calendarIntent = shadowOf(booking).getNextStartedActivity();
        // The calendar gets the teacher id 301, the user_id from teachersJson.
        assertEquals("301", calendarIntent.getStringExtra("item_teacher_id"));
        AppointCalendarActivity calendar = Screens.open(AppointCalendarActivity.class, calendarIntent);
        Calendar day = Calendar.getInstance();
        GridView days = (GridView) calendar.findViewById(R.id.gridview);
        // first is the grid column of the 1st of the month. Calendar counts Sunday as 1, so a
        // month starting on Sunday gives 0.
        int first = new Calendar.Builder().setDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), 1).build().get(Calendar.DAY_OF_WEEK) - 1;
        // The cell index is first + day − 1. For example, a month starting on Wednesday
        // (DAY_OF_WEEK 4) gives first 3, and the 15th sits in cell 17.
        int cell = first + day.get(Calendar.DAY_OF_MONTH) - 1;
        days.performItemClick(days.getChildAt(cell), cell, cell);
        Screens.settle();
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        // Tapping a day asks for that day's times, sending the date as yyyy-MM-dd.
        assertEquals(date, Screens.form(backend.last("/appointTimeList")).get("appoint_time"));
        GridView times = (GridView) calendar.findViewById(R.id.main_lv);
        assertTrue(times.getAdapter().isEnabled(1));
        times.performItemClick(times.getChildAt(1), 1, 1);
        // The selection label ends with the time. The second test shows that what comes before it
        // is a weekday name.
        assertTrue(((TextView) calendar.findViewById(R.id.select_time)).getText().toString().endsWith("14:00"));
        calendar.findViewById(R.id.confirm).performClick();
        controller.newIntent(shadowOf(calendar).getNextStartedActivity());
        // The booking's time row shows the date, a space, then the time, without seconds.
        assertEquals(date + " 14:00", ((TitleLinebar) booking.findViewById(R.id.item_time)).getrighttextview().getText().toString());

        // place the order and pay with WeChat, which is not on this device
        booking.findViewById(R.id.btn_pay_now).performClick();
        Screens.settle();
        // makeOrder gathers the whole booking: item 21, store 7, teacher 301, time with ":00"
        // seconds added, price 99 and instalment 6.
        Map<String, String> order = Screens.form(backend.last("/makeOrder"));
        assertEquals("21", order.get("item_id"));
        assertEquals("7", order.get("store_id"));
        assertEquals("301", order.get("mrs_id"));
        assertEquals(date + " 14:00:00", order.get("appoint_time"));
        assertEquals("99", order.get("pay_price"));
        assertEquals("6", order.get("id_interestrate"));
        // The appoint_id 700 from the makeOrder answer is passed straight into the pay request.
        assertEquals("700", Screens.form(backend.last("/orderPay")).get("appoint_id"));
        assertTrue(ShadowToast.showedToast("微信客户端未安装"));
    }

    /**
     * Clicks a grid cell, using its position as the id too. It then settles so that any time
     * request the tap sends has finished before the caller asserts.
     */
    static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
        Screens.settle();
    }

    @Test
    public void picksOnlyDaysOfTheShownMonthAndFreeTimes() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api/v4/store_item/appointTimeList", "{\"code\":\"1\",\"data\":{\"user_name\":\"王老师\",\"head_img\":\"\",\"mrs_level\":\"5\",\"good_at\":\"肩颈\","
                + "\"time_list\":[{\"dt\":\"10:00\",\"is_use\":1},{\"dt\":\"14:00\",\"is_use\":0}]}}");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AppointCalendarActivity.class)
                .putExtra("item_id", "21").putExtra("item_teacher_id", "301").putExtra("appoint_time", "");
        ActivityController<AppointCalendarActivity> controller = Robolectric.buildActivity(AppointCalendarActivity.class, intent).setup();
        AppointCalendarActivity calendar = controller.get();
        Screens.settle();
        // Opened with an empty appoint_time, the calendar asks for today's times at once.
        assertEquals(format.format(new Date()), Screens.form(backend.last("/appointTimeList")).get("appoint_time"));

        // the taken time can't be picked, and confirming with no time does nothing
        GridView times = (GridView) calendar.findViewById(R.id.main_lv);
        // Position 0 is 10:00, whose is_use is 1, so it cannot be picked.
        assertFalse(times.getAdapter().isEnabled(0));
        calendar.findViewById(R.id.confirm).performClick();
        // Confirming with no time picked leaves the calendar open.
        assertFalse(calendar.isFinishing());

        // a swipe to the left shows the next month: the cell after its last day is no day to pick, its first day is
        calendar.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0), MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0), -2000, 0);
        Screens.settle();
        // next is set to the 1st of the following month, and first below is that day's column.
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        int first = next.get(Calendar.DAY_OF_WEEK) - 1;
        GridView days = (GridView) calendar.findViewById(R.id.gridview);
        RecordedRequest asked = backend.last("/appointTimeList");
        // Cell first + days-in-month is the one just after the last day. For example, a 30-day
        // month starting on Friday has first 5 and its 30th in cell 34, so cell 35 is tapped.
        tap(days, first + next.getActualMaximum(Calendar.DAY_OF_MONTH));
        // assertSame proves that tapping the blank cell sent no new time request.
        assertSame(asked, backend.last("/appointTimeList"));
        tap(days, first);
        // Cell first is the 1st of the next month, so its date is what the time request sends.
        assertEquals(format.format(next.getTime()), Screens.form(backend.last("/appointTimeList")).get("appoint_time"));
        times.performItemClick(times.getChildAt(1), 1, 1);
        // The label is the weekday name at the 1st's column from CalendarAdapter.weekNames, then "
        // 14:00".
        assertEquals(CalendarAdapter.weekNames[first] + " 14:00", ((TextView) calendar.findViewById(R.id.select_time)).getText().toString());
        calendar.findViewById(R.id.confirm).performClick();
        // Confirm starts an activity whose appoint_time extra is the picked date, the time and
        // ":00".
        assertEquals(format.format(next.getTime()) + " 14:00:00", shadowOf(calendar).getNextStartedActivity().getStringExtra("appoint_time"));

        // opened again, the calendar is back on this month: a time picked without a day is today's
        controller.destroy();
        calendar = Screens.open(AppointCalendarActivity.class, intent);
        times = (GridView) calendar.findViewById(R.id.main_lv);
        times.performItemClick(times.getChildAt(1), 1, 1);
        calendar.findViewById(R.id.confirm).performClick();
        // With no day tapped, the picked time is booked on today.
        assertEquals(format.format(new Date()) + " 14:00:00", shadowOf(calendar).getNextStartedActivity().getStringExtra("appoint_time"));
    }

    @Test
    public void theTimeIsBookedOnTheDayItWasListedFor() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api/v4/store_item/appointTimeList", "{\"code\":\"1\",\"data\":{\"user_name\":\"王老师\",\"head_img\":\"\",\"mrs_level\":\"5\",\"good_at\":\"肩颈\","
                + "\"time_list\":[{\"dt\":\"10:00\",\"is_use\":1},{\"dt\":\"14:00\",\"is_use\":0}]}}");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AppointCalendarActivity.class)
                .putExtra("item_id", "21").putExtra("item_teacher_id", "301").putExtra("appoint_time", "");
        ActivityController<AppointCalendarActivity> controller = Robolectric.buildActivity(AppointCalendarActivity.class, intent).setup();
        AppointCalendarActivity calendar = controller.get();
        Screens.settle();
        // The same leftward swipe as the previous test moves the calendar to next month.
        calendar.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0), MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0), -2000, 0);
        Screens.settle();
        // first is taken while second is still on the 1st. Only then is second moved to the 2nd,
        // so first stays the 1st's column.
        Calendar second = Calendar.getInstance();
        second.set(Calendar.DAY_OF_MONTH, 1);
        second.add(Calendar.MONTH, 1);
        int first = second.get(Calendar.DAY_OF_WEEK) - 1;
        second.set(Calendar.DAY_OF_MONTH, 2);
        String secondDay = new SimpleDateFormat("yyyy-MM-dd").format(second.getTime());
        GridView days = (GridView) calendar.findViewById(R.id.gridview);
        GridView times = (GridView) calendar.findViewById(R.id.main_lv);

        // a time picked on the 1st, then the 2nd tapped: its times are new and none is picked yet
        tap(days, first);
        times.performItemClick(times.getChildAt(1), 1, 1);
        // Tapping cell first + 1 (the 2nd) reloads the times and drops the 14:00 picked on the
        // 1st.
        tap(days, first + 1);
        assertEquals(secondDay, Screens.form(backend.last("/appointTimeList")).get("appoint_time"));
        calendar.findViewById(R.id.confirm).performClick();
        // Nothing is picked on the 2nd, so confirm does nothing.
        assertFalse(calendar.isFinishing());

        // back on this month, a time picked is still the 2nd's
        calendar.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0), MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 300, 100, 0), 2000, 0);
        // The preceding swipe lifts to the right with velocityX +2000 and goes back to this month.
        // Settle lets it finish.
        Screens.settle();
        // Picking 14:00 while this month is shown still books the 2nd of next month, the day these
        // times were listed for.
        times.performItemClick(times.getChildAt(1), 1, 1);
        calendar.findViewById(R.id.confirm).performClick();
        assertEquals(secondDay + " 14:00:00", shadowOf(calendar).getNextStartedActivity().getStringExtra("appoint_time"));
        controller.destroy();
    }
}

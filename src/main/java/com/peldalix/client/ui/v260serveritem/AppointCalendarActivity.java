/*
 * Shows a calendar grid and a grid of bookable time slots, then returns the chosen date and slot
 * through Settlementv260Activity.navigator. The constructor captures today's date. onCreate reads
 * the intent extras, sizes the calendar rows and builds a CalendarAdapter from the static
 * weekOffset and selectedIndex, then requests slots for the selected date. Flings change
 * weekOffset and rebuild the adapter. A tap on a day writes the static CalendarSelection strings
 * and requests slots again. baseCallback fills the slot list, the header and the confirm action.
 * showSelection must run before confirm can succeed.
 */
package com.peldalix.client.ui.v260serveritem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.net.NetBaseCallBack;

import com.example.clander.CalendarAdapter;
import com.example.clander.CalendarSelection;
import com.example.clander.CalendarUtil;
import com.example.clander.custom.ScrollableLayout;
import com.nineoldandroids.view.ViewHelper;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.presenter.ApiCalls;
import com.peldalix.client.model.AppointTimeListResults;
import com.peldalix.client.widget.CustomTitlebar;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The activity is its own gesture listener, so flings over the calendar page it by weeks. It is
 * also the network callback, so slot responses arrive in baseCallback.
 */
public class AppointCalendarActivity extends RxAppCompatActivity implements GestureDetector.OnGestureListener, NetBaseCallBack {

    @BindView(R.id.item_img)
    ImageView itemImg;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.mrs_level1)
    ImageView mrsLevel1;
    @BindView(R.id.mrs_level2)
    ImageView mrsLevel2;
    @BindView(R.id.mrs_level3)
    ImageView mrsLevel3;
    @BindView(R.id.mrs_level4)
    ImageView mrsLevel4;
    @BindView(R.id.mrs_level5)
    ImageView mrsLevel5;
    @BindView(R.id.mrs_level)
    TextView mrsLevel;
    @BindView(R.id.good_at)
    TextView goodAt;

    private GestureDetector gestureDetector = null;
    private CalendarAdapter calendarAdapter = null;
    private GridView calendarGrid = null;
    private CustomTitlebar titlebar;
    private AppointTimeAdapter timeAdapter;
    private GridView mainListView;
    /**
     * The same list instance is handed to timeAdapter; baseCallback clears and refills it in
     * place, so the adapter never needs a new reference.
     */
    private ArrayList<AppointTimeListResults.DataBean.TimeListBean> timeList = new ArrayList<>();
    private int year = 0; //当前年
    private int month = 0; //当前月
    private int day = 0; // 当前天
    private String today = "";//当前日期

    // 滑动翻页的偏移量，0代表当前，向左滑加一，向右滑减一
    private static int weekOffset = 0;
    /**
     * Static like weekOffset, so both keep their values across instances of this activity in the
     * same process. onDestroy resets the CalendarSelection fields and weekOffset.
     */
    private static int selectedIndex = 0;
    String itemId;
    String teacherId;
    String appointTime;
    /**
     * Read from the "from" extra, which start never puts, so launches through start always get 0.
     */
    int fromType = 0;

    private ScrollableLayout scrollLayout;
    private RelativeLayout headLayout;
    private TextView selectTimeText;

    /**
     * Header translation factor for today's row when weekOffset is 0, computed in onCreate as
     * (last row index − today's row) × rowScale.
     */
    private float baseScale = 1.0f;
    /**
     * Factor of the last tapped cell; setupCalendar restores it when paging back to the page that
     * matches the selected month string.
     */
    private float selectedScale = 1.0f;

    // 头部随滚动平移的比例
    private float translationFactor;
    private TextView confirmButton;

    /**
     * Runs before onCreate, so year, month and day already hold today's values. Month is 1-based
     * here, unlike Calendar.MONTH, which is why showSelection subtracts 1. The yyyy-M-d pattern
     * split on "-" yields exactly three numeric parts.
     */
    public AppointCalendarActivity() {
        Date date = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-M-d");
        today = sf.format(date); //当期日期
        year = Integer.parseInt(today.split("-")[0]);
        month = Integer.parseInt(today.split("-")[1]);
        day = Integer.parseInt(today.split("-")[2]);
    }

    /**
     * Puts the three extras that onCreate reads back under the same keys.
     */
    public static void start(Context context, String itemId,String teacherId,String appointTime) {
        Intent intent = new Intent(context, AppointCalendarActivity.class);
        intent.putExtra("item_id", itemId);
        intent.putExtra("item_teacher_id", teacherId);
        intent.putExtra("appoint_time", appointTime);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_calendar);
        ButterKnife.bind(this);

        itemId = getIntent().getStringExtra("item_id");
        teacherId = getIntent().getStringExtra("item_teacher_id");
        appointTime = getIntent().getStringExtra("appoint_time");
        fromType = getIntent().getIntExtra("from", 0);

        selectTimeText = (TextView) findViewById(R.id.select_time);
        confirmButton = (TextView) findViewById(R.id.confirm);
        calendarGrid = (GridView) findViewById(R.id.gridview);
        mainListView = (GridView) findViewById(R.id.main_lv);
        mainListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        timeAdapter = new AppointTimeAdapter(timeList, this);
        mainListView.setAdapter(timeAdapter);

        titlebar = (CustomTitlebar) findViewById(R.id.calendar_titlebar);
        titlebar.setAction(new CustomTitlebar.OnActionClickListener() {
            @Override
            public void performAction(View button) {
                finish();
            }
        });

        CalendarUtil calendarHelper = new CalendarUtil();
        // A value of 7 from getWeekdayOfMonth is treated as no leading cells. Any other value is
        // added to the cell count and offsets today's index. Example: value 3 and day 10 give
        // dayPosition 3 − 1 + 10 = 12.
        int maxDay = calendarHelper.getDaysOfMonth(calendarHelper.isLeapYear(year), month);
        int calendarDay = calendarHelper.getWeekdayOfMonth(year, month);
        // 今天在日历表格中的位置
        int dayPosition;
        if (calendarDay != 7) {
            maxDay += calendarDay;
            dayPosition = calendarDay - 1 + day;
        } else {
            dayPosition = day - 1;
        }

        // Cells up to 35 fit five rows of seven, so each row is 0.25 of the span; otherwise there
        // are six rows at 0.2. Example: 31 days plus 3 leading cells is 34, so rowScale is 0.25.
        // Index 12 is row 1, giving (4 − 1) × 0.25 = 0.75.
        if (maxDay <= 35) {
            CalendarSelection.rowScale = 0.25f;
            baseScale = (4 - dayPosition / 7) * CalendarSelection.rowScale;
        } else {
            CalendarSelection.rowScale = 0.2f;
            baseScale = (5 - dayPosition / 7) * CalendarSelection.rowScale;
        }

        translationFactor = baseScale;
        headLayout = (RelativeLayout) findViewById(R.id.rl_head);
        scrollLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout);
        // A factor of 0 (a cell in the last row) keeps the header still, while 1.0 (first row of a
        // six-row month) moves it with the full scroll offset.
        scrollLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int topY, int translationY) {
                ViewHelper.setTranslationY(headLayout, topY * translationFactor);
            }
        });
        //直接设置mainListView即可
        scrollLayout.getHelper().setScrollableView(mainListView);

        // Only onFling acts on the detector's callbacks; the other callbacks do nothing.
        gestureDetector = new GestureDetector(this);
        calendarAdapter = new CalendarAdapter(this, this.getResources(), weekOffset, selectedIndex, year, month, day);
        // setupCalendar recomputes translationFactor, which overrides the value set above when the
        // selected month matches. It also installs the grid's touch and click listeners before the
        // adapter is attached.
        setupCalendar();
        calendarGrid.setAdapter(calendarAdapter);

        // With nothing tapped yet, this requests slots for today.
        requestTimeList();
    }

    /**
     * An empty CalendarSelection.year means no day has been tapped (onDestroy empties it), so
     * today is used. Otherwise the stored parts are zero-padded to yyyy-MM-dd, e.g. month "3" and
     * day "7" become -03-07. parseInt throws if year is set but month or day is empty.
     */
    private String getSelectedDate() {
        String selectedDate = null;
        if (CalendarSelection.year.length() == 0) {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            selectedDate = sf.format(new Date());

        } else {
            selectedDate = CalendarSelection.year + "-";
            if (Integer.parseInt(CalendarSelection.month) >= 10) {
                selectedDate += CalendarSelection.month + "-";
            } else {
                selectedDate += "0" + CalendarSelection.month + "-";
            }

            if (Integer.parseInt(CalendarSelection.day) >= 10) {
                selectedDate = selectedDate + CalendarSelection.day;

            } else {
                selectedDate += "0" + CalendarSelection.day;
            }
        }
        return selectedDate;
    }

    /**
     * The activity is passed as the callback, so the reply lands in baseCallback. App.currentUser
     * must be non-null, or getIdstore throws before any request is made.
     */
    private void requestTimeList() {
        ApiCalls.getAppointTimeList(itemId, App.currentUser.getIdstore().toString(), getSelectedDate(), teacherId, this, this);
    }

    /**
     * Latest response. showSelection and the confirm listener read slots from it, so they work
     * only after baseCallback has set it.
     */
    private AppointTimeListResults timeListResults;

    /**
     * Only horizontal distance counts. A swipe of more than 120 px to the left (start x larger)
     * goes to the next page, and one to the right goes to the previous page. Example: start x 400
     * and end x 200 differ by 200, so weekOffset goes up by one. Shorter swipes return false and
     * are not consumed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1.getX() - e2.getX() > 120) {
            weekOffset++;
            refreshCalendar();
        } else if (e1.getX() - e2.getX() < -120) {
            weekOffset--;
            refreshCalendar();
        } else {
            return false;
        }
        return true;
    }

    /**
     * setupCalendar runs first so translationFactor reflects the new weekOffset. A fresh adapter
     * is needed because weekOffset is only a constructor argument.
     */
    private void refreshCalendar() {
        setupCalendar();
        calendarAdapter = new CalendarAdapter(this, this.getResources(), weekOffset, selectedIndex, year, month, day);
        calendarGrid.setAdapter(calendarAdapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false lets a down event pass through the grid's OnTouchListener unconsumed, so
        // the grid still handles taps as item clicks.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return false;
    }

    private void setupCalendar() {

        // Other pages use the first-row factor 1.0, so the header follows the scroll fully.
        if (weekOffset == 0) {
            translationFactor = baseScale;
        } else {
            translationFactor = 1.0f;
        }

        // weekOffset + month is integer addition before the string conversion. Example: offset 1
        // and month 3 give "4", which is compared with the month string stored by a tap.
        if ((weekOffset + month + "").equals(CalendarSelection.month)) {
            translationFactor = selectedScale;
        }
        Log.d("location", "location == " + translationFactor + "   currentLoction == " + baseScale);

        // Forwards touches on the calendar so flings over the grid page it, not only flings
        // elsewhere on the screen.
        calendarGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        calendarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int monthStartDay = calendarAdapter.getStartPosition();
                int cruuentMonthTotalDay = calendarAdapter.getEndPosition();
                translationFactor = (float) ((5 - position / 7) * 0.2);
                // Taps outside this position window leave CalendarSelection and the slot list
                // unchanged.
                if (monthStartDay <= (position + 7) && position <= (cruuentMonthTotalDay - 7)) {
                    // Only the text before the first "." in the adapter's date string is kept as
                    // the day.
                    String scheduleDay = calendarAdapter.getDateByPosition(position).split("\\.")[0]; // 这一天的阳历
                    String scheduleYear = calendarAdapter.getShowYear();
                    String scheduleMonth = calendarAdapter.getShowMonth();

                    CalendarSelection.year = scheduleYear;
                    CalendarSelection.month = scheduleMonth;
                    CalendarSelection.day = scheduleDay;
                    // Same row formula as onCreate. Example: rowScale 0.2 and position 15 give row
                    // 2, so (5 − 2) × 0.2 = 0.6. The equality check is exact because rowScale is
                    // only ever assigned the 0.2f or 0.25f literal.
                    if (CalendarSelection.rowScale == 0.2f) {
                        translationFactor = (5 - position / 7) * CalendarSelection.rowScale;
                    } else {
                        translationFactor = (4 - position / 7) * CalendarSelection.rowScale;
                    }
                    // Kept so refreshCalendar can restore this factor when the user pages back to
                    // this month.
                    selectedScale = translationFactor;
                    calendarAdapter.notifyDataSetChanged();
                    Toast.makeText(AppointCalendarActivity.this, scheduleYear + "-" + scheduleMonth + "-" + scheduleDay, Toast.LENGTH_SHORT).show();
                    // 请求数据
                    requestTimeList();
                }

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Emptying these makes getSelectedDate and showSelection fall back to today in the next
        // instance.
        CalendarSelection.year = "";
        CalendarSelection.month = "";
        CalendarSelection.day = "";
        weekOffset = 0;
    }

    @Override
    public void baseCallback(Object obj, int flag) {
        if (flag == 1) {
            timeListResults = (AppointTimeListResults) obj;
            timeList.clear();
            // The old index may not exist in the new list; -1 also blocks confirm until a new slot
            // is tapped.
            timeAdapter.selectedPosition = -1;
            Log.e("baseCallback", "baseCallback********************begin");
            // addAll throws NullPointerException if the response carries no time list.
            timeList.addAll(timeListResults.getData().getTime_list());
            Log.e("baseCallback", "baseCallback********************end");
            timeAdapter.notifyDataSetChanged();
            mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    timeAdapter.selectedPosition = i;
                    timeAdapter.notifyDataSetChanged();
                    // Rebuilds selectedDate, which the confirm listener checks and sends.
                    showSelection(selectTimeText);
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both conditions hold only after a slot has been tapped since the last
                    // response, because each slot tap runs showSelection.
                    if (selectedDate.toString().length() > 0 && timeAdapter.selectedPosition >= 0) {
                        // Disabled at once so repeated taps before finish cannot navigate twice.
                        confirmButton.setEnabled(false);
                        // The value sent is "yyyy-MM-dd dt:00", e.g. a dt of 09:30 yields a time
                        // ending in 09:30:00. Any fromType other than 0 or 1 skips navigation but
                        // still finishes.
                        if (fromType == 0) {
                            Settlementv260Activity.navigator.navigate(AppointCalendarActivity.this, 3, selectedDate.toString() + " " + timeListResults.getData().getTime_list().get(timeAdapter.selectedPosition).getDt() + ":00");
                        } else if (fromType == 1) {
                            Settlementv260Activity.navigator.navigate(AppointCalendarActivity.this, 3, selectedDate.toString() + " " + timeListResults.getData().getTime_list().get(timeAdapter.selectedPosition).getDt() + ":00");
                        }
                        finish();
                    }
                }
            });

            ILFactory.getLoader().loadNet(itemImg, timeListResults.getData().getHead_img(), App.loadingOptions);
            itemName.setText(timeListResults.getData().getUser_name());
            // Lights as many stars as the level, from 1 to 5; other values set none. A null level
            // throws from the string switch.
            switch (timeListResults.getData().getMrs_level()) {
                case "1":  //一级
                    mrsLevel1.setBackgroundResource(R.drawable.ic_star);
                    break;
                case "2": //二级
                    mrsLevel1.setBackgroundResource(R.drawable.ic_star);
                    mrsLevel2.setBackgroundResource(R.drawable.ic_star);
                    break;
                case "3": //三级
                    mrsLevel1.setBackgroundResource(R.drawable.ic_star);
                    mrsLevel2.setBackgroundResource(R.drawable.ic_star);
                    mrsLevel3.setBackgroundResource(R.drawable.ic_star);
                    break;
                case "4": //四级
                    mrsLevel1.setBackgroundResource(R.drawable.ic_star);
                    mrsLevel2.setBackgroundResource(R.drawable.ic_star);
                    mrsLevel3.setBackgroundResource(R.drawable.ic_star);
                    mrsLevel4.setBackgroundResource(R.drawable.ic_star);
                    break;
                case "5": //五级
                    mrsLevel1.setBackgroundResource(R.drawable.ic_star);
                    mrsLevel2.setBackgroundResource(R.drawable.ic_star);
                    mrsLevel3.setBackgroundResource(R.drawable.ic_star);
                    mrsLevel4.setBackgroundResource(R.drawable.ic_star);
                    mrsLevel5.setBackgroundResource(R.drawable.ic_star);
                    break;
                default:
                    break;
            }
            goodAt.setText("擅长：" + timeListResults.getData().getGood_at());
        }
    }

    /**
     * Buffers reused across taps; showSelection empties both with setLength(0) before appending.
     */
    StringBuffer selectedDate = new StringBuffer();
    StringBuffer selectedWeekName = new StringBuffer();

    /**
     * Builds selectedDate as yyyy-MM-dd and the label as "weekday dt". Year, month and day come
     * from the tapped date in CalendarSelection, or are today's when none was tapped.
     * timeAdapter.selectedPosition must be a valid slot index.
     */
    public void showSelection(TextView textView) {
        String str = null;
        String day = null;
        selectedDate.setLength(0);
        selectedWeekName.setLength(0);
        Calendar c = Calendar.getInstance();
        // Day, month and year are written together by a tap and cleared together in onDestroy, so
        // checking day alone is enough here.
        if (CalendarSelection.day.length() > 0) {
            // Calendar months are zero-based, hence the − 1.
            c.set(Integer.parseInt(CalendarSelection.year), Integer.parseInt(CalendarSelection.month) - 1, Integer.parseInt(CalendarSelection.day));
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index
            // from 0 to 6 into weekNames.
            int weekNumber = c.get(Calendar.DAY_OF_WEEK) - 1;
            if (Integer.parseInt(CalendarSelection.month) < 10) {
                str = "0" + CalendarSelection.month;
            } else {
                str = CalendarSelection.month;
            }

            if (Integer.parseInt(CalendarSelection.day) < 10) {
                day = "0" + CalendarSelection.day;
            } else {
                day = CalendarSelection.day;
            }
            selectedDate.append(CalendarSelection.year)
                    .append("-")
                    .append(str)
                    .append("-")
                    .append(day);
            selectedWeekName.append(CalendarAdapter.weekNames[weekNumber]);
        } else {
            // Falls back to the today values captured by the constructor.
            c.set(this.year, this.month - 1, this.day);
            int weekNumber = c.get(Calendar.DAY_OF_WEEK) - 1;
            if (this.month < 10) {
                str = "0" + this.month;
            } else {
                str = "" + this.month;
            }

            if (this.day < 10) {
                day = "0" + this.day;
            } else {
                day = "" + this.day;
            }
            selectedDate.append(this.year)
                    .append("-")
                    .append(str)
                    .append("-")
                    .append(day);
            selectedWeekName.append(CalendarAdapter.weekNames[weekNumber]);

        }
        // The label ends with a space and the tapped slot's dt text, after the weekday name.
        selectedWeekName.append(" " + timeListResults.getData().getTime_list().get(timeAdapter.selectedPosition).getDt());
        textView.setText(selectedWeekName);
    }
}

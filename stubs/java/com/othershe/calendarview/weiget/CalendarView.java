/*
 * Replacement for othershe's CalendarView (not served): draws one month as a week grid (Sunday
 * first) and lets the user pick a day (choose type 0) or several days (choose type 1). The month
 * shown is the init date, kept inside the start/end months; days outside the disabled-range
 * bounds can't be picked. Each cell may carry the mark from AttrsBean.is_Absent as a dot.
 */
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.othershe.calendarview.bean.AttrsBean;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnMultiChooseListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CalendarView extends View {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int OTHER_TEXT_COLOR = 0xFFCCCCCC;
    private static final int CHOSEN_COLOR = 0xFFFF7A8A;
    private static final int RECORD_DOT_COLOR = 0xFF4CAF50;
    private static final int EMPTY_DOT_COLOR = 0xFFBBBBBB;

    private final AttrsBean attrsBean = new AttrsBean();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] startDate;
    private int[] endDate;
    private int[] disableStartDate;
    private int[] disableEndDate;
    private int[] initDate;
    private int[] singleDate;
    private List<DateBean> cells = new ArrayList<>();
    private final Set<Integer> chosen = new LinkedHashSet<>();
    private OnSingleChooseListener onSingleChooseListener;
    private OnMultiChooseListener onMultiChooseListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public AttrsBean getmAttrsBean() {
        return attrsBean;
    }

    /** Months as "yyyy.M". */
    public CalendarView setStartEndDate(String startDate, String endDate) {
        this.startDate = parse(startDate);
        this.endDate = parse(endDate);
        return this;
    }

    /** Days as "yyyy.M.d". */
    public CalendarView setDisableStartEndDate(String startDate, String endDate) {
        this.disableStartDate = parse(startDate);
        this.disableEndDate = parse(endDate);
        return this;
    }

    /** The month shown, as "yyyy.M". */
    public CalendarView setInitDate(String initDate) {
        this.initDate = parse(initDate);
        return this;
    }

    /** The day shown as picked when the choose type is 0, as "yyyy.M.d". */
    public CalendarView setSingleDate(String singleDate) {
        this.singleDate = parse(singleDate);
        return this;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener onSingleChooseListener) {
        this.onSingleChooseListener = onSingleChooseListener;
    }

    public void setOnMultiChooseListener(OnMultiChooseListener onMultiChooseListener) {
        this.onMultiChooseListener = onMultiChooseListener;
    }

    public void init() {
        int[] month = initDate;
        // Start and end only clamp this one month here; the library's CalendarView is a pager the
        // user swipes across every month between them.
        if (startDate != null && monthIndex(month) < monthIndex(startDate)) {
            month = startDate;
        } else if (endDate != null && monthIndex(month) > monthIndex(endDate)) {
            month = endDate;
        }
        cells = CalendarUtil.getMonthDate(month[0], month[1], null);
        chosen.clear();
        for (int i = 0; i < cells.size(); i++) {
            DateBean cell = cells.get(i);
            if (cell.getType() != DateBean.TYPE_THIS_MONTH) {
                continue;
            }
            if (attrsBean.getChooseType() == 1) {
                for (int[] date : attrsBean.getMultiDates()) {
                    if (Arrays.equals(date, cell.getSolar())) {
                        chosen.add(i);
                    }
                }
            } else if (singleDate != null && Arrays.equals(singleDate, cell.getSolar())) {
                chosen.add(i);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (7 * 48 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthMeasureSpec);
        float cellHeight = cellHeight(width);
        int rows = cells.size() / 7;
        int height = (int) (cellHeight * 0.6f + cellHeight * rows) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = cellWidth();
        float cellHeight = cellHeight(getWidth());
        float headerHeight = cellHeight * 0.6f;
        float left = getPaddingLeft();
        float top = getPaddingTop();

        paint.setTextSize(cellHeight * 0.28f);
        paint.setColor(OTHER_TEXT_COLOR);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_NAMES[i], left + cellWidth * (i + 0.5f), top + headerHeight * 0.65f, paint);
        }

        paint.setTextSize(cellHeight * 0.36f);
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        for (int i = 0; i < cells.size(); i++) {
            DateBean cell = cells.get(i);
            float cx = left + cellWidth * (i % 7 + 0.5f);
            float cy = top + headerHeight + cellHeight * (i / 7 + 0.5f);
            boolean isChosen = chosen.contains(i);
            if (isChosen) {
                paint.setColor(CHOSEN_COLOR);
                canvas.drawCircle(cx, cy, radius, paint);
            }
            paint.setColor(isChosen ? Color.WHITE
                    : cell.getType() == DateBean.TYPE_THIS_MONTH && isSelectable(cell) ? TEXT_COLOR : OTHER_TEXT_COLOR);
            canvas.drawText(String.valueOf(cell.getSolar()[2]), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);

            int mark = attrsBean.is_Absent != null && i < attrsBean.is_Absent.length ? attrsBean.is_Absent[i] : 0;
            if (mark == 1 || mark == 3) {
                paint.setColor(isChosen ? Color.WHITE : mark == 1 ? RECORD_DOT_COLOR : EMPTY_DOT_COLOR);
                canvas.drawCircle(cx, cy + radius * 0.65f, radius * 0.1f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float cellHeight = cellHeight(getWidth());
        float y = event.getY() - getPaddingTop() - cellHeight * 0.6f;
        int column = (int) ((event.getX() - getPaddingLeft()) / cellWidth());
        if (y < 0 || column < 0 || column > 6) {
            return true;
        }
        int index = (int) (y / cellHeight) * 7 + column;
        if (index >= cells.size()) {
            return true;
        }
        DateBean cell = cells.get(index);
        if (cell.getType() != DateBean.TYPE_THIS_MONTH || !isSelectable(cell)) {
            return true;
        }
        if (attrsBean.getChooseType() == 1) {
            boolean flag = !chosen.remove(index);
            if (flag) {
                chosen.add(index);
            }
            invalidate();
            if (onMultiChooseListener != null) {
                List<DateBean> chosenDates = new ArrayList<>();
                for (int i : chosen) {
                    chosenDates.add(cells.get(i));
                }
                onMultiChooseListener.onMultiChoose(this, cell, flag, chosenDates);
            }
        } else {
            chosen.clear();
            chosen.add(index);
            invalidate();
            if (onSingleChooseListener != null) {
                onSingleChooseListener.onSingleChoose(this, cell);
            }
        }
        return true;
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    private float cellHeight(int width) {
        return (width - getPaddingLeft() - getPaddingRight()) / 7f * 0.85f;
    }

    private boolean isSelectable(DateBean cell) {
        int day = dayIndex(cell.getSolar());
        return (disableStartDate == null || day >= dayIndex(disableStartDate))
                && (disableEndDate == null || day <= dayIndex(disableEndDate));
    }

    private static int monthIndex(int[] date) {
        return date[0] * 12 + date[1];
    }

    private static int dayIndex(int[] date) {
        return date[0] * 10000 + date[1] * 100 + date[2];
    }

    private static int[] parse(String date) {
        String[] parts = date.split("\\.");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i]);
        }
        return values;
    }
}

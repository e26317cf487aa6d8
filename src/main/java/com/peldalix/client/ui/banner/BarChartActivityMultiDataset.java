/*
 * Full-screen demo of a grouped bar chart: four datasets, each with one randomly sized bar, drawn
 * side by side as a single group. onCreate builds the views, registers this activity for seek bar
 * and selection events, and configures the marker, legend and axes. The seek bar calls funnel into
 * onProgressChanged, which regenerates the random values and regroups the bars. The first call
 * creates the four datasets and later calls overwrite their values in place, so the dataset order
 * set up there must stay the same.
 */
package com.peldalix.client.ui.banner;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.peldalix.client.R;
import com.peldalix.client.widget.MyMarkerView;

import java.util.ArrayList;

public class BarChartActivityMultiDataset extends DemoBase implements
        SeekBar.OnSeekBarChangeListener, OnChartValueSelectedListener {

    private BarChart chart;
    private SeekBar seekBarX, seekBarY;
    private TextView tvX, tvY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_barchart);

        tvX = (TextView) findViewById(R.id.tvXMax);
        tvX.setTextSize(10);
        tvY = (TextView) findViewById(R.id.tvYMax);

        seekBarX = (SeekBar) findViewById(R.id.seekBar1);
        seekBarX.setOnSeekBarChangeListener(this);

        seekBarY = (SeekBar) findViewById(R.id.seekBar2);
        seekBarY.setOnSeekBarChangeListener(this);

        chart = (BarChart) findViewById(R.id.chart1);
        chart.setOnChartValueSelectedListener(this);

        chart.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        // The listeners are already registered, so these calls fire onProgressChanged whenever
        // they change the progress; the chart therefore receives its data here, before the legend
        // and axes below are set up.
        seekBarX.setProgress(10);
        seekBarY.setProgress(100);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setYOffset(0);
        l.setXOffset(10);
        l.setYEntrySpace(0);
        l.setTextSize(12f);

        YAxis YAxisLeft = chart.getAxisLeft();
        YAxisLeft.setValueFormatter(new LargeValueFormatter());
        YAxisLeft.setDrawGridLines(false);
        // setSpaceTop is a percentage of the axis range left empty above the tallest bar; the
        // minimum pins the axis base to zero.
        YAxisLeft.setSpaceTop(35f);
        YAxisLeft.setAxisMinimum(0f);

        new DayOfYearAxisFormatter(chart);
        XAxis XAxisRight = chart.getXAxis();
        XAxisRight.setPosition(XAxis.XAxisPosition.BOTTOM);
        XAxisRight.setDrawGridLines(false);
        XAxisRight.setSpaceMax(1.25f); // extra space at the max end
        XAxisRight.setGranularity(0.25f);

        // Returns an empty label for every x value, so the axis draws no text beneath the grouped
        // bars.
        XAxisRight.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf("");
            }
        });

        chart.getAxisRight().setEnabled(false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only seekBarY affects the data; whichever bar moved, seekBarY's progress is read and
        // shown in tvY.
        tvY.setText(String.valueOf(seekBarY.getProgress()));

        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVals3 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVals4 = new ArrayList<BarEntry>();

        // The int product becomes a float; at progress 100 the bars are random whole numbers from
        // 0 up to 99999, since Math.random is below 1 and the cast truncates.
        float val = seekBarY.getProgress() * 1000;
        /**
         * 构造数据源
         */
        values.add(new BarEntry(1980f, (int) (Math.random() * val)));
        yVals2.add(new BarEntry(1980f, (int) (Math.random() * val)));
        yVals3.add(new BarEntry(1980f, (int) (Math.random() * val)));
        yVals4.add(new BarEntry(1980f, (int) (Math.random() * val)));

        // create 4 datasets
        BarDataSet set1, set2, set3, set4;

        // This branch reads indices 0 to 3 directly, relying on the else branch having created
        // exactly four datasets.
        if (chart.getData() != null
                && ((BarData) chart.getData()).getDataSetCount() > 0) {
            // 已经有图的时候拖拽，则需要改变值
            set1 = (BarDataSet) ((BarData) chart.getData()).getDataSetByIndex(0);
            set2 = (BarDataSet) ((BarData) chart.getData()).getDataSetByIndex(1);
            set3 = (BarDataSet) ((BarData) chart.getData()).getDataSetByIndex(2);
            set4 = (BarDataSet) ((BarData) chart.getData()).getDataSetByIndex(3);
            set1.setValues(values);
            set2.setValues(yVals2);
            set3.setValues(yVals3);
            set4.setValues(yVals4);
            ((BarData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // 第一次添加数据
            set1 = new BarDataSet(values, "示例护肤品类A");
            set1.setColor(Color.rgb(104, 241, 175));
            set2 = new BarDataSet(yVals2, "示例护肤品类 B");
            set2.setColor(Color.rgb(164, 228, 251));
            set3 = new BarDataSet(yVals3, "示例护肤品类 C");
            set3.setColor(Color.rgb(242, 247, 158));
            set4 = new BarDataSet(yVals4, "示例护肤品类 D");
            set4.setColor(Color.rgb(255, 102, 0));

            BarData data = new BarData(set1, set2, set3, set4);
            data.setValueFormatter(new LargeValueFormatter());
            chart.setData(data);

        }

        // specify the width each bar should have
        // 规定每个bar的宽度
        float groupSpace = 0.015f;
        float barSpace = 0.03f;
        // With four datasets, barWidth is 0.985 / 4 - 0.03 = 0.21625, so four bars plus their
        // spaces take 4 * 0.24625 = 0.985, and the group space brings one group to exactly 1.0.
        float barWidth = (1f - groupSpace) / ((BarData) chart.getData()).getDataSetCount() - barSpace;

        chart.getBarData().setBarWidth(barWidth);

        // restrict the x-axis range
        chart.getXAxis().setAxisMinimum(0);

        // barData.getGroupWith(...) is a helper that calculates the width each group needs based on the provided parameters
        chart.getXAxis().setAxisMaximum(0 + chart.getBarData().getGroupWidth(groupSpace, barSpace) * (1));
        chart.groupBars(0, groupSpace, barSpace);

        chart.invalidate();
        // Each progress change replays a one-second vertical animation.
        chart.animateY(1000);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Selections are only logged, with the dataset index telling which of the four bars was
        // tapped.
        Log.i("Activity", "Selected: " + e.toString() + ", dataSet: "
                + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Activity", "Nothing selected.");
    }
}

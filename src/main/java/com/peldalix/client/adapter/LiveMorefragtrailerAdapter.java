/*
 * Fills the rows of a list of upcoming live broadcasts, each with a cover, streamer, place, title,
 * start time and a live countdown to the start. getView binds a recycled row and parses the start
 * time. If that time lies ahead, it runs a one-second CountDownTimer whose ticks split the
 * remaining time into four two-digit groups. Timers are kept in a SparseArray keyed by the row's
 * name view, so rebinding a row cancels its old countdown, and cancelTimers stops every stored
 * timer.
 */
package com.peldalix.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.JSONUtil;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.kit.TimeFormatUtils;
import com.peldalix.client.model.LiveMoreResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.ui.WebActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;

@SuppressWarnings("deprecation")
public class LiveMorefragtrailerAdapter extends BaseDataAdapter {
    private final LayoutInflater inflater;
    LoginResults.ObjBean loginUser;
    /**
     * Parses begin_time in the form yyyy-MM-dd HH:mm:ss. A value that does not match is treated as
     * already started.
     */
    private final SimpleDateFormat dateFormat;
    /**
     * Holds one timer per row view, keyed by the identity hash of that row's name TextView.
     * Entries are replaced but never removed.
     */
    private SparseArray<CountDownTimer> timers;


    public LiveMorefragtrailerAdapter(Context context) {
        super(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timers = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Cancels each stored timer but leaves the entries in the map.
     */
    public void cancelTimers() {
        if (timers != null) {
            int size = timers.size();
            for (int i = 0; i < size; i++) {
                CountDownTimer countDownTimer = timers.get(timers.keyAt(i));
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

            }
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.live_more_frag_trailer_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final LiveMoreResults.LivetrailerBean bean = (LiveMoreResults.LivetrailerBean) getList2().get(i);

        holder.adress.setText(StringFilter.nullToEmpty(bean.getAddress()));
        holder.name.setText(bean.getUser());
        holder.titele.setText(bean.getTitle());
        holder.more.setText(bean.getBegin_time());
        ILFactory.getLoader().loadNet(holder.myimageview, bean.getCover_img(), App.loadingOptions);
        ILFactory.getLoader().loadNet(holder.headImage, bean.getUser_img(), App.loadingOptions);
        //解析时间
        CountDownTimer countDownTimer = timers.get(holder.name.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Stays 0 if parsing fails, so sss is negative and the row shows the started text.
        long currTime = 0;
        try {
            currTime = dateFormat.parse(bean.getBegin_time()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Milliseconds until the start. For example, a start 90 seconds ahead gives about 90000,
        // and the timer then ticks every second until that point.
        final long sss = currTime - System.currentTimeMillis();
        //起始时间比当前的时间要大才显示倒计时
        if (sss > 0) {
            // Restores the label text captured from the layout, since onFinish or the started
            // branch may have overwritten it on this reused row.
            holder.leveTime.setText(holder.leveTimeText);
            CountDownTimer timer = new CountDownTimer(sss, 1000) {

                @Override
                public void onTick(long l) {
                    // formatDuration fills the four parts, and setTwoDigits spreads them in pairs
                    // over the eight digit views.
                    String[] split = new String[4];
                    TimeFormatUtils.formatDuration(l, split);
                    setTwoDigits(split[0], holder.time1, holder.time2);
                    setTwoDigits(split[1], holder.time3, holder.time4);
                    setTwoDigits(split[2], holder.time5, holder.time6);
                    setTwoDigits(split[3], holder.time7, holder.time8);
                }

                @Override
                public void onFinish() {
                    // Only the last digit is written on finish; the other digits keep the values
                    // from the final tick.
                    holder.time8.setText("0");
                    holder.leveTime.setText("--直播已经开始--");
                }
            };
            // start returns the same timer, so the running instance is what gets stored, replacing
            // any earlier one under this key.
            timers.put(holder.name.hashCode(), timer.start());
        } else {
            holder.leveTime.setText("--直播已经开始--");
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast needs an Activity context. The page opens with cover_img_desc and with
                // the title prefixed by a preview label.
                WebActivity.start((Activity) context, bean.getCover_img_desc(), "预告："+bean.getTitle());
            }
        });
        return view;
    }

    /**
     * Splits a number string over two views. null gives "0" and "0", "7" gives "0" and "7", "15"
     * gives "1" and "5", and longer text such as "123" gives "1" and "23". An empty string changes
     * neither view.
     */
    private void setTwoDigits(String source, TextView textView1, TextView textView2) {
        if (source == null) {
            textView1.setText("0");
            textView2.setText("0");
        } else if (source.length() == 1) {
            textView1.setText("0");
            textView2.setText(source);
        } else if (source.length() > 1) {
            textView1.setText(source.substring(0, 1));
            textView2.setText(source.substring(1, source.length()));
        }
    }

    public class ViewHolder {

        @BindView(R.id.myimageview)
        ImageView myimageview;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.adress)
        TextView adress;
        @BindView(R.id.time_1)
        TextView time1;
        @BindView(R.id.time_2)
        TextView time2;
        @BindView(R.id.time_3)
        TextView time3;
        @BindView(R.id.time_4)
        TextView time4;
        @BindView(R.id.time_5)
        TextView time5;
        @BindView(R.id.time_6)
        TextView time6;
        @BindView(R.id.time_7)
        TextView time7;
        @BindView(R.id.time_8)
        TextView time8;
        @BindView(R.id.leve_time)
        TextView leveTime;
        @BindView(R.id.titele)
        TextView titele;
        @BindView(R.id.more)
        TextView more;
        @BindView(R.id.headImage)
        ImageView headImage;
        /**
         * The countdown label's text as inflated. It is read once in the constructor, after
         * binding, so later binds can put it back.
         */
        CharSequence leveTimeText;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            leveTimeText = leveTime.getText();
        }
    }
}

/*
 * Feeds a list with appointment time slots. Each row shows a slot's dt text and is styled by its
 * is_use flag and by whether its index equals selectedPosition. Rows whose is_use is 1 are
 * reported disabled, so they cannot be clicked. A caller that changes selectedPosition must
 * refresh the list, for example with notifyDataSetChanged, before getView restyles the rows.
 */
package com.peldalix.client.ui.v260serveritem;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.model.AppointTimeListResults;

import java.util.ArrayList;

public class AppointTimeAdapter extends BaseAdapter {
    /**
     * -1 matches no index, so no row starts selected.
     */
    public int selectedPosition = -1;
    private Context context;
    private ArrayList<AppointTimeListResults.DataBean.TimeListBean> items;

    public AppointTimeAdapter(ArrayList<AppointTimeListResults.DataBean.TimeListBean> list, Context mContext) {
        this.items=list;
        this.context = mContext;
    }

    @Override
    public int getCount() {
        Log.e("getCounttest", "@mList.size==" + items.size());
        return  items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the index.
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_appoint, null);

        TextView titleTv = (TextView) view.findViewById(R.id.time);

        ImageView selectedTv = (ImageView) view.findViewById(com.qiniu.pili.droid.rtcstreaming.demo.R.id.select);

        Log.e("getViewtest", "@mList==" + items);
        Log.e("getViewtest", "@position==" + position);
        Log.e("getViewtest", "@time==" + titleTv);


        titleTv.setText(items.get(position).getDt());



        // is_use 0 gives a white background with dark text; any other value gives a grey
        // background with pale text.
        if (items.get(position).getIs_use() == 0) {
            titleTv.setBackgroundColor(Color.parseColor("#ffffffff"));
            titleTv.setTextColor(Color.parseColor("#ff363641"));
        } else {
            titleTv.setBackgroundColor(Color.parseColor("#E9EAF2"));
            titleTv.setTextColor(Color.parseColor("#ffbfbfd0"));
        }

        // setBackground replaces the background colour set above, so the red-line or white
        // drawable decides the final background. The text colour chosen from is_use is kept.
        if (position == selectedPosition) {
            titleTv.setBackground(context.getDrawable(R.drawable.appoint_bg_redline));
            selectedTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setBackground(context.getDrawable(R.drawable.appoint_bg_white));
            selectedTv.setVisibility(View.GONE);
        }

        return view;
    }


    @Override
    public boolean isEnabled(int position) {
        // Only is_use equal to exactly 1 disables a row; any other nonzero value looks grey but
        // stays clickable.
        if (items.get(position).getIs_use() == 1) {
            return false;
        }
        return true;
    }
}

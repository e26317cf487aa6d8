/*
 * Shows or hides a placeholder (an icon plus a message) inside a list's container view.
 * showEmptyState chooses among three states from the list: null means a load failure, empty means
 * no data, and anything else restores the container's children. It reuses a view with id
 * empty_rl_layout when one exists, and otherwise inflates general_empty_layout and adds it.
 * updateEmptyView does the same based on an error code: it adds the failure placeholder for 100
 * and removes an existing one for other codes.
 */
package com.peldalix.client.kit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.widget.RadioGroup;
import com.uuch.adlibrary.utils.DisplayUtil;

import java.util.List;

public class EmptyViewHelper {

    public static void showEmptyState(Context context, RelativeLayout viewParent, List listView, String netRreorData) {

        ImageView ivEmptyIcon = null;
        TextView tvEmptyMsg = null;

        View vEmptyLayout = viewParent.findViewById(R.id.empty_rl_layout);
        View emptyChildView = null;

        if (vEmptyLayout == null) {
            emptyChildView = LayoutInflater.from(context).inflate(R.layout.general_empty_layout, null);

            // The placeholder is half the screen height in pixels, for example 1920 → 960.
            int inch = DisplayUtil.screenhightPx * 1 / 2;

            emptyChildView.setLayoutParams(new RadioGroup.RadioGroupLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, inch));
            ivEmptyIcon = (ImageView) emptyChildView.findViewById(R.id.empty_iv_icon);
            tvEmptyMsg = (TextView) emptyChildView.findViewById(R.id.empty_tv_msg);
        } else {

            ivEmptyIcon = (ImageView) viewParent.findViewById(R.id.empty_iv_icon);
            tvEmptyMsg = (TextView) viewParent.findViewById(R.id.empty_tv_msg);
        }

        if (listView == null) {
            // Children are hidden before the placeholder is added, so a newly added placeholder
            // stays visible. A reused one is hidden too, which is why the next step makes it
            // visible again.
            setChildrenVisible(viewParent, false);

            if (vEmptyLayout == null)
                viewParent.addView(emptyChildView);
            else
                vEmptyLayout.setVisibility(View.VISIBLE);

            ivEmptyIcon.setVisibility(View.VISIBLE);
            ivEmptyIcon.setImageResource(R.drawable.ic_loading_failed);
            tvEmptyMsg.setVisibility(View.VISIBLE);
            tvEmptyMsg.setText("网络异常，请稍候再试！");

        } else if (listView.size() == 0) {
            if (vEmptyLayout == null)
                viewParent.addView(emptyChildView);
            else
                vEmptyLayout.setVisibility(View.VISIBLE);

            ivEmptyIcon.setVisibility(View.VISIBLE);
            ivEmptyIcon.setImageResource(R.drawable.ic_home_empty_data);
            tvEmptyMsg.setVisibility(View.VISIBLE);

            // A null message falls back to the default no-data text.
            tvEmptyMsg.setText(netRreorData == null ? "暂无数据" : netRreorData);

        } else if (vEmptyLayout == null) {
            setChildrenVisible(viewParent, true);
        } else {
            setChildrenVisible(viewParent, true);
            vEmptyLayout.setVisibility(View.GONE);
        }
    }

    private static void setChildrenVisible(ViewGroup viewParent, boolean childVisible) {

        int childCount = viewParent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            if (childVisible) {
                viewParent.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                viewParent.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }


    /**
     * Code 100 acts only when no placeholder exists yet, so repeated 100s add just one. Any other
     * code removes the placeholder rather than hiding it, so a later 100 inflates a new one.
     */
    public static void updateEmptyView(Context context, ViewGroup viewParent, int errCode) {

        View emptyLayoutView = viewParent.findViewById(R.id.empty_rl_layout);

        if (emptyLayoutView == null) {
            if (errCode == 100) {

                emptyLayoutView = LayoutInflater.from(context).inflate(R.layout.general_empty_layout, null);
                int inch = DisplayUtil.screenhightPx * 1 / 2;
                emptyLayoutView.setLayoutParams(new RadioGroup.RadioGroupLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, inch));

                // Hiding happens before addView so that the new placeholder is not hidden along
                // with the other children.
                setChildrenVisible(viewParent, false);
                viewParent.addView(emptyLayoutView);

                ImageView ivEmptyIcon = (ImageView) emptyLayoutView.findViewById(R.id.empty_iv_icon);
                TextView tvEmptyMsg = (TextView) emptyLayoutView.findViewById(R.id.empty_tv_msg);

                ivEmptyIcon.setVisibility(View.VISIBLE);
                ivEmptyIcon.setImageResource(R.drawable.ic_loading_failed);
                tvEmptyMsg.setVisibility(View.VISIBLE);
                tvEmptyMsg.setText(context.getString(R.string.network_anomalies));

            }
        } else if (errCode != 100) {
            viewParent.removeView(emptyLayoutView);
            setChildrenVisible(viewParent, true);
        }
    }


}

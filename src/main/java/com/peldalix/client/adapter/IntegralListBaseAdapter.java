/*
 * Two view types share one list: positions below items.size() are log rows, and the single
 * position after them is the footer, present only while loadingMore is set. The count and the
 * types are both worked out from the fragment's list when the RecyclerView asks for them, so the
 * caller changes the list or the flag and then notifies the adapter.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.model.Scores_infoResults;

import java.util.List;

/**
 * Rows of the points log (IntegralListFragment): what the points were given for, when, and how
 * many. The list is the fragment's own, refilled in place. While a further page loads, a footer
 * row shows the loading view.
 */
public class IntegralListBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<Scores_infoResults.DataBean> items;
    private boolean loadingMore = false;

    public IntegralListBaseAdapter(Context context, List<Scores_infoResults.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setLoadingMore(boolean loadingMore) {
        // Only the flag changes here; the footer appears or disappears once the caller notifies
        // the adapter.
        this.loadingMore = loadingMore;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at position items.size(): 20 rows put it at 20 and make the count 21.
        return position < items.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        return items.size() + (loadingMore ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.view_loadmore_footer, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.integrallist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder has nothing to bind, so only log rows are filled.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Scores_infoResults.DataBean bean = items.get(position);
            viewHolder.title.setText(bean.getMsgX());
            viewHolder.time.setText(bean.getLog_time());
            // Only positive scores get a plus sign: 5 shows "+5", -3 shows "-3" and 0 shows "0".
            viewHolder.scores.setText((bean.getScores() > 0 ? "+" : "") + bean.getScores());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView scores;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.time);
            scores = (TextView) view.findViewById(R.id.scores);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View view) {
            super(view);
        }
    }
}

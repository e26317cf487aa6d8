/*
 * Lists the return reasons in the bottom dialog opened by ComeBackApplyAdapter, one title per row.
 * Tapping a title dismisses ComeBackApplyAdapter.reasonDialog, writes the title into reasonView,
 * and stores the reason's id in selectedReasonId, which the next apply-row bind turns back into
 * the label. These static fields must be set before a title is tapped: showReasonDialog sets the
 * dialog, and the apply adapter's getView sets the label.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.ComeBackReasonResults;

public class ReasonDialogAdapter extends BaseAdapter {

    private Context context = null;
    private ComeBackReasonResults reasonResults = null;
    private LayoutInflater inflater = null;

    public ReasonDialogAdapter(Context context, ComeBackReasonResults reasonResults) {
        this.context = context;
        this.reasonResults = reasonResults;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.reasonResults.getObj().size();
    }

    @Override
    public Object getItem(int i) {
        return this.reasonResults.getObj().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReasonViewHolder viewHolder = new ReasonViewHolder();
        // Final so the click listener can capture the reason for this position.
        final ComeBackReasonResults.ObjBean item = (ComeBackReasonResults.ObjBean) this.reasonResults.getObj().get(i);
        if (CommonUtils.isNull(item))
            return null;
        if (CommonUtils.isNull(view)) {
            view = inflater.inflate(R.layout.item_dialog_bottom_content_layout, null);
            viewHolder.label = view.findViewById(R.id.tv_menu);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ReasonViewHolder) view.getTag();
        }
        viewHolder.label.setText(item.getTitle());
        // The listener is attached to the label rather than the row, and is replaced on each bind
        // so a recycled row reports its new reason.
        viewHolder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComeBackApplyAdapter.reasonDialog.dismiss();
                ComeBackApplyAdapter.reasonView.setText(item.getTitle());
                ComeBackApplyAdapter.selectedReasonId = item.getId();
            }
        });
        return view;
    }

    private class ReasonViewHolder {
        TextView label;
    }
}

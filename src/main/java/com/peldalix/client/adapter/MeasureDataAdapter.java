/*
 * Reads the records kept by the ExpandableDataAdapter base, which the constructor fills through
 * setItems; every lookup goes through record(), which casts the group's entry to a DataBean. The
 * children of a group are its pro_list. A null pro_list counts as no children, so the list never
 * asks getChild or getChildView for that group. Group rows show a string resource followed by the
 * record id; child rows show a value's name and the value itself.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.model.MasureListResults;

import java.util.List;

/**
 * Measurement records as groups (MasureListResults.DataBean) with their values as children
 * (pro_list: name and value). A null list shows no groups.
 */
public class MeasureDataAdapter extends ExpandableDataAdapter<MasureListResults.DataBean> {

    public MeasureDataAdapter(Context context, List<MasureListResults.DataBean> records) {
        super(context);
        setItems(records);
    }

    private MasureListResults.DataBean record(int groupPosition) {
        return (MasureListResults.DataBean) items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<MasureListResults.DataBean.ProListBean> values = record(groupPosition).getPro_list();
        return values == null ? 0 : values.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return record(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return record(groupPosition).getPro_list().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so hasStableIds reports false: an id changes whenever the
        // records are replaced.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_measure_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_record)).setText(
                context.getString(R.string.measure_record) + record(groupPosition).getRecord_id());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_measure_child, parent, false);
        }
        // Views are looked up on each bind because no holder is kept for group or child rows.
        MasureListResults.DataBean.ProListBean value = record(groupPosition).getPro_list().get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_pro_name)).setText(value.getPro_name());
        ((TextView) convertView.findViewById(R.id.tv_pro_val)).setText(value.getPro_val());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows take no selection, so the value rows are display only.
        return false;
    }
}

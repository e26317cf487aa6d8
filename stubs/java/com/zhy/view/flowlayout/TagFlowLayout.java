/*
 * Replacement for hongyang's TagFlowLayout (not served): a FlowLayout of tags from a TagAdapter.
 * A tap selects or deselects a tag (the view's selected state, for state_selected drawables), up
 * to the maximum count (-1, the default, means no limit; with a maximum of one a tap moves the
 * selection), and reports the selected positions to the OnSelectListener. onChanged() builds the
 * tags again from the adapter, starting from the ones the adapter says are selected.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        onChanged();
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void onChanged() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(createTag(adapter, i));
        }
    }

    private <T> View createTag(TagAdapter<T> adapter, final int position) {
        T item = adapter.getItem(position);
        View tag = adapter.getView(this, position, item);
        if (adapter.setSelected(position, item)) {
            selected.add(position);
            tag.setSelected(true);
        }
        tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(position);
            }
        });
        return tag;
    }

    private void toggle(int position) {
        if (selected.contains(position)) {
            selected.remove(position);
            getChildAt(position).setSelected(false);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            getChildAt(selected.iterator().next()).setSelected(false);
            selected.clear();
            select(position);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            select(position);
        } else {
            return;
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }

    private void select(int position) {
        selected.add(position);
        getChildAt(position).setSelected(true);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}

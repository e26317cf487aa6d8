/*
 * Tab view inflated from item_bottom_tab_normal, holding two icon ids and two text colours. The
 * checked field remembers the last state, so initialize and both colour setters repaint with it.
 * They may be called in any order, before or after the bar selects a tab.
 */
package com.peldalix.client.widget.bottomtabstrip.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldalix.client.R;

/**
 * Tab with an icon above a title. Checked, it shows the checked icon and the checked text colour;
 * otherwise the default ones.
 */
public class NormalItemView extends BaseTabItem {

    private final ImageView icon;
    private final TextView title;
    /**
     * Both drawable ids stay 0 until initialize.
     */
    private int defaultDrawable;
    private int checkedDrawable;
    private int defaultTextColor;
    private int checkedTextColor;
    private boolean checked;

    public NormalItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_bottom_tab_normal, this, true);
        icon = (ImageView) findViewById(R.id.tab_item_icon);
        title = (TextView) findViewById(R.id.tab_item_title);
        // The layout's own text colour becomes the default, and the checked colour starts equal to
        // it, so the title looks the same either way until setTextCheckedColor is called.
        defaultTextColor = title.getCurrentTextColor();
        checkedTextColor = defaultTextColor;
    }

    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        defaultDrawable = drawableRes;
        checkedDrawable = checkedDrawableRes;
        this.title.setText(title);
        setChecked(checked);
    }

    public void setTextDefaultColor(int color) {
        defaultTextColor = color;
        setChecked(checked);
    }

    public void setTextCheckedColor(int color) {
        checkedTextColor = color;
        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        icon.setImageResource(checked ? checkedDrawable : defaultDrawable);
        title.setTextColor(checked ? checkedTextColor : defaultTextColor);
    }
}

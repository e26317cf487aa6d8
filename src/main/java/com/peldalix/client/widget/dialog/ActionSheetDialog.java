/*
 * Bottom action sheet built from an inflated layout around one Dialog made in the constructor.
 * Calls chain on the same object: options and addSheetItem fill the views, then show() displays
 * the dialog. Each item is a TextView added to the items layout with its own click listener, which
 * closes the dialog and reports the item's number; the cancel view only closes it.
 */
package com.peldalix.client.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldalix.client.R;

/**
 * iOS-style action sheet at the bottom of the screen: a list of items, each with its listener. A
 * tap on an item closes the sheet and calls the listener with the item's position counted from 1
 * (the first item added is 1). The cancel item ("取消") appears only after setShowCancel(true).
 * builder() returns the same object; cancelable/canceledOutside are the short forms of
 * setCancelable/setCanceledOnTouchOutside.
 */
public class ActionSheetDialog {

    /**
     * Item text colours; each constant carries a colour resource that addSheetItem resolves with
     * ContextCompat.getColor.
     */
    public enum ButtonColor {
        Blue(R.color.action_sheet_blue);

        private final int colorRes;

        ButtonColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private final Dialog dialog;
    private final TextView titleView;
    private final LinearLayout itemsLayout;
    /**
     * Shown or hidden only by setShowCancel; until then its visibility is whatever the layout
     * sets.
     */
    private final TextView cancelView;

    public ActionSheetDialog(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        titleView = (TextView) view.findViewById(R.id.action_sheet_title);
        itemsLayout = (LinearLayout) view.findViewById(R.id.action_sheet_items);
        cancelView = (TextView) view.findViewById(R.id.action_sheet_cancel);
        // The dialog is created here but not shown until show().
        dialog = DialogUtil.createBottomDialog(context, view, Gravity.BOTTOM);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling any item listener.
                dialog.dismiss();
            }
        });
    }

    public ActionSheetDialog builder() {
        return this;
    }

    /** Shows the title row above the items. */
    public ActionSheetDialog showTitle() {
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog cancelable(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog canceledOutside(boolean cancel) {
        return setCanceledOnTouchOutside(cancel);
    }

    public ActionSheetDialog setShowCancel(boolean showCancel) {
        // GONE also frees the cancel row's space.
        cancelView.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, ButtonColor color, final OnSheetItemClickListener listener) {
        // Numbered from the items layout's child count at the moment of adding, so items added in
        // order get 1, 2, 3, and each number stays fixed with its item.
        final int which = itemsLayout.getChildCount() + 1;
        TextView item = new TextView(context);
        item.setText(text);
        // The value is in sp, the unit setTextSize uses by default.
        item.setTextSize(17);
        item.setTextColor(ContextCompat.getColor(context, color.colorRes));
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so the listener may open another dialog
                // straight away.
                dialog.dismiss();
                listener.onClick(which);
            }
        });
        // 48 dp converted to pixels: at density 2.0 this is 96 px.
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        itemsLayout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        return this;
    }

    public void show() {
        dialog.show();
    }
}

/*
 * Replacement for bigkoo's SVProgressHUD (not served): a small dialog with a spinner and a status
 * line. The success and error forms show a mark instead of the spinner and go away by themselves.
 */
package com.bigkoo.svprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {

    private static final long STATUS_DURATION = 1000;

    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView markView;
    private final TextView statusView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public SVProgressHUD(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setMinimumWidth((int) (100 * density));
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        progressBar = new ProgressBar(context);
        markView = new TextView(context);
        markView.setTextColor(Color.WHITE);
        markView.setTextSize(32);
        statusView = new TextView(context);
        statusView.setTextColor(Color.WHITE);
        statusView.setTextSize(14);
        statusView.setGravity(Gravity.CENTER);
        statusView.setPadding(0, padding / 2, 0, 0);
        box.addView(progressBar);
        box.addView(markView);
        box.addView(statusView);

        // This stub shows the HUD in a Dialog window of its own, unlike bigkoo's SVProgressHUD,
        // which adds its view to the activity's content view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
    }

    public void showWithStatus(String status) {
        show(null, status);
    }

    public void showSuccessWithStatus(String status) {
        show("\u2713", status);
        handler.postDelayed(dismissTask, STATUS_DURATION);
    }

    public void showErrorWithStatus(String status) {
        show("\u2715", status);
        handler.postDelayed(dismissTask, STATUS_DURATION);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        handler.removeCallbacks(dismissTask);
        dialog.dismiss();
    }

    private void show(String mark, String status) {
        handler.removeCallbacks(dismissTask);
        progressBar.setVisibility(mark == null ? View.VISIBLE : View.GONE);
        markView.setVisibility(mark == null ? View.GONE : View.VISIBLE);
        markView.setText(mark);
        statusView.setText(status);
        dialog.show();
    }
}

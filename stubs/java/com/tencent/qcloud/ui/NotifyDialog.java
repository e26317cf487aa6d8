/*
 * Stand-in for the TIMChat demo's NotifyDialog (not served): a dialog fragment with a message and
 * one confirm button that runs the given listener.
 */
package com.tencent.qcloud.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class NotifyDialog extends DialogFragment {

    private String title;
    private DialogInterface.OnClickListener okListener;

    public void show(String title, FragmentManager manager, DialogInterface.OnClickListener okListener) {
        this.title = title;
        this.okListener = okListener;
        show(manager, "NotifyDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(title)
                .setPositiveButton(android.R.string.ok, okListener)
                .create();
    }
}

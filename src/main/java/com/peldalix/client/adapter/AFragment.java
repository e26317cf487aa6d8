/*
 * Test fragment that shows a large centred TextView reading "Test", a blank line and its "content"
 * argument, on a light grey background.
 */
package com.peldalix.client.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Fragment 测试类
 */

public class AFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Arguments must be set before display, because a null Bundle throws here. A missing
        // "content" key yields null, which is shown as the text null.
        String content = getArguments().getString("content");

        TextView textView = new TextView(getContext());
        // The one-argument setTextSize takes scaled pixels, so 30 follows the user's font size
        // setting.
        textView.setTextSize(30);
        textView.setGravity(Gravity.CENTER);
        textView.setText("Test\n\n" + content);
        // ARGB colour; the leading ff makes it fully opaque.
        textView.setBackgroundColor(0xffececec);

        return textView;
    }
}

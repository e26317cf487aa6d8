/*
 * Folds long text behind a toggle link. setText resets the view to the folded state. showFolding
 * applies the line limit and the toggle label from the expanded flag, and a posted check decides
 * after layout whether the toggle is needed. A tap on the toggle flips the flag and calls
 * showFolding again without measuring the text again.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldalix.client.R;

/**
 * A comment text folded to its first lines. When it is longer, a "展开" link below it shows the
 * whole text and turns into "收起", which folds it again. Links in the text can be tapped.
 */
public class ExpandTextView extends LinearLayout {

    /**
     * Text of more than four laid-out lines gets the toggle; text of exactly four lines does not.
     */
    private static final int FOLDED_LINES = 4;

    private final TextView contentText;
    private final TextView toggleText;
    /**
     * Shared by the toggle click and showFolding; setText resets it to false.
     */
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        // LinkMovementMethod is what makes link spans in the text respond to taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleText = new TextView(context);
        toggleText.setTextColor(ContextCompat.getColor(context, R.color.widget_expand_toggle));
        // Stays hidden until the posted line check finds the text long enough.
        toggleText.setVisibility(GONE);
        toggleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                showFolding();
            }
        });
        addView(toggleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        expanded = false;
        contentText.setText(text);
        showFolding();
        // The line count is known once the text has been laid out.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                toggleText.setVisibility(contentText.getLineCount() > FOLDED_LINES ? VISIBLE : GONE);
            }
        });
    }

    private void showFolding() {
        // Integer.MAX_VALUE removes the limit when expanded; folded text is cut to four lines.
        contentText.setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        toggleText.setText(expanded ? R.string.widget_collapse : R.string.widget_expand);
    }
}

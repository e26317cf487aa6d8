/*
 * Adds one accessor that reads the field's text through String.trim.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * An input field whose value is read with getTextRealString(): the text as typed, without the
 * blanks and line breaks around it.
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getTextRealString() {
        // trim drops characters up to U+0020 at both ends. Spaces, tabs and newlines are removed,
        // but a full-width space stays, and an all-blank field gives an empty string.
        return getText().toString().trim();
    }
}

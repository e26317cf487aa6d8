/*
 * Limits a measurement field to decimal input with no more than one digit after the point.
 */
package com.peldalix.client.kit;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;

public class EditTextHelper {

    /**
     * Sets a measurement field up for a decimal number in cm with at most one decimal: "85.5"
     * can be typed, a second decimal digit is refused.
     */
    public static void initEditText(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rebuilds the text as it would read after the edit, so pastes and inserts in the
                // middle are checked as well.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int point = result.indexOf('.');
                // An empty string drops the edit and null keeps it: "85.5" plus "3" would give
                // "85.53", two digits after the point, so it is refused.
                return point >= 0 && result.length() - point - 1 > 1 ? "" : null;
            }
        }});
    }
}

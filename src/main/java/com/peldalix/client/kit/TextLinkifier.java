/*
 * Marks links in plain text for a TextView: the returned SpannableString keeps the text unchanged
 * and puts URL spans over the matched parts.
 */
package com.peldalix.client.kit;

import android.text.SpannableString;
import android.text.util.Linkify;

public class TextLinkifier {

    /**
     * The text with web addresses, e-mail addresses and phone numbers turned into links. The
     * TextView needs a LinkMovementMethod for the links to respond to taps.
     */
    public static CharSequence linkify(String text) {
        SpannableString spannable = new SpannableString(text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        return spannable;
    }
}

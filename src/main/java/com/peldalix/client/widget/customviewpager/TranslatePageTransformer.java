/*
 * Transformer for a ViewPager that offsets and fades each page by its position relative to the
 * centre.
 */
package com.peldalix.client.widget.customviewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page change by translation: while a page is on its way in or out it moves at half the finger's
 * speed and fades to half opacity, so the two pages slide over each other. Pages at rest are left
 * as they are.
 */
public class TranslatePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            page.setTranslationX(0);
            page.setAlpha(1);
        } else {
            // On a 1000 px page at position 0.5, the translation is −250 and the alpha 0.75.
            page.setTranslationX(-position * page.getWidth() / 2);
            page.setAlpha(1 - Math.abs(position) / 2);
        }
    }
}

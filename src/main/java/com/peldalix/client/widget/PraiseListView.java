/*
 * Builds its whole text from a list of FavortItem in one pass in setDatas; each call replaces the
 * previous text.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.peldalix.client.model.FavortItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of the people who liked a comment, in one line of text separated by "，".
 */
public class PraiseListView extends AppCompatTextView {

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDatas(List<FavortItem> datas) {
        List<String> names = new ArrayList<>();
        for (FavortItem item : datas) {
            // Every item must have a user, because its name is read directly.
            names.add(item.getUser().getName());
        }
        // TextUtils.join puts the separator only between names: ["A","B"] gives "A，B", and an
        // empty list clears the text.
        setText(TextUtils.join("，", names));
    }
}

/*
 * Inflates its layout into itself and binds tvMsg with ButterKnife in the constructor.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldalix.client.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A message view: R.layout.widget_state_view with its text (R.id.tv_msg) bound by
 * StateView_ViewBinding.
 */
public class StateView extends FrameLayout {

    @BindView(R.id.tv_msg)
    TextView tvMsg;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_state_view, this);
        // The bind must come after the inflate, because it looks up R.id.tv_msg among the children
        // just added. tvMsg stays non-private so the generated binding can set it.
        ButterKnife.bind(this);
    }
}

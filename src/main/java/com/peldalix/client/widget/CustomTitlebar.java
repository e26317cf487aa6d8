/*
 * Builds a title bar from an inflated layout and sends the taps on all four of its views to one
 * ActionListener. The constructor inflates the layout, keeps the four views in fields and sets the
 * bar as their click listener. It then applies the XML attributes through the same setters that
 * screens call later. setAction can be called at any time, because onClick reads the field on
 * every tap.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldalix.client.R;

/**
 * Title bar of most screens: a back icon on the left (R.id.iv_nav_left), the title in the centre
 * (R.id.tv_nav_center), and on the right an icon (R.id.iv_nav_right) and a text button
 * (R.id.tv_right). A tap on any of them is handed to the listener given to setAction, with the
 * tapped view, so the screen tells them apart by id.
 * XML attributes: titlebar_title, titlebar_left_icon, titlebar_right_icon, titlebar_right_text,
 * titlebar_left_id and titlebar_right_id (the ids the left icon and the right text report).
 */
public class CustomTitlebar extends RelativeLayout implements View.OnClickListener {

    /**
     * The three interfaces are interchangeable: the two sub-interfaces add nothing, so any of them
     * can be passed to setAction.
     */
    public interface ActionListener {
        void performAction(View view);
    }

    /** The same callback under the name the screens implement. */
    public interface OnActionClickListener extends ActionListener {
    }

    public interface OnActionListener extends ActionListener {
    }

    private ImageView leftIcon;
    private TextView titleText;
    private ImageView rightIcon;
    private TextView rightText;
    /**
     * Null until setAction is called; taps before then are dropped.
     */
    private ActionListener action;

    public CustomTitlebar(Context context) {
        this(context, null);
    }

    public CustomTitlebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_custom_titlebar, this);
        leftIcon = (ImageView) findViewById(R.id.iv_nav_left);
        titleText = (TextView) findViewById(R.id.tv_nav_center);
        rightIcon = (ImageView) findViewById(R.id.iv_nav_right);
        rightText = (TextView) findViewById(R.id.tv_right);
        // The bar itself listens to all four views, so every tap goes through onClick.
        leftIcon.setOnClickListener(this);
        titleText.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        rightText.setOnClickListener(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitlebar);
        // When the title attribute is missing the value is null, which clears the title.
        setTilte(typedArray.getString(R.styleable.CustomTitlebar_titlebar_title));
        int leftRes = typedArray.getResourceId(R.styleable.CustomTitlebar_titlebar_left_icon, 0);
        // The layout's own left icon is replaced only when an icon is given; 0 means the attribute
        // is absent.
        if (leftRes != 0) {
            setLeftIcon(leftRes);
        }
        // With no right icon attribute the value is 0, which hides the icon.
        setRightIcon(typedArray.getResourceId(R.styleable.CustomTitlebar_titlebar_right_icon, 0));
        setTvRight(typedArray.getString(R.styleable.CustomTitlebar_titlebar_right_text));
        // Screens that tell the taps apart by their own ids (iv_back, save...) name them here.
        leftIcon.setId(typedArray.getResourceId(R.styleable.CustomTitlebar_titlebar_left_id, R.id.iv_nav_left));
        // These views get their new ids after they were looked up. The fields keep the references,
        // so when an id attribute is given, later code must use the fields: findViewById with the
        // layout id no longer finds that view.
        rightText.setId(typedArray.getResourceId(R.styleable.CustomTitlebar_titlebar_right_id, R.id.tv_right));
        // The TypedArray must be recycled after use; every value has been read before this point.
        typedArray.recycle();
    }

    public ActionListener getAction() {
        return action;
    }

    public void setAction(ActionListener action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action != null) {
            // The tapped view itself is passed on, with whatever id the constructor gave it, for
            // example a custom titlebar_right_id.
            action.performAction(v);
        }
    }

    public void setTilte(String title) {
        titleText.setText(title);
    }

    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    /** 0 hides the right icon. */
    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    /** The right text button shows while it has text. */
    public void setTvRight(String text) {
        rightText.setText(text);
        rightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setShow_right_button(boolean show) {
        // This sets visibility only. Showing the button with empty text gives a visible but blank
        // button, and a later setTvRight call overrides this.
        rightText.setVisibility(show ? VISIBLE : GONE);
    }
}

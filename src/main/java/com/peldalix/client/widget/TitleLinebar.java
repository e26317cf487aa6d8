/*
 * Builds a horizontal title row inflated from a layout resource, holding a left icon, left text,
 * right text, right icon and right edit field. Only the two-argument constructor reads the
 * titlelinebar attributes and inflates the layout, so the child views exist only for views created
 * that way. Each optional text attribute shows its view when set and hides it with GONE when
 * absent, while an absent right icon becomes INVISIBLE and still takes space. The public setters
 * change the inflated children afterwards.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldalix.client.R;

public class TitleLinebar extends LinearLayout {
    public TextView leftText;
    public TextView rightText;
    public ImageView rightIcon;
    private View menuBackground;
    private ImageView icon;
    private EditText rightEditText;
    public TitleLinebar(Context context) {
        super(context);
    }

    public TitleLinebar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.titlelinebar);
        // Attributes are read by index into the titlelinebar styleable; the color at index 0 is
        // applied to the icon's background, not to the row.
        int backcolor = typedArray.getColor(0, Color.WHITE);
        String leftTextText = typedArray.getString(2);
        String rightTextText = typedArray.getString(3);
        boolean ifRightIcon = typedArray.getBoolean(5, false);
        String righthint = typedArray.getString(6);
        int backresource = typedArray.getResourceId(7,R.drawable.general_white_black_shadow);
        int lefticonresource = typedArray.getResourceId(1,0);
        int textColor = typedArray.getColor(4,0xffababab);
        typedArray.recycle();
        LayoutInflater.from(context).inflate(R.layout.item_group_home_layout1, this);
        icon = (ImageView) findViewById(R.id.iv_icon);
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        leftText = (TextView) findViewById(R.id.tv_goods_type);
        rightEditText = (EditText) findViewById(R.id.right_Edit);
        rightText = (TextView) findViewById(R.id.more);
        icon.setBackgroundColor(backcolor);
        if (leftTextText != null){
            leftText.setText(leftTextText);
        }else {
            leftText.setVisibility(GONE);
        }
        if (rightTextText != null){
            rightText.setText(rightTextText);
        }else {
            rightText.setVisibility(GONE);
        }
        if (ifRightIcon){
            rightIcon.setVisibility(VISIBLE);
        }else {
            rightIcon.setVisibility(INVISIBLE);
        }
        if (righthint != null){
            rightEditText.setHint(righthint);
        }else {
            rightEditText.setVisibility(GONE);
        }
        menuBackground = findViewById(R.id.menuBackground);
        // Background and text color are applied only when they differ from their defaults, so the
        // layout's own values otherwise remain; an XML value equal to the default is therefore
        // also ignored.
        if (backresource !=R.drawable.general_white_black_shadow){
            menuBackground.setBackgroundResource(backresource);
        }

        if (textColor !=0xffababab){
            rightText.setTextColor(textColor);
        }
        // A left icon id of 0 means none was given, and the icon image from the layout is kept.
        if (lefticonresource !=0){
            icon.setImageResource(lefticonresource);
        }
    }

    public TitleLinebar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView getrighttextview() {
        return rightText;
    }

    public void setrighttextview(String text) {
        rightText.setText(text);
    }
    public void setlefttextview(String text) {
        leftText.setText(text);
    }

    public EditText getrightEditText() {
        return rightEditText;
    }
    public void setlefticonResourse(int res){icon.setImageResource(res);}

    public void setRighticon(boolean visible) {
        if (visible){
            rightIcon.setVisibility(VISIBLE);
        }   else {
            // Hiding here uses GONE, unlike the constructor's INVISIBLE, so the right icon's space
            // collapses.
            rightIcon.setVisibility(GONE);
        }
    }

    public void setheight(int height){
        // A width of -1 is MATCH_PARENT; the height is in pixels and replaces the background
        // view's existing layout params.
        menuBackground.setLayoutParams(new LinearLayout.LayoutParams(-1,height));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

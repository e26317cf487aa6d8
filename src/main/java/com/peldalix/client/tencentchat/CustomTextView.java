/*
 * Measures the view's height from how wide its text is, not from the laid-out line count.
 * onMeasure keeps the width chosen by the framework and replaces the height with the estimate from
 * calculateTextHeight. That estimate divides the text's pixel width by the screen width minus the
 * parent's and the view's own horizontal padding.
 */
package com.peldalix.client.tencentchat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint.FontMetrics;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义的textview控件，用于对文本内容的特殊处理
 *
 */
@SuppressLint("AppCompatCustomView")
public class CustomTextView extends TextView {
    private float screenWidth;


    public CustomTextView(Context context) {

        this(context,null,0);
    }

    public CustomTextView(Context context,AttributeSet attrs){

        this(context,attrs,0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr){

        super(context,attrs,defStyleAttr);
        screenWidth=0;
        // The context must be an Activity for this cast. The width is read once here, so later
        // display changes do not reach the height estimate.
        Display display=((Activity)context).getWindowManager().getDefaultDisplay();
        screenWidth=display.getWidth();
    }



    @Override
    protected void onMeasure(int measureWidth,int measureHeight){
        super.onMeasure(measureWidth,measureHeight);

        // Until a layout exists, the framework's own measurement is kept unchanged.
        if(getLayout()==null){
            return;
        }
        float textHeight=calculateTextHeight(getText().toString());
        // The estimate covers only the text lines, so the compound top and bottom padding is added
        // back here.
        int height=(int)Math.ceil(textHeight)+getCompoundPaddingTop()+getCompoundPaddingBottom();
        int width=getMeasuredWidth();
        setMeasuredDimension(width,height);



    }

    /**
     * 计算显示文本需要的高度：文本内容宽度除以可显示宽度得到行数，行数乘以单行文本的高度即为textview需要显示的高度
     * @param text
     * @return
     */
    private float calculateTextHeight(String text){

        float rightInterval=((LinearLayout)getParent()).getPaddingLeft();
        float leftInterval=((LinearLayout)getParent()).getPaddingRight();
        float textViewWidth=screenWidth-rightInterval-leftInterval-
                this.getPaddingLeft()-this.getPaddingRight();
        //行数用文本内容长度除以textview的可显示宽度得到
        float textLength=this.getPaint().measureText(text);
        // Example: a 1080 px screen, parent padding 20+20 and own padding 10+10 give 1020 px. Text
        // measuring 2550 px gives 2.5, rounded up to 3 lines. At 40 px per line that is 120 px.
        // Empty text gives 0 lines, so the height becomes padding only.
        float result=textLength/textViewWidth;
        int lineCount=(int)Math.ceil(result);

        FontMetrics fontMetrics=getPaint().getFontMetrics();//返回字体信息
        float textHeight=fontMetrics.descent-fontMetrics.ascent;
        textHeight=textHeight*lineCount;
        return textHeight;





    }
}

/*
 * Draws a rounded rectangle, stroked or filled and inset a few pixels from the view edges, with
 * one line of text centered inside it. The constructor reads colors, text, size, corner radius,
 * fill and stroke width from styled attributes, and text color defaults to the stroke color. The
 * text paint is built once and reused, while the shape paint is rebuilt on every draw from the
 * current fields. Under wrap_content or an unspecified width, the measured width comes from the
 * text width plus horizontal padding.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.peldalix.client.R;
import com.uuch.adlibrary.utils.DisplayUtil;

public class StrokeColorText extends View {
    private int strokeColor;//外围边框颜色
    private int textColor;
    private String text = "示例";//文字
    private boolean filled;//是否填充
    private float textSize;//文字大小
    private Paint textPaint;
    private float radius;//圆角大小
    private int inset = 3;//inset大小
    private int strokeWidth = 2;//线框宽度
    public StrokeColorText(Context context) {
        this(context, null);
    }

    public StrokeColorText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeColorText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.StrokeColorText);
        // Attributes are read by index into the StrokeColorText styleable array; the text color
        // falls back to this stroke color, which itself falls back to colorPrimary.
        strokeColor = typedArray.getColor(1,
                getResources().getColor(R.color.colorPrimary));
        textColor = typedArray.getColor(2, strokeColor);
        text = typedArray.getString(4);
        filled = typedArray.getBoolean(5, false);
        textSize = typedArray.getDimension(3, DisplayUtil
                .dip2px(getContext(), 16));
        // The radius default of 6 is raw pixels, whereas the text size default is 16dp converted
        // to pixels.
        radius = typedArray.getDimension(0,6);
        strokeWidth = typedArray.getInt(6,2);
        typedArray.recycle();

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
    }
    public void setRadius(float r){
        radius = r;
        invalidate();
        requestLayout();
    }

    public String getText() {
        return text;
    }

    private void drawText(Canvas canvas) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        // Centers the font's top-to-bottom box vertically: for height 100 and text height 20 the
        // box ends at 100 - 40 = 60, and the baseline sits fm.bottom above that.
        float startY = getMeasuredHeight() - (getMeasuredHeight() - textHeight) / 2f - fm.bottom;
        float textWidth = textPaint.measureText(text);
        float startX = (getMeasuredWidth() - textWidth) / 2;
        canvas.drawText(text, startX, startY, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        /**
         * wrap_content
         */
        if (widthMode == MeasureSpec.AT_MOST || widthMode == 0) {
            // Empty text is replaced by two spaces so the width stays nonzero; the larger of text
            // width and minimum width is used, then padding is added, e.g. 40px text, minimum 0,
            // padding 8+8 gives 56.
            if (text == null || TextUtils.isEmpty(text)) text = "  ";
            float textWidth = textPaint.measureText(text);
            int width = (int) ((textWidth < getMinimumWidth() ? getMinimumWidth() : textWidth) + (getPaddingLeft() +
                    getPaddingRight()));

            setMeasuredDimension(width, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint p = new Paint();
        p.setColor(strokeColor);
        p.setStrokeWidth(strokeWidth);
        p.setAntiAlias(true);
        if (filled) {
            p.setStyle(Paint.Style.FILL);
        } else {
            p.setStyle(Paint.Style.STROKE);
        }
        // Insetting by 3 keeps the stroke, which is drawn centered on the rectangle edge, inside
        // the view bounds.
        canvas.drawRoundRect(new RectF(0 + inset,
                0 + inset,
                getMeasuredWidth() - inset,
                getMeasuredHeight() - inset),
                radius,
                radius, p);

        drawText(canvas);
    }

    //文字变了也要重绘
    public void setText(String text) {
        // requestLayout is needed as well as invalidate, because under wrap_content the measured
        // width depends on the text.
        this.text = text;
        invalidate();
        requestLayout();
    }

    //颜色变化也要重绘
    public void setColor(int color) {
        // Changes both the shape color and the text paint, whereas setBackColor and setTextColor
        // each change only one.
        strokeColor = color;
        textPaint.setColor(color);
        invalidate();
        requestLayout();
    }
    public int getBackColor() { return strokeColor; }
    public void setBackColor(int color){
        strokeColor = color;
        invalidate();
        requestLayout();
    }
    public void setTextColor(int color){
        textPaint.setColor(color);
        invalidate();
        requestLayout();
    }
}

/*
 * Animated overlay that floats heart images upward. addHeart adds an ImageView pinned to the
 * bottom centre, then drives its translation along a cubic Bezier path with a ValueAnimator and
 * BezierEvaluator. Each heart has its own view, animator and control points, so several can be in
 * flight together. Width and height are read at each call, so hearts need the layout to be
 * measured first.
 */
package com.peldalix.client.widget.prizeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldalix.client.R;

import java.util.Random;

/**
 * Like-button hearts, as in Periscope: each addHeart() puts a heart of a random colour at the
 * bottom centre, floats it up to the top along a random curve while it fades out, then removes it.
 */
public class PeriscopeLayout extends RelativeLayout {

    /**
     * Drawable ids picked at random; any added here join the choice with no other change.
     */
    private static final int[] HEARTS = {
            R.drawable.periscope_heart_red, R.drawable.periscope_heart_pink, R.drawable.periscope_heart_yellow
    };
    private static final long DURATION = 3000;

    private final Random random = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(HEARTS[random.nextInt(HEARTS.length)]);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(heart, params);

        // Points are offsets from the start position; the heart rises by the layout's height
        // less its own.
        float rise = getHeight() - heart.getDrawable().getIntrinsicHeight();
        // With a layout 900 px tall and a heart 60 px tall, the rise is 840, so the end point is
        // 840 px up, putting the heart's top at the layout's top.
        PointF end = new PointF(randomX(), -rise);
        // The control points sit at one and two thirds of the rise, each with its own random x,
        // and bend the path.
        ValueAnimator animator = ValueAnimator.ofObject(
                new BezierEvaluator(new PointF(randomX(), -rise / 3), new PointF(randomX(), -rise * 2 / 3)),
                new PointF(0, 0), end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                heart.setTranslationX(point.x);
                heart.setTranslationY(point.y);
                // Fades from fully opaque at the start to transparent at the end.
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the finished heart so that views do not pile up.
                removeView(heart);
            }
        });
        // Decelerating: the heart leaves the bottom fast and slows toward the top over 3000 ms.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(DURATION);
        animator.start();
    }

    /** A horizontal offset anywhere within half the layout's width either side of the centre. */
    private float randomX() {
        // With width 1080 and nextFloat 0.75, the offset is 0.25 × 1080 = 270 px right of centre;
        // nextFloat 0.0 gives −540.
        return (random.nextFloat() - 0.5f) * getWidth();
    }

    /** Cubic Bezier curve from the start value to the end value through two control points. */
    private static class BezierEvaluator implements TypeEvaluator<PointF> {
        private final PointF control1;
        private final PointF control2;

        BezierEvaluator(PointF control1, PointF control2) {
            this.control1 = control1;
            this.control2 = control2;
        }

        @Override
        public PointF evaluate(float t, PointF start, PointF end) {
            // At t 0.5 the four weights are 1/8, 3/8, 3/8 and 1/8; with a rise of 840, y is −105 −
            // 210 − 105 = −420, half way.
            float u = 1 - t;
            float x = u * u * u * start.x + 3 * u * u * t * control1.x + 3 * u * t * t * control2.x + t * t * t * end.x;
            float y = u * u * u * start.y + 3 * u * u * t * control1.y + 3 * u * t * t * control2.y + t * t * t * end.y;
            return new PointF(x, y);
        }
    }
}

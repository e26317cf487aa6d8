/*
 * Shows two ripple rings behind a centre image of the same size and pulses them outward in turns.
 * start launches the first ring at once and, through a delayed handler message, the second ring
 * one duration later. stop cancels any pending message and clears both rings' animations.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldalix.client.R;

public class RippleaImageView extends RelativeLayout {

	private int duration=1000;

	private ImageView centerImage;
	private ImageView[] rippleImages=new ImageView[2];
	private AnimationSet[] animationSets=new AnimationSet[2];

	public RippleaImageView(Context context) {
		super(context);
		init(context);
	}

	public RippleaImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		init(context);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray t=context.obtainStyledAttributes(attrs, R.styleable.custume_ripple_imageview);
		// Duration defaults to 1000 ms when the first styleable attribute is absent. It is read
		// before init builds the animations.
		duration=t.getInt(0, 1000);
		t.recycle();
	}
	private void init(Context context){
		setLayout(context);
		for (int i = 0; i < rippleImages.length; i++) {
			animationSets[i]=createRippleAnimationSet();
		}
	}



	private void setLayout(Context context){

		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.x246), (int)getResources().getDimension(R.dimen.x246));
		// Both rings share these params, so they overlap exactly at the centre.
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0xffffffff);
		for (int i = 0; i < 2; i++) {
			rippleImages[i]=new ImageView(context);
			rippleImages[i].setImageResource(R.drawable.rippleimagebg);
			addView(rippleImages[i], layoutParams);
		}
		
		RelativeLayout.LayoutParams layoutParams2=new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.x246), (int)getResources().getDimension(R.dimen.x246));
		layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, 0xffffffff);
		// Added last, so it draws above both rings.
		centerImage=new ImageView(context);
		centerImage.setImageResource(R.drawable.ic_live_voice_lianmai);
		addView(centerImage, layoutParams2);
	}


	private AnimationSet createRippleAnimationSet(){

		AnimationSet rippleAnimationSet =new AnimationSet(true);
		// A ring grows to 1.8 times its size while fading from 0.8 to 0 opacity over 2 × duration.
		ScaleAnimation scaleAnimation=new ScaleAnimation(1.0f, 1.8f, 1.0f, 1.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(2 * duration);
		scaleAnimation.setRepeatCount(Animation.INFINITE);

		AlphaAnimation alphaAnimation=new AlphaAnimation(0.8f, 0.0f);
		alphaAnimation.setDuration(2 * duration);
		alphaAnimation.setRepeatCount(Animation.INFINITE);

		rippleAnimationSet.addAnimation(scaleAnimation);
		rippleAnimationSet.addAnimation(alphaAnimation);

		return rippleAnimationSet;
	}

	private final static int UPDATE_RIPPLE_VIEW=1;
	private final static int UPDATE_RIPPLE_VIEWb=2;

	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that built
	 * the view.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_RIPPLE_VIEW:
				rippleImages[1].startAnimation(animationSets[1]);
				break;
			case UPDATE_RIPPLE_VIEWb:
				rippleImages[1].startAnimation(animationSets[2]);
			default:
				break;
			}
		};
	};

	public void start(){
		rippleImages[0].startAnimation(animationSets[0]);
		// With the default 1000 ms, the second ring starts 1000 ms in, half of its 2000 ms cycle,
		// so one ring expands while the other is midway.
		handler.sendEmptyMessageDelayed(UPDATE_RIPPLE_VIEW, duration);
	}

	public void stop(){
		// A null token removes every pending message, including an unfired delayed start of the
		// second ring.
		handler.removeCallbacksAndMessages(null);
		for (int i = 0; i < rippleImages.length; i++) {
			rippleImages[i].clearAnimation();
		}
	}

	public int getShow_spacing_time() {
		return duration;
	}

	public void setShow_spacing_time(int show_spacing_time) {
		// The existing animations keep the lengths set in init; only the delay used by a later
		// start changes.
		this.duration = show_spacing_time;
	}

}

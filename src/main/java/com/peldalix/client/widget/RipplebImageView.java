/*
 * Runs a ten-second countdown shown as centred text over two staggered ripple rings. start
 * launches the rings as in the sibling views and creates a Timer that posts a tick to the handler
 * every 1000 ms, beginning at once. Ticks update the text on the thread that owns the handler.
 * When a tick finds the counter at zero, it stops the rings, the timer and the pending messages
 * and calls the registered Callback2.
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
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldalix.client.R;

import java.util.Timer;
import java.util.TimerTask;

public class RipplebImageView extends RelativeLayout {

	private int duration=1000;
	private ImageView centerImage;
	private TextView countdownText;
	private ImageView[] rippleImages=new ImageView[2];
	private AnimationSet[] animationSets=new AnimationSet[2];
	private ScaleAnimation textScaleAnimation;
	/**
	 * Must be set before the counter reaches zero, since the final tick calls it.
	 */
	Callback2 callback;
	
	/**
	 * The counter is only changed on the thread that created the view. It is reset only once a
	 * countdown has finished, so a later start otherwise continues from its current value.
	 */
	final int[] countdown={10};

	public RipplebImageView(Context context) {
		super(context);
		init(context);
	}

	public RipplebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		init(context);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray t=context.obtainStyledAttributes(attrs, R.styleable.custume_ripple_imageview);
		duration=t.getInt(0, 1000);
		t.recycle();
	}
	private void init(Context context){
		setLayout(context);
		for (int i = 0; i < rippleImages.length; i++) {
			animationSets[i]=createRippleAnimationSet();
		}
		// Each tick restarts this 1000 ms pop, in which the text shrinks from 1.3 to 0.4 times its
		// size. The interpolator pulls back before the move and overshoots after it.
		textScaleAnimation=new ScaleAnimation(1.3f, 0.4f, 1.3f, 0.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		textScaleAnimation.setDuration(1000);
		textScaleAnimation.setInterpolator(new AnticipateOvershootInterpolator());
	}



	private void setLayout(Context context){

		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.y200), (int)getResources().getDimension(R.dimen.y200));
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0xffffffff);
		for (int i = 0; i < 2; i++) {
			rippleImages[i]=new ImageView(context);
			rippleImages[i].setImageResource(R.drawable.rippleimagebg);
			addView(rippleImages[i], layoutParams);
		}
		
		RelativeLayout.LayoutParams layoutParams2=new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.y210), (int)getResources().getDimension(R.dimen.y210));
		layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, 0xffffffff);
		centerImage=new ImageView(context);
		// The centre image uses the ring drawable and sits above the rings; the countdown text is
		// added after it, so it stays on top.
		centerImage.setImageResource(R.drawable.rippleimagebg);
		addView(centerImage, layoutParams2);
		
		RelativeLayout.LayoutParams layoutParams3=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT, 0xffffffff);
		countdownText=new TextView(context);
		// The initial label matches the counter's starting value of 10.
		countdownText.setText("10s");
		countdownText.setTextSize(25f);
		countdownText.setTextColor(context.getResources().getColor(R.color.btn_white_normal));
		addView(countdownText, layoutParams3);
	}


	private AnimationSet createRippleAnimationSet(){

		AnimationSet rippleAnimationSet =new AnimationSet(true);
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
	private final static int UPDATE_RIPPLE_VIEWc=4;

	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_RIPPLE_VIEW:
				rippleImages[1].startAnimation(animationSets[1]);
				break;
			case UPDATE_RIPPLE_VIEWb:
				rippleImages[1].startAnimation(animationSets[2]);
				break;
			case UPDATE_RIPPLE_VIEWc:
				// Trace from 10: the first tick, fired at once, shows 10s and leaves 9. The
				// eleventh tick, about 10 s later, finds 0, stops and calls back, then still shows
				// 0s and leaves -1, which the next start resets.
				if(countdown[0]==0){
					stop();
					callback.onCountdownFinished();
				}
				countdownText.setText(countdown[0]+"s");
				countdownText.invalidate();
				countdownText.startAnimation(textScaleAnimation);
				countdown[0]--;
				break;
			default:
				break;
			}
		};
	};
	private Timer timer;
	public void start(){
		rippleImages[0].startAnimation(animationSets[0]);
		handler.sendEmptyMessageDelayed(UPDATE_RIPPLE_VIEW, duration);
		
		if(countdown[0]<0){
			countdown[0]=10;
		}
		// Cancelling the old timer and its queued ticks first keeps a repeated start from running
		// two tick streams at once.
		if(timer!=null){
			timer.cancel();
			handler.removeMessages(UPDATE_RIPPLE_VIEWc);
		}
		timer=new Timer();
		TimerTask task=new TimerTask() {
			
			@Override
			public void run() {
				// Timer runs tasks on its own background thread, so the tick is handed to the
				// handler rather than touching views here.
				handler.sendEmptyMessage(UPDATE_RIPPLE_VIEWc);
			}
		};
		timer.schedule(task,0,1000);
	}

	public void stop(){
		// A null token removes every pending message, including queued ticks and the delayed
		// second-ring start.
		handler.removeCallbacksAndMessages(null);
		for (int i = 0; i < rippleImages.length; i++) {
			rippleImages[i].clearAnimation();
		}
		// Requires a prior start, since the timer is only created there.
		timer.cancel();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops only if start has created a timer, so a view that never started is left untouched
		// on detach.
		if(timer!=null){
			stop();
		}
	}

	public int getShow_spacing_time() {
		return duration;
	}

	public void setShow_spacing_time(int show_spacing_time) {
		this.duration = show_spacing_time;
	}
	
	public void setCallback(Callback2 c){
		callback=c;
	}
	
	public interface Callback2{
		public void onCountdownFinished();
	}

}

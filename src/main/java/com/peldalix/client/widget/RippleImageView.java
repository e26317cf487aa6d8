/*
 * Builds a centred badge: three overlapping ripple images, a slightly larger centre image above
 * them and a small check mark near the top. It also builds a repeating scale-and-fade animation
 * for each ripple and a pulsing scale animation. The duration attribute is read before init, so
 * every animation length derives from it. Changing it later through the setter does not alter
 * animations already built. On a message of 1 or 2, the handler starts an animation on the second
 * ripple image.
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
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldalix.client.R;

public class RippleImageView extends RelativeLayout{

	private int duration=700;
	private ImageView centerImage;
	private ImageView[] rippleImages=new ImageView[3];
	private AnimationSet[] animationSets=new AnimationSet[3];
	private ScaleAnimation scaleAnimation;
	private ImageView checkImage;

	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				rippleImages[1].startAnimation(animationSets[1]);
				break;
			case 2:
				rippleImages[1].startAnimation(animationSets[2]);
				break;
			default:
				break;
			}
		}
	};


	 public RippleImageView(Context context){
        super(context);
        init(context);
		 
	 }
	 
	 public RippleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
			readAttributes(context, attrs);
			init(context);
	}
	 
	 private void readAttributes(Context context, AttributeSet attrs) {
			// Index 0 is the first attribute of the styleable, and 700 ms is used when it is
			// absent. recycle returns the array to the shared pool.
			TypedArray t=context.obtainStyledAttributes(attrs, R.styleable.custume_ripple_imageview);
			duration=t.getInt(0, 700);
			t.recycle();
		}
		private void init(Context context){
			setLayout(context);
			for (int i = 0; i < rippleImages.length; i++) {
				animationSets[i]=createRippleAnimationSet();
			}
			
		
			// CycleInterpolator(1) maps progress to one sine period, so the scale goes from 1.0 to
			// 0.4, back to 1.0, out to 1.6 and back. Each pulse takes 4 × duration (2800 ms by
			// default) and repeats forever.
			scaleAnimation=new ScaleAnimation(1.0f, 0.4f, 1.0f, 0.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(4*duration);
			scaleAnimation.setInterpolator(new CycleInterpolator(1));
			scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
		}
		
		
		
		private void setLayout(Context context){
			
			LayoutParams layoutParams=new LayoutParams((int)getResources().getDimension(R.dimen.y180), (int)getResources().getDimension(R.dimen.y180));
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0xffffffff);
			// All three ripple images share one layout params object, so they sit exactly on top
			// of each other, centred.
			for (int i = 0; i < 3; i++) {
				rippleImages[i]=new ImageView(context);
				rippleImages[i].setImageResource(R.drawable.rippleimagebg);
				addView(rippleImages[i], layoutParams);
			}
			LayoutParams layoutParams2=new LayoutParams((int)getResources().getDimension(R.dimen.y190), (int)getResources().getDimension(R.dimen.y190));
			layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, 0xffffffff);
			centerImage=new ImageView(context);
			centerImage.setImageResource(R.drawable.live_bag_black);
			// Added after the ripples, so it draws above them.
			addView(centerImage, layoutParams2);
			
		
			
			LayoutParams layoutParams3=new LayoutParams((int)getResources().getDimension(R.dimen.y40), (int)getResources().getDimension(R.dimen.y40));
			layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL, 0xffffffff);
			// Centred only horizontally; its vertical place comes from this top margin.
			layoutParams3.topMargin=(int)getResources().getDimension(R.dimen.y150);
			checkImage=new ImageView(context);
			checkImage.setImageResource(R.drawable.gou);
			addView(checkImage, layoutParams3);
		}

		
		private AnimationSet createRippleAnimationSet(){
			
			// Passing true makes the set's interpolator apply to both children, so the scaling and
			// the fading stay in step.
			AnimationSet rippleAnimationSet =new AnimationSet(true);
			// Each ripple grows to 1.5 times its size about its centre while fading from full to
			// 0.1 opacity, over 3 × duration (2100 ms by default), repeating.
			ScaleAnimation scaleAnimation=new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(3 * duration);
			scaleAnimation.setRepeatCount(Animation.INFINITE);
		
			AlphaAnimation alphaAnimation=new AlphaAnimation(1.0f, 0.1f);
			alphaAnimation.setDuration(3 * duration);
			alphaAnimation.setRepeatCount(Animation.INFINITE);
			
			rippleAnimationSet.addAnimation(scaleAnimation);
			rippleAnimationSet.addAnimation(alphaAnimation);
			
			return rippleAnimationSet;
		}
		
	
		public int getShow_spacing_time() {
			return duration;
		}

		public void setShow_spacing_time(int show_spacing_time) {
			this.duration = show_spacing_time;
		}
		

}

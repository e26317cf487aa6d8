/*
 * Animates a bitmap that, once released under a finger, flies off while spinning, shrinking and
 * fading, then removes itself from its parent. A touch-up inside the bitmap's bounds starts
 * FallThread and notifies the registered Observer. The thread changes the position, rotation,
 * scale and paint alpha, and onDraw renders those values on the UI thread after each
 * postInvalidate.
 */
package com.peldalix.client.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class RedBag extends View {
	private ViewGroup parent;
	private Activity activity;
	private Bitmap bitmap;
	private float x,y;
	private float speedX,speedY;
	private float scaleStep,alphaStep;
	private float alpha=255.0f;
	private float scale=1.0f;
	private int rotation=0;
	Observer observer;
	public boolean animating=false;
	private int bitmapWidth,bitmapHeight;
	private Paint paint=new Paint();
	
	class FallThread extends Thread{
		@Override
		public void run(){
			while(x>0 && (y>0)){
				// Each 10 ms step first lowers alpha by alphaStep, then moves by the speeds and
				// turns 10 degrees, so a full turn takes 36 steps.
				paint.setAlpha((int)(alpha-=alphaStep));
				x-=speedX;
				y-=speedY;
				rotation+=10;
				// Scale shrinks by scaleStep while it is above 0.5, then is held at 0.5.
				if(scale>0.5f)
					scale-=scaleStep;
				else
					scale=0.5f;
				postInvalidate();
				animating=true;
				SystemClock.sleep(10);
			}//end while
			paint.setAlpha((int)(alpha=0));
			rotation=0;
			scale=0.5f;
			postInvalidate();
			animating=false;
			// Removal is posted to the UI thread because the view hierarchy is changed there, not
			// on this worker thread.
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					parent.removeView(RedBag.this);
					Log.i("zzj", "动画结束，移除红包");
				}
			});
		}//end void run
	}
	
	public RedBag(Context context,AttributeSet attrs){
		super(context, attrs);	
	}
	
	public RedBag(Context context){
		this(context,null);		
	}
	
	@Override
	protected void onDraw(Canvas canvas){//重绘
		Matrix matrix=new Matrix();
		matrix.postScale(scale, scale);
		matrix.postRotate(rotation,x+bitmapWidth/2,y+bitmapHeight/2);//线程每次修改运动数据后，调用postInvalidate()，激发重绘
		// Scale is applied first, then rotation about the bitmap's centre offset by (x, y), and a
		// new bitmap is built on every draw.
		canvas.drawBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true), x, y, paint);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){//监听事件
		switch(event.getAction()){
		case MotionEvent.ACTION_UP:
			// The hit test uses the unscaled bitmap size at (x, y), whatever the current scale or
			// rotation.
			if(event.getX()<=x+bitmap.getWidth() && event.getX()>=x && event.getY()<=y+bitmap.getHeight() && event.getY()>=y){
				FallThread fall=new FallThread();
				fall.start();
				observer.onGrabbed();				
				clearObserver();
			}				
			break;
		}
		return super.onTouchEvent(event);
	}
	
	public synchronized void setObserver(Observer o){
		if(o==null)
			throw new NullPointerException();
		observer=o;
	}
	
	public Observer getObserver(){
		return observer;
	}

	public void clearObserver(){
		observer=null;
	}

	public interface Observer{
		void onGrabbed();
	}

}

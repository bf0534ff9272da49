/*
 * Shows a full-screen splash image that fades in, holds and fades out, then hands control to the
 * subclass through onSplashStop. The subclass supplies the background colour and decides what
 * happens after the splash. If the drawable named albeza_splash is absent, or setup throws,
 * onSplashStop is called at once instead of animating.
 */
package com.albeza;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class AlbeZaSplashActivity extends Activity {
	//启动页背景色
	public abstract int  getBackgroundColor();
	//启动页结束回调
	public abstract void onSplashStop();
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to run before any content is set, which is why it comes ahead
		// of startSplash and its setContentView call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
    	// Any exception while building the splash still leads to onSplashStop, so the subclass
    	// always gets its hand-off.
    	try {
    		startSplash();
    	} catch(Exception e)  {
    		onSplashStop();
    	}
	}
	
	private void startSplash()  {
		// The image is looked up by name at runtime. 0 means no albeza_splash drawable exists, so
		// the splash is skipped.
		int id = getResources().getIdentifier("albeza_splash", "drawable", getPackageName());
		if (id == 0) {
			onSplashStop();
			return;
		}
		RelativeLayout relativeLayout = new RelativeLayout(this);
		relativeLayout.setBackgroundColor(getBackgroundColor());
		// The layout stays hidden until the animation has been started, and is then made visible
		// after startAnimation, so the image is never shown at full opacity first.
		relativeLayout.setVisibility(View.INVISIBLE);
		
		ImageView splashImg = new ImageView(this);
		splashImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
		relativeLayout.addView(splashImg, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		setContentView(relativeLayout, params);
		
	    splashImg.setImageResource(id);
		AlphaAnimation fadeIn=new AlphaAnimation(0f,1.0f); 
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(500);
		
		AlphaAnimation fadeOut=new AlphaAnimation(1.0f,0.0f); 
		fadeOut.setInterpolator(new AccelerateInterpolator());
		// Timeline: fade-in covers 0–500 ms, the image holds at full opacity until 1500 ms, and
		// fade-out covers 1500–2000 ms, so onAnimationEnd fires after about 2 seconds.
		fadeOut.setStartOffset(1500);
		fadeOut.setDuration(500);
		
		
		// false lets each child keep its own interpolator, decelerating on the way in and
		// accelerating on the way out.
		AnimationSet animations = new AnimationSet(false);
		animations.addAnimation(fadeIn);
		animations.addAnimation(fadeOut);
		// fillAfter keeps the image at alpha 0 once the set ends, so it does not flash back before
		// the subclass moves on.
		animations.setFillAfter(true);
		animations.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				onSplashStop();
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationStart(Animation animation){
			}
		});
		
		splashImg.startAnimation(animations);
		
		relativeLayout.setVisibility(View.VISIBLE);
	}
	
}

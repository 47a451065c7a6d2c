/*
 * Image view that, once its image has loaded and it is visible, attached and enabled, loops a slow
 * zoom: it grows to 1.14x over 5 s, pauses 2 s, shrinks back over 5 s, pauses again and repeats.
 * Events that allow the animation (final image set, attach, unhide, enable) post mStartAnimAction
 * after 1 s, and events that forbid it post mStopAnimAction. mCanceledAnim gates the loop:
 * startAnimation clears it, stop and detach set it, and each step checks it. The setUrl overrides
 * pass imageCallBack so that a finished load marks the image as loaded. isHide starts true, so no
 * animation runs until setHide(false) is called.
 */
package com.tencent.news.job.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.Nullable;

import com.tencent.fresco.drawee.pojo.FaceDimen;
import com.tencent.fresco.imagepipeline.image.ImageInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.utils.SLog;

/**
 * 带缩放动画的AsyncImageView
 */
public class ScaleAsyncImageView extends AsyncImageView {

    private static final String TAG = "ScaleAsyncImageView";
    /**
     * Set by onFinalImageSet; preSetUrl resets it only when the URL changes.
     */
    private boolean isLoadedImg = false;
    private boolean scaleAnimation = true;
    private String mImgUrl = "";
    private boolean mEnableAnimation = true;
    private boolean isHide = true;

    /**
     * True whenever no loop is running; it starts true so that the first mStartAnimAction can
     * begin one.
     */
    private boolean mCanceledAnim = true;
    private boolean mAttachedToWindow = false;
    /**
     * Written by the end listeners and read by mStepAnimation to pick the next direction.
     */
    private int mAnimationStep = 0; // 0为最小，1为最大。
    
    // 启动动画
    private final Runnable mStartAnimAction = new Runnable() {
		
		@Override
		public void run() {
		    SLog.d(TAG, "------------mStartAnimAction------------------ mCanceledAnim:" + mCanceledAnim+" code:"+ScaleAsyncImageView.this.hashCode());
		    // A loop that is already running is not restarted by a repeated start post.
		    if(mCanceledAnim){
		        startAnimation();
		    }
		}
	};
	
	// 停止动画  会清除动画  
	private final Runnable mStopAnimAction = new Runnable() {
		
		@Override
		public void run() {
	        SLog.d(TAG, "------------mStopAnimAction------------------ mCanceledAnim:" + mCanceledAnim+" code:"+ScaleAsyncImageView.this.hashCode());
            // Drops the pending step so the loop cannot continue after the animation is cleared.
            removeCallbacks(mStepAnimation);
            mCanceledAnim = true;
            clearAnimation();
		}
	};
    
    private final Runnable mStepAnimation = new Runnable() {
		
		@Override
		public void run() {
			// Removes any queued duplicates of this step before it runs.
			removeCallbacks(this);
			
			if (mAnimationStep == 0) {
				// 要放大
				toBiggerAnimation();
			} else {
				// 要缩小
				toSmallerAnimation();
			}
		}
	};
	
	private ProgressCallback imageCallBack = new ProgressCallback() {
        
        @Override
        public void onProgressUpdate(String url, float progress, int currentProgress, int maxProgress) {
            
        }
        
        @Override
        public void onFinalImageSet(String url, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
            // A pending start or stop is replaced by a fresh start delayed 1 s, so only the latest
            // event decides.
            isLoadedImg = true;
            removeCallbacks(mStartAnimAction);
            removeCallbacks(mStopAnimAction);
            SLog.d(TAG, "onFinalImageSet post  mStartAnimAction"+" code:"+ScaleAsyncImageView.this.hashCode());
            postDelayed(mStartAnimAction, 1000);
        }
    };
	
	public ScaleAsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public ScaleAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ScaleAsyncImageView(Context context) {
        super(context);
    }
    
    private void preSetUrl(String url){
        // An empty or unchanged URL keeps isLoadedImg, so setting the same image again does not
        // block a restart.
        if(!TextUtils.isEmpty(url)&&!url.equals(mImgUrl)){
            isLoadedImg = false;
            SLog.d(TAG, "setUrl" + " ---clearAnimation url:"+url+" code:"+hashCode());
            mImgUrl = url;
        }
    }

    private void startAnimation(){
        // All five conditions must hold; otherwise only the reason is logged.
        if(scaleAnimation && isLoadedImg && mEnableAnimation&&!isHide&&mAttachedToWindow){
            SLog.d(TAG, "startAnimation" +" --- clearAnimation");
            
            clearAnimation();
            
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            // A width of 0 means the view has not been measured; the method returns with
            // mCanceledAnim still true, so a later start post can retry.
            if (w == 0) {
                return;
            }
            
            // The flag must be cleared before the step runs, because toBiggerAnimation returns at
            // once while it is set.
            mCanceledAnim = false;
            mAnimationStep = 0;
            postDelayed(mStepAnimation, 1);
            
            SLog.d(TAG,  "--startAnimation-- ::: " + this.hashCode());
        }else{
            SLog.d(TAG,  "--startAnimation-- ::: " + this.hashCode()+" scaleAnimation:"+scaleAnimation+" isLoadedImg:"+isLoadedImg+" mEnableAnimation:"+mEnableAnimation+" isHide:"+isHide+" mAttachedToWindow:"+mAttachedToWindow);
        }
    }
    
	private void toBiggerAnimation() {
		final int w = getMeasuredWidth();
		final int h = getMeasuredHeight();
		if (w == 0) {
            return;
        }
		
		if (mCanceledAnim) {
            return;
        }
		// 放大
		ScaleAnimation animation = new ScaleAnimation(1, 1.14f, 1f, 1.14f, w / 2, h / 2);
		
		animation.setDuration(5000);
		// Keeps the 1.14 scale during the 2 s pause, so the shrink starts from where the growth
		// ended.
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				SLog.d(TAG,  "--toBiggerAnimation-->onAnimationStart-- ::: " + ScaleAsyncImageView.this.hashCode());
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				SLog.d(TAG,  "--toBiggerAnimation-->onAnimationRepeat-- ::: " + ScaleAsyncImageView.this.hashCode());
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mAnimationStep = 1;
				SLog.d(TAG,  "--toBiggerAnimation-->onAnimationEnd-- ::: " + ScaleAsyncImageView.this.hashCode());
				// A loop cancelled during the animation schedules no further step.
				if (!mCanceledAnim) {
					postDelayed(mStepAnimation, 2000);
				}
			}
		});
		
		startAnimation(animation);
	}
	
	private void toSmallerAnimation() {
	    final int w = getMeasuredWidth();
        final int h = getMeasuredHeight();
        if (w == 0) {
            return;
        }
        
        if (mCanceledAnim) {
            return;
        }
        // 缩小
        ScaleAnimation animation = new ScaleAnimation(1.14f, 1f, 1.14f, 1f, w / 2, h / 2);
		
		animation.setDuration(5000);
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				SLog.d(TAG,  "--toSmallerAnimation-->onAnimationStart-- ::: " + ScaleAsyncImageView.this.hashCode());
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				SLog.d(TAG,  "--toSmallerAnimation-->onAnimationRepeat-- ::: " + ScaleAsyncImageView.this.hashCode());
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Resets the step so the next mStepAnimation grows again.
				mAnimationStep = 0;
				SLog.d(TAG,  "--toSmallerAnimation-->onAnimationEnd-- ::: " + ScaleAsyncImageView.this.hashCode());
				if (!mCanceledAnim) {
					postDelayed(mStepAnimation, 2000);
				}
			}
		});
		
		startAnimation(animation);
	}
	
	/**
	 * Also drops a pending start, so a cleared view is not animated by a start that was queued
	 * earlier.
	 */
	@Override
	public void clearAnimation() {
        removeCallbacks(mStartAnimAction);
        super.clearAnimation();
        SLog.d(TAG, "clearAnimation" + " ::: " + this.hashCode());
	}
	
	/**
	 * Reattaching schedules a start after 1 s; it runs only if the other conditions still hold.
	 */
	public void onAttachedToWindow() {
	    SLog.d(TAG, "------------onAttachedToWindow------------------ mImgUrl:" + mImgUrl+" code:"+hashCode());
        super.onAttachedToWindow();
        mAttachedToWindow = true;
        removeCallbacks(mStartAnimAction);
        removeCallbacks(mStopAnimAction);
        postDelayed(mStartAnimAction, 1000);
    }
	public void onDetachedFromWindow() {
	    // Set before anything else so that an end callback already running does not schedule
	    // another step.
	    mCanceledAnim = true;
        mAttachedToWindow =false;
	    SLog.d(TAG, "onDetachedFromWindow" + " ---clearAnimation mImgUrl:" + mImgUrl+" code:"+hashCode());
        removeCallbacks(mStartAnimAction);
        removeCallbacks(mStopAnimAction);
	    post(mStopAnimAction);
	    super.onDetachedFromWindow();
	}
	
	/**
	 * Acts only on a real change: disabling posts a stop, enabling posts a start after 1 s.
	 */
	public void setEnableAnimation(boolean enable){
	    if(mEnableAnimation!=enable){
	        SLog.d(TAG, "setEnableAnimation" +"("+mEnableAnimation+")" + " ::: " + this.hashCode());
	        mEnableAnimation = enable;
	        removeCallbacks(mStartAnimAction);
	        removeCallbacks(mStopAnimAction);
	        if(!mEnableAnimation){
	            post(mStopAnimAction);
	        }else{
	            SLog.d(TAG, "setmEnableAnimation post  mStartAnimAction");
	            postDelayed(mStartAnimAction, 1000);
	        }
	    }
	}
	
	/**
	 * Hiding posts a stop and showing posts a start after 1 s; an unchanged value does nothing.
	 */
	public void setHide(boolean hide){
	    if(isHide!=hide){
	        isHide = hide;
	        SLog.d(TAG, "setHide" +"("+hide+")" + " ::: " + this.hashCode());
	        removeCallbacks(mStartAnimAction);
	        removeCallbacks(mStopAnimAction);
	        if(isHide){
	            post(mStopAnimAction);
	        }else{
	            SLog.d(TAG, "setHide post  mStartAnimAction");
	            postDelayed(mStartAnimAction, 1000);
	        }
	    }
	}
	
	/**
	 * Enabling schedules no start, so the animation begins only at the next start trigger such as
	 * a load, attach or unhide.
	 */
	public void setScaleAnimation(boolean enable){
		if (scaleAnimation != enable) {
			scaleAnimation = enable;
            if (!enable) {
            	SLog.d(TAG, "setScaleAnimation" + "("+enable+")" + " ---clearAnimation"+" code:"+hashCode());
            	
                removeCallbacks(mStartAnimAction);
                removeCallbacks(mStopAnimAction);
            	post(mStopAnimAction);
            }else{
            	SLog.d(TAG, "setScaleAnimation" + "("+enable+") ");
            }
        }
	}

	/**
	 * Routes the load through imageCallBack so that the final image set starts the zoom.
	 */
	@Override
	public void setUrl(String url, ImageType type, Bitmap bitmap){
		preSetUrl(url);
		setUrl(url, type, bitmap, imageCallBack);
	}
	
	@Override
	public void setUrl(String url, ImageType type, Bitmap bitmap, FaceDimen mFaceDimen){
		preSetUrl(url);
		setUrl(url, type, bitmap, mFaceDimen, imageCallBack);
	}
	
}

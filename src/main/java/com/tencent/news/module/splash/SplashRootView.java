/*
 * Frame layout for the splash screen that turns its draw passes into hide and show callbacks and
 * forwards size changes to AdMuteController. The listener set through setOnDispatchDrawListener is
 * read only while drawing, so one set late misses the earlier passes.
 */
package com.tencent.news.module.splash;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.news.ui.AdMuteController;
import com.tencent.news.ui.listitem.ItemActionListener;

public class SplashRootView extends FrameLayout {
	
	private ItemActionListener mOnDispatchDrawListener;

	public SplashRootView(Context context) {
		super(context);
	}

	public SplashRootView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SplashRootView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private int firstDispatchDrawFlag = 0;
	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The first draw only counts, the second calls onHide once, and every later draw calls
		// onShow; the counter stops at 2, so it never overflows.
		if (firstDispatchDrawFlag < 1) {
			firstDispatchDrawFlag ++;
		}else if(firstDispatchDrawFlag == 1){
			firstDispatchDrawFlag ++;
			if(null != mOnDispatchDrawListener){
				mOnDispatchDrawListener.onHide();
			}
		}else{
			if(null != mOnDispatchDrawListener){
				mOnDispatchDrawListener.onShow();
			}
		}
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		AdMuteController.onSizeChanged(w, h, oldw, oldh);
	}

	public void setOnDispatchDrawListener(ItemActionListener onDispatchDrawListener) {
		this.mOnDispatchDrawListener = onDispatchDrawListener;
	}
}

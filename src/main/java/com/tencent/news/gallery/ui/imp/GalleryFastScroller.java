/*
 * Draws a fast-scroll thumb at the right edge of a scrolling gallery and lets the user drag it to
 * scroll the content. onTouchEvent decides, per gesture, whether touches go to the thumb
 * (handleDragTouch) or to the gesture detector and scroll controller. onDraw then uses the shared
 * touch timestamps and isFlingPending, through shouldKeepThumbVisible, to draw, fade or drop the
 * thumb. Each frame, onDraw also records the thumb's hit area in thumbBounds for the next touch.
 * Every method first asks PatchRedirectCenter for a redirector; when it returns one, the call is
 * forwarded and the local body is skipped.
 */
package com.tencent.news.gallery.ui.imp;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.app.imp.GalleryProxy;
import com.tencent.news.gallery.biz.GalleryDrawableIds;
import com.tencent.news.gallery.ui.AbstractGalleryView;
import com.tencent.news.gallery.ui.GalleryCanvas;
import com.tencent.news.gallery.ui.ScrollIndicator;
import com.tencent.news.gallery.ui.ScrollThumb;
import com.tencent.news.gallery.util.GalleryUtils;

public class GalleryFastScroller extends AbstractGalleryView
{

	public ScrollIndicator	indicator;

	public ScrollThumb thumb;

	/**
	 * Set when a swipe or thumb drag has just ended or the thumb was already showing; together
	 * with the timestamps it keeps the thumb visible.
	 */
	public boolean	isFlingPending;

	/**
	 * While true, every touch event goes to handleDragTouch until an up or cancel clears it.
	 */
	public boolean	isDragging;

	public float	touchDownY;

	public float	lastDragY;

	/**
	 * touchUpTime is reset to 0 on each down, so touchDownTime > touchUpTime means a finger is
	 * still on screen.
	 */
	public long	touchDownTime;

	public long	touchUpTime;

	public int	thumbMargin;

	public boolean isThumbShown;

	/**
	 * Hit area written by onDraw and read by isTouchOnThumb.
	 */
	public Rect thumbBounds;

	/**
	 * Widens the hit area past the view's right edge; thumbBottomPadding extends it below the
	 * thumb.
	 */
	public int thumbRightExtent;

	public int thumbBottomPadding;

	public Runnable hideRunnable;

	private static final int HIDE_DELAY_MILLISECONDS = 500;

	private static final int DISAPPEAR_DELAY_MILLISECONDS = 1800;

	private static final int FADE_DELAY_MILLISECONDS = 1500;

	/**
	 * 1800 - 1500 = 300 ms, the time the thumb takes to slide out.
	 */
	private static final int FADE_ANIM_MILLISECONDS = DISAPPEAR_DELAY_MILLISECONDS - FADE_DELAY_MILLISECONDS;

	public GalleryFastScroller(GalleryProxy proxy, GalleryViewListener galleryListener, int contentPaddingTop)
	{
		super(proxy, galleryListener, contentPaddingTop);
		// When a redirector is returned, the constructor returns before any field below is set.
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6756, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this, proxy, galleryListener, Integer.valueOf(contentPaddingTop));
			return;
		}
		isThumbShown = false;
		thumbBounds = new Rect();
		isDragging = false;
		thumbRightExtent = GalleryUtils.dpToPx(30);
		thumbBottomPadding = GalleryUtils.dpToPx(30);
		hideRunnable = new Runnable() {
			{
				IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6755, (short) 1);
				if (redirector1 != null) {
					redirector1.redirect((short) 1, this, GalleryFastScroller.this);
				}
			}

			@Override
			public void run() {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6755, (short) 2);
				if (redirector != null) {
					redirector.redirect((short) 2, this);
					return;
				}
				runHideThumb(GalleryFastScroller.this);
			}
		};

		thumb = new ScrollThumb(proxy.getAndroidContext(), GalleryDrawableIds.drawableId06);
		isThumbShown = false;
		thumbMargin = GalleryUtils.dpToPx(4);
	}

	public static void runHideThumb(GalleryFastScroller scroller) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6756, (short) 10);
		if (redirector != null) {
			redirector.redirect((short) 10, scroller);
			return;
		}
		scroller.hideThumbNow();
	}

	/**
	 * see AbstractGalleryView.onTouchEvent
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6756, (short) 2);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 2, this, event);
		}
		// A drag starts only on a down that lands on a thumb that is currently shown.
		if(isThumbShown&&event.getAction()==MotionEvent.ACTION_DOWN 
			&&isTouchOnThumb(event))
		{
			isDragging=true;
			handleDragTouch(event);
			return true;
		}
		if(isDragging)
		{
			handleDragTouch(event);
			return true;
		}
		// The remaining events go to the gesture detector for normal scrolling.
		isDragging=false;
		float y = event.getY();
		gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// A swipe of at least 20 px keeps the thumb up after release; a tap keeps it only if
			// it was already showing.
			if (Math.abs(touchDownY - y) >= 20f) {
				isFlingPending=true;
			} else {
				isFlingPending=isThumbShown;
			}
			touchUpTime = SystemClock.uptimeMillis();
			break;
		case MotionEvent.ACTION_DOWN:
			// A down that stops a running fling clears canScrollNow.
			canScrollNow=!scrollController.isFlinging();
			scrollController.stopFling();
			if(isThumbShown)
			{
				isFlingPending=true;
			}else
			{
				isFlingPending=false;
			}

			touchDownTime = SystemClock.uptimeMillis();
			touchUpTime = 0;
			touchDownY = y;
			break;
		}
		return true;

	}

	public void cancelHide() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6756, (short) 9);
		if (redirector != null) {
			redirector.redirect((short) 9, this);
			return;
		}
		handler.removeCallbacks(hideRunnable);
	}

	public final boolean shouldKeepThumbVisible()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6756, (short) 6);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 6, this);
		}
		// True while the finger is down, or for less than 1800 ms after release; for example, at
		// 1000 ms after release it returns isFlingPending.
		return isFlingPending && (touchDownTime > touchUpTime || SystemClock.uptimeMillis() - touchUpTime < DISAPPEAR_DELAY_MILLISECONDS);
	}

	public void handleDragTouch(MotionEvent event)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6756, (short) 4);
		if (redirector != null) {
			redirector.redirect((short) 4, this, event);
			return;
		}
		int act=event.getAction();
		float y=event.getY();
		switch(act&MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
				touchDownTime = SystemClock.uptimeMillis();
				touchUpTime = 0;
				canScrollNow=!scrollController.isFlinging();
				scrollController.stopFling();
				lastDragY=y;
				touchDownY=y;
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// A drag shorter than 20 px zeroes both timestamps and clears isFlingPending, so
				// onDraw stops drawing the thumb on the next frame.
				if (Math.abs(touchDownY - y) >= 20f) {
					isFlingPending=true;
					touchUpTime = SystemClock.uptimeMillis();
				} else {
					isFlingPending=false;
					touchUpTime = touchDownTime = 0;
				}
				isDragging=false;
				hideThumb();
				break;
			case MotionEvent.ACTION_MOVE:
				// move is positive when the finger goes up; the sign flip below makes a downward
				// drag scroll forward.
				float move=lastDragY-y;
				if(Math.abs(move)>=1.0f)
				{
					// map the thumb's movement onto the content's scroll range
					float scrollDelta=-(move*(galleryView.getScrollRange() - galleryView.getHeight()) / (galleryView.getHeight() - thumb.getHeight()));
				    int moveY=galleryView.getScrollPosition()+Math.round(scrollDelta);
				    // The target is passed to scrollTo together with 0 and getMaxScrollOffset().
				    scrollController.scrollTo(moveY,0,galleryView.getMaxScrollOffset());
					hideThumb();
					lastDragY=y;
				}
				break;
		}
	}

	public void scheduleHide() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6756, (short) 7);
		if (redirector != null) {
			redirector.redirect((short) 7, this);
			return;
		}
		handler.postDelayed(hideRunnable, HIDE_DELAY_MILLISECONDS);
	}

	public final void hideThumbNow() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6756, (short) 8);
		if (redirector != null) {
			redirector.redirect((short) 8, this);
			return;
		}
		hideThumb();
	}

	public boolean isTouchOnThumb(MotionEvent event)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6756, (short) 3);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 3, this, event);
		}
		// Raw screen coordinates are used; thumbBounds' top includes the coroutineScope offset
		// added in onDraw.
		int touchX=Math.round(event.getRawX());
		int touchY=Math.round(event.getRawY());
		return thumbBounds.contains(touchX,touchY);
	}

	@Override
	public void onDraw(GalleryCanvas canvas) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6756, (short) 5);
		if (redirector != null) {
			redirector.redirect((short) 5, this, canvas);
			return;
		}
		super.onDraw(canvas);
		// Content that fits the visible height gets no thumb.
		if (galleryView.getContentHeight() - galleryView.getVisibleHeight() <= 0)
		{
			return;
		}

		long now = SystemClock.uptimeMillis();
		// stays set while the thumb is drawn, so the next frame is requested
		boolean anyAnimating = true;
		if(coroutineScope>0&&galleryView.getHeight() > 0
				&& galleryView.getScrollRange() > galleryView.getHeight())
		{
			if (shouldKeepThumbVisible()) {
				// Integer math that maps the scroll position onto the track; with the numbers
				// above, position 4500 gives 4500 * 900 / 9000 = 450.
				int thumbTop = galleryView.getScrollPosition()
						* (galleryView.getHeight() - thumb.getHeight())
						/ (galleryView.getScrollRange() - galleryView.getHeight()); 
				
				if(thumbTop > galleryView.getHeight() - thumb.getHeight()) { 
					thumbTop = galleryView.getHeight() - thumb.getHeight(); 
				} 
				int thumbExtent = thumbMargin+thumb.getWidth();
				int thumbX = getViewWidth()-thumbExtent;

				long time = now - touchUpTime;
				// During the 300 ms fade window the thumb slides right; at 1650 ms the factor is
				// 0.5, so half of thumbExtent is off screen.
				if (time > FADE_DELAY_MILLISECONDS && time < DISAPPEAR_DELAY_MILLISECONDS) {
					thumbX = getViewWidth()-(int) (thumbExtent * (1f - ((float) (time- FADE_DELAY_MILLISECONDS)) / FADE_ANIM_MILLISECONDS));
				}
				if (thumbTop < 0) {
					// A negative top is pinned to 3 dp above the edge.
					thumbTop = -GalleryUtils.dpToPx(3);
				}
				thumb.draw(canvas, thumbX, thumbTop);

				if (indicator != null) {
					int x = (getViewWidth() - indicator.getWidth())/2;
					int y = getViewHeight() / 2;

					int paddingEffect = GalleryUtils.dpToPx(5);
					canvas.fillRect(x - paddingEffect, y
							- GalleryUtils.dpToPx(2), indicator.getWidth()+ (paddingEffect*2), 
							indicator.getHeight(),-13289666);
					
					indicator.draw(canvas, x, y);
				}
				isThumbShown=true;
				// The hit area starts at the drawn thumb's left edge and reaches thumbRightExtent
				// past the view width.
				thumbBounds.left=getViewWidth()-thumbExtent;
				thumbBounds.right=getViewWidth()+thumbRightExtent;
				thumbBounds.top=coroutineScope+thumbTop;
				thumbBounds.bottom=thumbTop+thumb.getHeight()+coroutineScope+thumbBottomPadding;
			} else {
				isThumbShown = false;
				anyAnimating = false;
			}
		}
		else
		{
			isThumbShown = false;
			anyAnimating=false;
		}
		if (anyAnimating) { 
			hideThumb(); 
		}
	}
}

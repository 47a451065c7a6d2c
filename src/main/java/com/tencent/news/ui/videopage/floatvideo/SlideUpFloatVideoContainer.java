/*
 * A FloatVideoContainer variant that lets the user dismiss the thumbnail-mode video with an upward
 * fling. init builds a GestureDetector, and dispatchTouchEvent feeds every event to it before the
 * superclass. An upward fling starts performSlideUpAnimation, which clips the view and animates
 * translationY upward over 200 ms. Its AnimationEndListener then closes the video, hides the top
 * layout and schedules the translation reset. Play-time callbacks are passed straight to
 * VideoProgressNotifier.
 */
package com.tencent.news.ui.videopage.floatvideo;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

public class SlideUpFloatVideoContainer extends FloatVideoContainer {
    /**
     * Stays null until init runs. dispatchTouchEvent dereferences it, so init must come before the
     * first touch event.
     */
    public GestureDetector mGestureDetector;

    public SlideUpFloatVideoContainer(Context context, int i) {
        super(context, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17368, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context, Integer.valueOf(i));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17368, (short) 6);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 6, this, motionEvent)).booleanValue();
        }
        // Locally, only onFling in thumb mode returns true; onDown, onScroll and onSingleTapUp
        // return false. GestureDetector reports the fling on the lifting event, so that event is
        // consumed here and never reaches the superclass, while all other events pass through.
        if (this.mGestureDetector.onTouchEvent(motionEvent)) {
            return true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override // com.tencent.news.ui.videopage.floatvideo.FloatVideoContainer
    public void init(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17368, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, context);
            return;
        }
        super.init(context);
        // The detector is built after super.init so it can use the mContext set there.
        this.mGestureDetector = new GestureDetector(this.mContext, new GestureDetector.OnGestureListener() {

            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(17365, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, SlideUpFloatVideoContainer.this);
                }
            }

            @Override // android.view.GestureDetector.OnGestureListener
            public boolean onDown(MotionEvent motionEvent) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(17365, (short) 2);
                if (iPatchRedirector2 != null) {
                    return ((Boolean) iPatchRedirector2.redirect((short) 2, this, motionEvent)).booleanValue();
                }
                // Returning false lets the down event continue to the superclass. The detector
                // still tracks the gesture because it sees every event directly.
                return false;
            }

            @Override // android.view.GestureDetector.OnGestureListener
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(17365, (short) 7);
                if (iPatchRedirector2 != null) {
                    return ((Boolean) iPatchRedirector2.redirect((short) 7, this, motionEvent, motionEvent2, Float.valueOf(f), Float.valueOf(f2))).booleanValue();
                }
                // The velocities are in pixels per second, and a negative vertical value means
                // upward. For example, vx=50 and vy=-300 passes both tests and slides. vx=-400 and
                // vy=-300 is mostly horizontal, so nothing happens.
                if (SlideUpFloatVideoContainer.this.isOnThumbMode()) {
                    // A mostly vertical upward fling faster than 100 px/s slides the thumbnail away
                    if (Math.abs(f2) > Math.abs(f) && f2 < -100.0f) {
                        SlideUpFloatVideoContainer.this.performSlideUpAnimation(false);
                    }
                    // In thumb mode every fling is consumed, even one that does not slide.
                    return true;
                }
                // Outside thumb mode the fling is not consumed and reaches the superclass.
                return false;
            }

            @Override // android.view.GestureDetector.OnGestureListener
            public void onLongPress(MotionEvent motionEvent) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(17365, (short) 6);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 6, this, motionEvent);
                }
            }

            @Override // android.view.GestureDetector.OnGestureListener
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(17365, (short) 5);
                if (iPatchRedirector2 != null) {
                    return ((Boolean) iPatchRedirector2.redirect((short) 5, this, motionEvent, motionEvent2, Float.valueOf(f), Float.valueOf(f2))).booleanValue();
                }
                // Scrolls are never consumed, so dragging is left to the superclass.
                return false;
            }

            @Override // android.view.GestureDetector.OnGestureListener
            public void onShowPress(MotionEvent motionEvent) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(17365, (short) 3);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 3, this, motionEvent);
                }
            }

            @Override // android.view.GestureDetector.OnGestureListener
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(17365, (short) 4);
                if (iPatchRedirector2 != null) {
                    return ((Boolean) iPatchRedirector2.redirect((short) 4, this, motionEvent)).booleanValue();
                }
                return false;
            }
        });
    }

    @Override // com.tencent.news.ui.videopage.floatvideo.FloatVideoContainer
    public void performSlideUpAnimation(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17368, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, Boolean.valueOf(z));
            return;
        }
        super.performSlideUpAnimation(z);
        Rect rect = new Rect();
        // The clip rect is filled from the global visible rect. setClipBounds exists only from API
        // 18, so older devices animate without clipping.
        getGlobalVisibleRect(rect);
        if (Build.VERSION.SDK_INT >= 18) {
            setClipBounds(rect);
        }
        // The animation runs from the current y to that value minus the top layout height and 20
        // more pixels. With getY() 300 and a height of 120, translationY goes from 300 to 160.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "translationY", getY(), (getY() - FloatVideoContainer.TOP_FLOAT_LAYOUT_HEIGHT) - 20.0f);
        ofFloat.setDuration(200L);
        // Each run gets a fresh listener, so both end and cancel lead to closeAndHide for this
        // container.
        ofFloat.addListener(new AnimationEndListener(this));
        ofFloat.start();
    }

    /**
     * Constructor for inflation from XML; the three-argument form below also takes a default style
     * attribute.
     */
    public SlideUpFloatVideoContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17368, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public SlideUpFloatVideoContainer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17368, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, context, attributeSet, Integer.valueOf(i));
        }
    }

    public boolean isKeepShowingAfterComplete() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17368, (short) 7);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 7, (Object) this)).booleanValue();
        }
        // Locally always false, unless a redirector supplies another value.
        return false;
    }

    @Override
    public void onPlayTime(long j) {
        VideoProgressNotifier.notifyPlayTime(this, j);
    }

    @Override
    public void onPlayTime(long j, long j2) {
        VideoProgressNotifier.notifyProgress(this, j, j2);
    }
}

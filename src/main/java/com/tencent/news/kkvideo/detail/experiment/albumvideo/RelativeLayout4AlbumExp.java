/*
 * A RelativeLayout that lets an optional TouchInterceptor take touch events before normal
 * dispatch. setTouchHandler stores the interceptor. dispatchTouchEvent asks it first and falls
 * back to the standard RelativeLayout dispatch only when it declines. Each method and constructor
 * defers to a PatchRedirectCenter redirector when one is returned; in the constructors the
 * superclass is always built first.
 */
package com.tencent.news.kkvideo.detail.experiment.albumvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.view.TouchInterceptor;

public class RelativeLayout4AlbumExp extends RelativeLayout {
    /**
     * Null by default, in which case every event follows normal dispatch.
     */
    public TouchInterceptor mTouchEventHandler;

    public RelativeLayout4AlbumExp(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10927, (short) 1);
        if (iPatchRedirector == null) {
            return;
        }
        iPatchRedirector.redirect((short) 1, this, context);
    }

    public RelativeLayout4AlbumExp(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10927, (short) 2);
        if (iPatchRedirector == null) {
            return;
        }
        iPatchRedirector.redirect((short) 2, this, context, attributeSet);
    }

    public RelativeLayout4AlbumExp(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10927, (short) 3);
        if (iPatchRedirector == null) {
            return;
        }
        // This variant boxes the int and passes all arguments as one Object array.
        iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(n)});
    }

    public void setTouchHandler(TouchInterceptor touchInterceptor) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10927, (short) 4);
        if (iPatchRedirector == null) {
            // Replaces any earlier interceptor; passing null turns interception off.
            this.mTouchEventHandler = touchInterceptor;
        } else {
            iPatchRedirector.redirect((short) 4, this, touchInterceptor);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10927, (short) 5);
        // When the interceptor consumes an event, super.dispatchTouchEvent is skipped, so child
        // views never see that event.
        return iPatchRedirector == null ? this.doOnDispatchTouchEvent(motionEvent) || super.dispatchTouchEvent(motionEvent) : ((Boolean) iPatchRedirector.redirect((short) 5, this, motionEvent)).booleanValue();
    }

    private boolean doOnDispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10927, (short) 6);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 6, this, motionEvent);
        }
        TouchInterceptor touchInterceptor = this.mTouchEventHandler;
        // False when no interceptor is set; otherwise its answer to interceptTouch, called with
        // false as the second argument, decides.
        return touchInterceptor != null && touchInterceptor.interceptTouch(motionEvent, false);
    }
}

/*
 * A FrameLayout whose background is one GradientDrawable, created in the constructor, which the
 * Hippy gradient controller edits in place to change shape, corners, colors and direction. It also
 * keeps the NativeGestureDispatcher that Hippy assigns, and onTouchEvent passes each touch to both
 * the normal FrameLayout handling and that dispatcher.
 */
package com.tencent.news.hippy.framework.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.uimanager.HippyViewBase;
import com.tencent.mtt.hippy.uimanager.NativeGestureDispatcher;

public class QNGradientView extends FrameLayout implements HippyViewBase {

    /**
     * Public so the controller can change it directly; because it is installed as the background,
     * edits show on the view. It stays null if the constructor's redirector branch returns early.
     */
    public GradientDrawable mGradientDrawable;
    private NativeGestureDispatcher mGestureDispatcher;

    public QNGradientView(@NonNull Context context) {
        super(context);
        // Each method first asks PatchRedirectCenter for a redirector keyed by this class id and a
        // method index; if one exists the call is forwarded to it and the body below is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32107, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }

        mGradientDrawable = new GradientDrawable();
        setBackground(mGradientDrawable);
    }

    @Override
    public NativeGestureDispatcher getGestureDispatcher() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32107, (short) 2);
        if (redirector != null) {
            return (NativeGestureDispatcher) redirector.redirect((short) 2, this);
        }
        return mGestureDispatcher;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32107, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, event);
        }
        // Framework handling runs first and the dispatcher's result is OR-ed in, so the event
        // counts as consumed if either side took it; with no dispatcher set only the framework
        // result counts.
        boolean handled = super.onTouchEvent(event);
        if (mGestureDispatcher != null) {
            handled |= mGestureDispatcher.handleTouchEvent(event);
        }
        return handled;
    }

    @Override
    public void setGestureDispatcher(NativeGestureDispatcher gestureDispatcher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32107, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, gestureDispatcher);
            return;
        }
        mGestureDispatcher = gestureDispatcher;
    }
}

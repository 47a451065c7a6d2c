/*
 * FrameLayout that reports each setVisibility call to a single registered VisibilityCallback.
 * setVisibility first applies the value through FrameLayout and only then notifies the listener,
 * so the listener sees the view already updated. The callback is optional. setVisibilityCallback
 * replaces it rather than adding another one.
 */
package com.tencent.news.ui.view.switchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class VisibilityNotifyLayout extends FrameLayout implements VisibilityAware {
    /**
     * There is at most one listener; null means visibility changes are not reported.
     */
    private VisibilityCallback mVisibilityCallback;

    public VisibilityNotifyLayout(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31833, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public VisibilityNotifyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31833, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public VisibilityNotifyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31833, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public void setVisibility(int visibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31833, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, visibility);
            return;
        }
        // The listener is told the value passed in even when it equals the current visibility,
        // because nothing here compares old and new values.
        super.setVisibility(visibility);
        VisibilityCallback visibilityCallback = this.mVisibilityCallback;
        if (visibilityCallback != null) {
            visibilityCallback.onVisibilityChanged(this, visibility);
        }
    }

    public void setVisibilityCallback(VisibilityCallback visibilityCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31833, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, visibilityCallback);
            return;
        }
        // Passing null stops notifications; a later call replaces the earlier listener.
        this.mVisibilityCallback = visibilityCallback;
    }
}

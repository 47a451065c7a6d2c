/*
 * Extends ListView so that one registered listener hears about each over-scroll after the platform
 * has handled it. The four constructors mirror ListView's and only add a patch-redirector
 * notification, which does not stop construction. setOverScrolledListener stores a single
 * listener, replacing any earlier one, and onOverScrolled reads it on every call.
 */
package com.tencent.news.ui.imagedetail;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * ListView that notifies a listener whenever it is over-scrolled.
 */
public class ListViewEx extends ListView {
    /**
     * Single listener; null, the initial value, means over-scroll events are not forwarded.
     */
    private OverScrollListener mListener;

    public ListViewEx(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6888, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public ListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6888, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public ListViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6888, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    /**
     * The four-argument ListView constructor exists only from API 21; the annotation only silences
     * the lint check, so callers must not use this constructor on older devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ListViewEx(Context context, AttributeSet attrs,
                      int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6888, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, attrs, Integer.valueOf(defStyleAttr),
                    Integer.valueOf(defStyleRes));
        }
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6888, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Integer.valueOf(scrollX), Integer.valueOf(scrollY),
                    Boolean.valueOf(clampedX), Boolean.valueOf(clampedY));
            return;
        }
        // The base handling runs first, so the list's scroll state is already updated when the
        // listener is called; the listener gets no arguments and must read any position from the
        // list itself.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (mListener != null)
            mListener.onOverScrolled2();
    }

    /**
     * Passing null stops notifications, and a second call replaces the first listener instead of
     * adding another.
     */
    public void setOverScrolledListener(OverScrollListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6888, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, listener);
            return;
        }
        this.mListener = listener;
    }

    /**
     * Callback with no parameters, called once for each onOverScrolled call that is not
     * redirected.
     */
    public interface OverScrollListener {
        public void onOverScrolled2();
    }
}

/*
 * Forwards each measure and layout pass to an optional SizeChangeCallback, after FrameLayout's own
 * work is done. The callback is set through setMeasureBack or the public field, and while it is
 * null the passes behave as in a plain FrameLayout.
 */
package com.tencent.news.ui.listitem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * FrameLayout that reports its measure and layout passes to a callback.
 */
public class MeasureBackFrameLayout extends FrameLayout {

    /**
     * Public, so it can also be assigned directly; null means no callbacks.
     */
    public SizeChangeCallback mMeasureBack;

    public MeasureBackFrameLayout(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27516, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public MeasureBackFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27516, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public MeasureBackFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27516, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27516, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top),
                    Integer.valueOf(right), Integer.valueOf(bottom));
            return;
        }
        // Super runs first, so the callback sees children already positioned with the new bounds.
        super.onLayout(changed, left, top, right, bottom);
        if (mMeasureBack != null) {
            mMeasureBack.onLayoutChanged(changed, left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27516, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, Integer.valueOf(widthMeasureSpec),
                    Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // After super.onMeasure, getMeasuredWidth and getMeasuredHeight hold the results, but the
        // callback receives the raw measure specs and must decode them with MeasureSpec or read
        // the measured size from this view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mMeasureBack != null) {
            mMeasureBack.onSizeChanged(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Replaces any earlier callback; passing null turns the callbacks off.
     */
    public void setMeasureBack(SizeChangeCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27516, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, callback);
            return;
        }
        mMeasureBack = callback;
    }
}

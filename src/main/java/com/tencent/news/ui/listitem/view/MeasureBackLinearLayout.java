/*
 * LinearLayout that reports each of its measure and layout passes to an optional
 * SizeChangeCallback set through setMeasureBack. onMeasure and onLayout first run the normal
 * LinearLayout pass and only then call the callback, so the listener sees the view after that pass
 * has finished. Every method first asks PatchRedirectCenter for a redirector keyed by this class's
 * id and the method's index; when one is returned, the call is handed to it and the local body is
 * skipped.
 */
package com.tencent.news.ui.listitem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class MeasureBackLinearLayout extends LinearLayout {
    /**
     * Listener notified after each pass; while it is null, no notification is sent. It is public,
     * so it can also be assigned directly without going through setMeasureBack.
     */
    public SizeChangeCallback mMeasureBack;

    public MeasureBackLinearLayout(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31632, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public MeasureBackLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31632, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public MeasureBackLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31632, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs, defStyleAttr);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31632, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, changed, left, top, right, bottom);
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        if (mMeasureBack != null) {
            mMeasureBack.onLayoutChanged(changed, left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31632, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, widthMeasureSpec, heightMeasureSpec);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mMeasureBack != null) {
            // The callback gets the raw MeasureSpec ints handed to this view, each packing a mode
            // and a size together, not the measured result; getMeasuredWidth and getMeasuredHeight
            // are already set at this point because super.onMeasure ran first.
            mMeasureBack.onSizeChanged(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setMeasureBack(SizeChangeCallback measureBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31632, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, measureBack);
            return;
        }
        mMeasureBack = measureBack;
    }
}

/*
 * Plain View with no drawing of its own that forwards each measure and layout pass to an optional
 * SizeChangeCallback. Both overrides run the View pass first and call the callback afterward, so
 * the measured size and position are final when it is called. Each method checks
 * PatchRedirectCenter for a redirector for this class id and method index; a non-null one receives
 * the call and the local body is skipped.
 */
package com.tencent.news.ui.listitem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class MeasureBackView extends View {
    /**
     * Stays null until setMeasureBack or a direct assignment sets it; while it is null, measure
     * and layout run with no notification.
     */
    public SizeChangeCallback mMeasureBack;

    public MeasureBackView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27518, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public MeasureBackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27518, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public MeasureBackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27518, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs, defStyleAttr);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27518, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, changed, left, top, right, bottom);
            return;
        }
        // changed is true when this view's position or size differs from the previous layout.
        super.onLayout(changed, left, top, right, bottom);
        if (this.mMeasureBack != null) {
            this.mMeasureBack.onLayoutChanged(changed, left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27518, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // View's default onMeasure resolves the size from the specs and the minimum size, so the
        // measured dimensions exist before the callback runs, though the callback itself receives
        // only the raw specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.mMeasureBack != null) {
            this.mMeasureBack.onSizeChanged(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setMeasureBack(SizeChangeCallback measureBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27518, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, measureBack);
            return;
        }
        this.mMeasureBack = measureBack;
    }
}

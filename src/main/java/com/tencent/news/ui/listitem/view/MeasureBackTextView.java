/*
 * SafeTextView that reports each measure and layout pass to an optional SizeChangeCallback and
 * applies skin attributes from XML. The callback runs after the TextView's own onMeasure or
 * onLayout, so the measured size and the text layout are already computed when it fires. The
 * constructors that take an AttributeSet call init to hand those attributes to SkinHelper; the
 * one-argument constructor skips init. In every method, a redirector returned by
 * PatchRedirectCenter for this class id and method index takes the call instead, and the local
 * body does not run.
 */
package com.tencent.news.ui.listitem.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.text.SafeTextView;

public class MeasureBackTextView extends SafeTextView {
    public SizeChangeCallback mMeasureBack;

    public MeasureBackTextView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27517, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public MeasureBackTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27517, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        // Runs only after super has parsed the attributes, and only when no redirector took the
        // constructor.
        init(attrs);
    }

    public MeasureBackTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27517, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs, defStyleAttr);
            return;
        }
        init(attrs);
    }

    private void init(AttributeSet set) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27517, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, set);
            return;
        }
        SkinHelper.applySkinAttrs(this, set);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27517, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, changed, left, top, right, bottom);
            return;
        }
        // The bounds passed on are the ones given to onLayout, in the parent's coordinates.
        super.onLayout(changed, left, top, right, bottom);
        if (mMeasureBack != null) {
            mMeasureBack.onLayoutChanged(changed, left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27517, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Passes the incoming MeasureSpec values, which hold mode and size together, rather than
        // the resolved size; a listener decodes them with View.MeasureSpec when it needs the
        // parts.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mMeasureBack != null) {
            mMeasureBack.onSizeChanged(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setMeasureBack(SizeChangeCallback measureBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27517, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, measureBack);
            return;
        }
        mMeasureBack = measureBack;
    }
}

/*
 * A FontTextView subclass that keeps a per-instance minimum text count per line, set to 2 by every
 * constructor and changed through the static setMinTextCountOfLine, which raises values below 1 to
 * 1. Measuring and setting text are passed straight to the superclass unless a redirector takes
 * the call.
 */
package com.tencent.news.topic.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.text.FontTextView;

public class BaseTLTitleView extends FontTextView {
    /**
     * Starts at 2 in every constructor; only setMinTextCountOfLine changes it, and it keeps it at
     * 1 or more.
     */
    private int mMinTextCount;

    public BaseTLTitleView(Context context) {
        super(context);
        // super must run first in Java, so the superclass is fully constructed even when the
        // redirector then handles the call and the default count is never set.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8740, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.mMinTextCount = 2;
    }

    public BaseTLTitleView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8740, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mMinTextCount = 2;
    }

    public BaseTLTitleView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8740, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mMinTextCount = 2;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8740, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Static so callers holding a plain TextView can use it; a TextView that is not a
     * BaseTLTitleView is left unchanged. Math.max clamps the value, so 0 or -3 becomes 1 while 4
     * stays 4.
     */
    public static void setMinTextCountOfLine(TextView textView, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8740, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, textView, i);
            return;
        }
        if (textView instanceof BaseTLTitleView) {
            ((BaseTLTitleView) textView).mMinTextCount = Math.max(1, i);
        }
    }

    /**
     * The text is handed to the superclass unchanged, including its BufferType.
     */
    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8740, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, charSequence, bufferType);
            return;
        }
        super.setText(charSequence, bufferType);
    }
}

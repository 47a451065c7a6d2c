/*
 * Grid view that grows to show all of its rows instead of scrolling inside a bounded height. Only
 * onMeasure changes behavior. The constructors, like onMeasure, forward to a redirector under id
 * 31687 when PatchRedirectCenter supplies one.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class FocusGridView extends GridView {
    public FocusGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31687, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, attributeSet);
        }
    }

    // Measures with an unbounded-like AT_MOST height so every row is laid out (no internal scrolling).
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31687, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
        } else {
            // The parent's height spec is dropped. Integer.MIN_VALUE is the bit pattern of
            // MeasureSpec.AT_MOST, and pairing it with a very large size lets the grid report its
            // full content height. When a redirector is present, super.onMeasure is not called
            // here.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
        }
    }

    public FocusGridView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31687, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
        }
    }
}

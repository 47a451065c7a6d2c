/*
 * A grid view whose height is measured to fit all of its rows, not the height its parent offers.
 * Each constructor hands off to a redirector when PatchRedirectCenter returns one. Otherwise it
 * calls init, which does nothing of its own when no redirector exists.
 */
package com.tencent.news.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class GridLayout extends GridView {
    public GridLayout(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27900, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) context);
        } else {
            init();
        }
    }

    /**
     * The parent's height spec i2 is discarded while the width spec passes through unchanged, so
     * an EXACTLY or UNSPECIFIED height from the parent never limits or unbounds the grid. Given
     * AT_MOST, GridView sums its rows' heights up to that bound.
     */
    @Override
    public void onMeasure(int i, int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27900, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
            return;
        }
        // Measure with the largest AT_MOST height so every row is laid out
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(1073741823, Integer.MIN_VALUE));
    }

    public GridLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27900, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        } else {
            init();
        }
    }

    public GridLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27900, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        } else {
            init();
        }
    }

    /**
     * Redirect hook only; when no redirector is returned, the call has no effect.
     */
    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27900, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this);
        }
    }
}

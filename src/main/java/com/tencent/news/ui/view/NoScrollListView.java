/*
 * A ListView that discards the height limit from its parent and measures itself to the full height
 * of its rows, for layouts where an outer container does the scrolling.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class NoScrollListView extends ListView {

    public NoScrollListView(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31718, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
        }
    }

    public NoScrollListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31718, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public NoScrollListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31718, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    // Measures with an AT_MOST height so that the list shows all its items.
    @Override
    public void onMeasure(int i, int i2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31718, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
        } else {
            // The parent's height spec i2 is replaced and the width spec is passed on unchanged.
            // Integer.MIN_VALUE is the AT_MOST mode, and with such a large bound ListView adds up
            // the height of every row instead of stopping at the parent's space, so the list
            // itself has nothing left to scroll.
            super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
        }
    }
}

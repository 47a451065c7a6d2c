/*
 * A ScrollView that reports each scroll change to one optional listener and keeps its scroll
 * offset across a measure and layout pass. onMeasure saves the current offset into x and y, and
 * the following onLayout scrolls back to it after the superclass has laid out the child, so a
 * relayout does not leave the view at a different offset.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ObservableScrollView extends ScrollView {
    /**
     * Holds at most one listener; setScrollViewListener replaces it, and null stops notifications.
     */
    private ScrollListener scrollViewListener;
    /**
     * Offset saved by onMeasure and read back by onLayout; it is stored as a float and truncated
     * to int when used.
     */
    private float x;
    private float y;

    public ObservableScrollView(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31719, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
            return;
        }
        // All three constructors set the same defaults; a redirected construction skips them.
        this.scrollViewListener = null;
        this.x = 0.0f;
        this.y = 0.0f;
    }

    // Restores the scroll position saved in onMeasure after laying out.
    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31719, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, Boolean.valueOf(z), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3),
                    Integer.valueOf(i4));
            return;
        }
        int i5 = (int) this.x;
        int i6 = (int) this.y;
        // The saved offset is read first, then super.onLayout may change the scroll, and scrollTo
        // puts it back. With a child present, ScrollView.scrollTo clamps to the scrollable range,
        // so a saved 300 with only 200 pixels left to scroll ends at 200.
        super.onLayout(z, i, i2, i3, i4);
        scrollTo(i5, i6);
    }

    @Override
    public void onMeasure(int i, int i2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31719, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
            return;
        }
        // Captured before measuring, so it holds the offset that was in effect before this pass.
        this.x = getScrollX();
        this.y = getScrollY();
        super.onMeasure(i, i2);
    }

    @Override
    public void onScrollChanged(int i, int i2, int i3, int i4) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31719, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3),
                    Integer.valueOf(i4));
            return;
        }
        // The superclass runs first, then the listener gets the new offsets (i, i2) and the old
        // ones (i3, i4).
        super.onScrollChanged(i, i2, i3, i4);
        ScrollListener scrollListener = this.scrollViewListener;
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, i, i2, i3, i4);
        }
    }

    public void setScrollViewListener(ScrollListener scrollListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31719, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, scrollListener);
            return;
        }
        this.scrollViewListener = scrollListener;
    }

    public ObservableScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31719, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.scrollViewListener = null;
        this.x = 0.0f;
        this.y = 0.0f;
    }

    public ObservableScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31719, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, context, attributeSet);
            return;
        }
        this.scrollViewListener = null;
        this.x = 0.0f;
        this.y = 0.0f;
    }
}

/*
 * Extends the title-text-only bar with one right-side view that callers add explicitly, either by
 * inflating a layout resource or by building an icon row from two strings. Both paths go through
 * the inherited view helper and store the result in the same field. The later call therefore wins,
 * and getMyRightButton returns that view, or null before either has been called. Each method
 * defers to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.ui.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class TitleBarWithRightIconFont extends TitleBarType3 {

    /**
     * Holds whichever right view was added last. The earlier view's reference is dropped, though
     * nothing here removes that view from the bar.
     */
    private View mRightButton;

    public TitleBarWithRightIconFont(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24655, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public void addRightTextByLayout(@LayoutRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24655, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, i);
        } else {
            // The layout id is passed to the helper as is, and the returned view becomes the right
            // button.
            this.mRightButton = this.mCreateViewHelper.addInflatedView(i);
        }
    }

    /**
     * The two strings are passed to the helper unchanged. Their meaning is defined by
     * addIconRow.
     */
    public void addRightTextWIthIconFont(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24655, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, str, str2);
        } else {
            this.mRightButton = this.mCreateViewHelper.addIconRow(str, str2);
        }
    }

    public View getMyRightButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24655, (short) 6);
        return redirector != null ? (View) redirector.redirect((short) 6, this) : this.mRightButton;
    }

    public TitleBarWithRightIconFont(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24655, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public TitleBarWithRightIconFont(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24655, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}

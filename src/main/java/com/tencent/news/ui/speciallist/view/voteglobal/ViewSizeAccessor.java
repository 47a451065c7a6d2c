/*
 * Exposes a view's layout-param width and height as getter and setter pairs. Each setter writes
 * the new value into the view's LayoutParams and calls requestLayout, so the change takes effect
 * on the next layout pass. The getters return the values stored in the params, not the measured
 * size, so they can return MATCH_PARENT (-1) or WRAP_CONTENT (-2). The view must already have
 * LayoutParams before any accessor is called.
 */
package com.tencent.news.ui.speciallist.view.voteglobal;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ViewSizeAccessor {
    /**
     * This field is public and read on each call, so changing it retargets all four accessors.
     */
    public View view;

    public ViewSizeAccessor(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27974, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        this.view = view;
    }

    public int getWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27974, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Reads the declared width, which may differ from getWidth() on the view itself after
        // layout.
        return view.getLayoutParams().width;
    }

    public int getHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27974, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return view.getLayoutParams().height;
    }

    public void setWidth(int width) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27974, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, width);
            return;
        }
        view.getLayoutParams().width = width;
        // Without requestLayout, the new width would not show until some other change triggered a
        // layout.
        view.requestLayout();
    }

    public void setHeight(int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27974, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, height);
            return;
        }
        view.getLayoutParams().height = height;
        view.requestLayout();
    }
}

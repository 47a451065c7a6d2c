/*
 * Gives BaseFocusBackground the settings for a focus control's background: one AttrRes2 resource
 * for both focused and unfocused states, wrap-content layout height and focus width, and a focus
 * height of 0. Each method first asks PatchRedirectCenter for a redirector under class key 13110
 * with its own index from 1 to 6. When one exists, the getters return its result and the
 * constructor just passes itself to it.
 */
package com.tencent.news.qa.base.view.focus;

import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.BaseFocusBackground;
import com.tencent.news.res.AttrRes2;

public class FocusBgBehavior extends BaseFocusBackground {
    public FocusBgBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13110, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Both annotations are present, so the returned value may be used as either a color or a
     * drawable resource ID.
     */
    @Override
    @ColorRes
    @DrawableRes
    public int getUnfocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13110, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // This is identical to getFocusedBgRes, so the background resource stays the same
        // whichever state is shown.
        return AttrRes2.attrGroup4Sub16;
    }

    @Override
    @ColorRes
    @DrawableRes
    public int getFocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13110, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return AttrRes2.attrGroup4Sub16;
    }

    @Override
    public int getLayoutParamHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13110, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // WRAP_CONTENT is the -2 sentinel, not a pixel size.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getFocusWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13110, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getFocusHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13110, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return 0;
    }
}

/*
 * Supplies an AdaptStrategy whose scale, density, description and applyTo behaviour all come from
 * a WdpAdaptStrategy built with TextSizeHelper's text scale. Each method first looks up a
 * redirector for its own slot and, when one exists, returns the redirector's result instead of
 * consulting the delegate.
 */
package com.tencent.news.system;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.textsize.TextSizeHelper;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.adapt.WdpAdaptStrategy;

public class FontScaleAdapter implements AdaptStrategy {
    /**
     * Built once in the constructor from the text scale at that moment, so later text size changes
     * are not picked up unless this field is replaced. It stays null when the constructor's
     * redirector path runs, since that path returns before the assignment.
     */
    public AdaptStrategy delegate;

    public FontScaleAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15118, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        delegate = new WdpAdaptStrategy(TextSizeHelper.getTextScale());
    }

    @Override
    public float getScale() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15118, (short) 3);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 3, this);
        }
        return delegate.getScale();
    }

    @Override
    public String describe() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15118, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return delegate.describe();
    }

    @Override
    public void applyTo(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15118, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        delegate.applyTo(context);
    }

    @Override
    public float getAdaptDensity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15118, (short) 4);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 4, this);
        }
        return delegate.getAdaptDensity();
    }
}

/*
 * Fallback GiftResProvider that describes a blank tab. Each getter except getTabId asks
 * PatchRedirectCenter for a redirector and returns its result. With no redirector it returns 0 for
 * the icon and tab type and null for title and subtitle. getTabId never consults a redirector.
 */
package com.tencent.ilive.giftpanelcomponent_interface.callbacksimple;

import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftResProvider;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DefaultTabViewInfo implements GiftResProvider {

    public DefaultTabViewInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33438, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * The redirector's result is cast to Integer and unboxed, so it must not return null; with no
     * redirector the icon id is 0.
     */
    @Override
    public int getIconResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33438, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return 0;
    }

    /**
     * With no redirector there is no title and null is returned, so callers must handle null.
     */
    @Override
    public CharSequence getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33438, (short) 5);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 5, this);
        }
        return null;
    }

    /**
     * Same unboxing rule as getIconResId; the default tab type is 0.
     */
    @Override
    public int getTabType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33438, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return 0;
    }

    /**
     * Like getTitle, this falls back to null.
     */
    @Override
    public CharSequence getSubtitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33438, (short) 3);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 3, this);
        }
        return null;
    }

    /**
     * Always 0: unlike the other getters, this one has no redirector check.
     */
    @Override
    public int getTabId() {
        return 0;
    }
}

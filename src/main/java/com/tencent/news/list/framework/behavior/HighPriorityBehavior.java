/*
 * DefaultBehavior variant that, without a redirector, reports the highest int priority,
 * Integer.MAX_VALUE. Color and spacing stay 0, and anchored and pinned stay false. It inherits
 * class-based equality, so its instances equal each other but never a plain DefaultBehavior.
 */
package com.tencent.news.list.framework.behavior;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 高优先级
 */
public class HighPriorityBehavior extends DefaultBehavior {

    public HighPriorityBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30676, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * These overrides return the same values as DefaultBehavior and differ only in which
     * redirector is consulted.
     */
    @Override
    public int getColor(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30676, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, context);
        }
        return 0;
    }

    @Override
    public int getSpacing(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30676, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, context);
        }
        return 0;
    }

    @Override
    public int getPriority() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30676, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // No other int priority can rank above this; another HighPriorityBehavior can only tie.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isAnchored() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30676, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return false;
    }

    @Override
    public boolean isPinned() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30676, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // false, so this behavior is never pinned unless redirected.
        return false;
    }
}

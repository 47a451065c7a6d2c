/*
 * Supplies a list-level behavior whose color and spacing come from the style held by
 * ListStyleBridge, so replacing that style through setStyle changes what this class reports. Each
 * method first asks PatchRedirectCenter for a redirector and returns its result when one exists;
 * otherwise it falls back to the body below it.
 */
package com.tencent.news.list.framework.behavior;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.bridge.ListStyleBridge;

public class DefaultListBehavior extends DefaultBehavior {

    public DefaultListBehavior() {
        // Hot-patch hook: when a patch is installed it replaces the method body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30678, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getColor(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30678, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, context);
        }
        // Passes this behavior's skin view as the host; DefaultListStyle ignores the host and
        // returns its fixed background color.
        return ListStyleBridge.getStyle().getBackgroundColor(context, getSkinView());
    }

    @Override
    public int getSpacing(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30678, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, context);
        }
        // Spacing is taken from the style's footer height, which is 27 with DefaultListStyle.
        return ListStyleBridge.getStyle().getFooterHeight();
    }

    @Override
    public boolean isAnchored() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30678, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // Anchored but, as the next method shows, not pinned when no redirector is present.
        return true;
    }

    @Override
    public boolean isPinned() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30678, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return false;
    }
}

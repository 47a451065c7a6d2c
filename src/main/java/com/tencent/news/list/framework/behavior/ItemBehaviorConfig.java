/*
 * Holds per-item behavior values and reports them through the DefaultBehavior overrides:
 * getSpacing returns the top padding, isPinned the sticky flag and isEnabled the flag stored in
 * fullWidth. When not redirected, color and priority are fixed at zero and the item is anchored.
 * Equality and hash code depend on topPadding alone, so two configs that differ only in their
 * flags count as equal in hash-based collections.
 */
package com.tencent.news.list.framework.behavior;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Arrays;

public class ItemBehaviorConfig extends DefaultBehavior {
    /**
     * Public and mutable; changing it after the object is placed in a hash set or used as a map
     * key changes its hash code.
     */
    public int topPadding;
    public boolean sticky;
    /**
     * Set from the constructor's isEnabled argument and returned by isEnabled.
     */
    public boolean fullWidth;

    public ItemBehaviorConfig(int topPadding, boolean sticky, boolean isEnabled) {
        // Hot-patch hook: when a patch is installed it replaces the method body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30677, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2,
                    new Object[]{this, Integer.valueOf(topPadding), Boolean.valueOf(sticky), Boolean.valueOf(isEnabled)});
            // With a redirector present the assignments below are skipped, so the fields keep
            // whatever the redirector leaves in them.
            return;
        }
        this.topPadding = topPadding;
        this.sticky = sticky;
        this.fullWidth = isEnabled;
    }

    @Override
    public boolean equals(Object o) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30677, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, o);
        }
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals an
        // ItemBehaviorConfig.
        if (o == null || ItemBehaviorConfig.class != o.getClass()) return false;

        ItemBehaviorConfig that = (ItemBehaviorConfig) o;

        // Only the padding takes part in equality.
        return topPadding == that.topPadding;
    }

    @Override
    public int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30677, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        // Hashes a one-element array so the result stays consistent with equals, which also looks
        // at topPadding only.
        return Arrays.hashCode(new int[] { topPadding });
    }

    @Override
    public int getPriority() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30677, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return 0;
    }

    @Override
    public boolean isPinned() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30677, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return sticky;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30677, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return fullWidth;
    }

    @Override
    public int getColor(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30677, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, context);
        }
        // Returns 0 as the color rather than reading ListStyleBridge, unlike DefaultListBehavior.
        return 0;
    }

    @Override
    public int getSpacing(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30677, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, context);
        }
        return topPadding;
    }

    @Override
    public boolean isAnchored() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30677, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return true;
    }
}

/*
 * Baseline ListBehavior with neutral values. Without a redirector, color, spacing and priority are
 * 0, the three flags are false and padding is null. The skin view comes from SkinViewHelper.
 * Equality is by runtime class alone, so two instances of the same class are equal and hash alike,
 * which BehaviorComparator.areEqual relies on when both arguments are non-null.
 * HighPriorityBehavior and LowPriorityBehavior extend it and change the priority.
 */
package com.tencent.news.list.framework.behavior;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.view.SkinTag;

public class DefaultBehavior implements ListBehavior {

    public DefaultBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30657, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Has no redirector check of its own; SkinViewHelper.getSkinView decides the result.
     */
    @Override
    public SkinTag getSkinView() {
        return SkinViewHelper.getSkinView(this);
    }

    @Override
    public int getColor(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30657, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, context);
        }
        return 0;
    }

    @Override
    public int getSpacing(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30657, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, context);
        }
        return 0;
    }

    /**
     * 0 sits between LowPriorityBehavior's Integer.MIN_VALUE and HighPriorityBehavior's
     * Integer.MAX_VALUE.
     */
    @Override
    public int getPriority() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30657, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    /**
     * Disabled by default; subclasses shown here don't override this.
     */
    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30657, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return false;
    }

    @Override
    public boolean isAnchored() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30657, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return false;
    }

    @Override
    public boolean isPinned() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30657, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return false;
    }

    /**
     * null here tells callers that no padding needs handling.
     */
    @Override
    public int[] getPadding() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30657, (short) 7);
        if (redirector != null) {
            return (int[]) redirector.redirect((short) 7, this);
        }
        return null;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30657, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, obj);
        }
        // A null argument is never equal; otherwise only runtime classes are compared, so a
        // DefaultBehavior never equals a HighPriorityBehavior, yet any two HighPriorityBehavior
        // instances are equal.
        if (obj == null)
            return false;
        return getClass() == obj.getClass();
    }

    @Override
    public int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30657, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        // Hash code of the runtime class, so equal instances always hash alike.
        return getClass().hashCode();
    }
}

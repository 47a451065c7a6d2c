/*
 * Stores a visibility value and applies it to a view through View.setVisibility, with
 * getVisibility returning the stored value. Each method defers to a PatchRedirectCenter redirector
 * when one is returned.
 */
package com.tencent.ilive.uicomponent.custom.behavior;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class VisibilityBehavior
        implements ViewBehaviorSetter
{
    /**
     * Public and mutable, so changing it affects later apply calls.
     */
    public int visibility;

    public VisibilityBehavior(int visibility)
    {
        IPatchRedirector irp = PatchRedirectCenter.getRedirector(34066, (short) 1);
        if (irp != null) {
            irp.redirect((short) 1, this, visibility);
            return;
        }
        this.visibility = visibility;
    }

    @Override
    public void apply(View view)
    {
        IPatchRedirector irp = PatchRedirectCenter.getRedirector(34066, (short) 3);
        if (irp != null) {
            irp.redirect((short) 3, this, view);
            return;
        }
        // ViewBehaviorApplier passes only views it found, so view is non-null there.
        view.setVisibility(visibility);
    }

    public int getVisibility()
    {
        IPatchRedirector irp = PatchRedirectCenter.getRedirector(34066, (short) 2);
        if (irp != null) {
            return (int) irp.redirect((short) 2, this);
        }
        return visibility;
    }
}

/*
 * Gives a tag a VisibilityBehavior so ViewBehaviorApplier sets the tagged view's visibility to the
 * given value.
 */
package com.tencent.ilive.uicomponent.custom.ability;

import com.tencent.ilive.uicomponent.UIOuter;
import com.tencent.ilive.uicomponent.custom.behavior.VisibilityBehavior;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class VisibilityAbility
        extends CustomAbility
{
    public VisibilityAbility(String tag, Class<? extends UIOuter> outerClass, int visibility)
    {
        // super stores the tag but leaves behaviorSetter null, which this constructor then fills.
        super(tag, outerClass);
        IPatchRedirector irp = PatchRedirectCenter.getRedirector(34062, (short) 1);
        if (irp != null) {
            irp.redirect((short) 1, this, tag, outerClass, visibility);
            return;
        }
        // The value later goes straight to View.setVisibility, so it should be VISIBLE, INVISIBLE
        // or GONE.
        this.behaviorSetter = new VisibilityBehavior(visibility);
    }

    public int getVisibility() {
        IPatchRedirector irp = PatchRedirectCenter.getRedirector(34062, (short) 3);
        if (irp != null) {
            return (int) irp.redirect((short) 3, this);
        }
        // The cast holds as long as the public behaviorSetter field still holds the
        // VisibilityBehavior set here.
        return ((VisibilityBehavior) this.behaviorSetter).getVisibility();
    }
}

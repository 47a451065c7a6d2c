/*
 * Sets behaviors on tagged child views: for each ability, it looks up the view under the ability's
 * tag in the parent and, if that ability has a setter, runs the setter on that view.
 */
package com.tencent.ilive.uicomponent.custom;

import android.view.View;

import com.tencent.ilive.uicomponent.custom.ability.CustomAbility;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.List;

public class ViewBehaviorApplier
{
    public static void applyBehaviors(View parent, List<CustomAbility> abilities)
    {
        // When a redirector is returned, it receives the arguments and the local loop never runs.
        IPatchRedirector irp = PatchRedirectCenter.getRedirector(34056, (short) 2);
        if (irp != null) {
            irp.redirect((short) 2, parent, abilities);
            return;
        }
        if (parent == null || abilities == null || abilities.size() == 0) {
            return;
        }

        for (CustomAbility ability : abilities) {
            if (ability == null) continue;
            // The search covers the parent and its descendants, so a missing tag just skips that
            // ability.
            View child = parent.findViewWithTag(ability.getTag());
            if (child == null) continue;
            // Skipped if the ability's behaviorSetter is null. The base CustomAbility constructor
            // never sets one.
            if (ability.getBehaviorSetter() == null) continue;
            ability.getBehaviorSetter().apply(child);
        }
    }
}

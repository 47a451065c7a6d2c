/*
 * Pairs a view tag with a ViewBehaviorSetter that ViewBehaviorApplier runs on the view found under
 * that tag; subclasses assign the setter. Each method first asks PatchRedirectCenter for a
 * redirector and, when one is returned, hands the call to it instead of running its own body.
 */
package com.tencent.ilive.uicomponent.custom.ability;

import com.tencent.ilive.uicomponent.UIOuter;
import com.tencent.ilive.uicomponent.custom.behavior.ViewBehaviorSetter;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CustomAbility
{
    public String tag;
    public ViewBehaviorSetter behaviorSetter;

    public CustomAbility(String tag, Class<? extends UIOuter> outerClass)
    {
        IPatchRedirector irp = PatchRedirectCenter.getRedirector(34057, (short) 1);
        if (irp != null) {
            // On this path tag is not assigned here, so whatever tag holds depends on the
            // redirector.
            irp.redirect((short) 1, this, tag, outerClass);
            return;
        }
        this.tag = tag;
    }

    public String getTag()
    {
        IPatchRedirector irp = PatchRedirectCenter.getRedirector(34057, (short) 2);
        if (irp != null) {
            return (String) irp.redirect((short) 2, this);
        }
        return tag;
    }

    public ViewBehaviorSetter getBehaviorSetter()
    {
        IPatchRedirector irp = PatchRedirectCenter.getRedirector(34057, (short) 4);
        if (irp != null) {
            return (ViewBehaviorSetter) irp.redirect((short) 4, this);
        }
        return behaviorSetter;
    }
}

/*
 * Builds the link-mic mask component and supplies its dependencies. build() creates a
 * LinkMicMaskComponentImpl and sets a MaskDependency on it. That dependency returns a log
 * interface and creates Lottie views, both through services found with the base builder's first
 * service accessor. Each constructor and method first checks PatchRedirectCenter for a redirector
 * and, if one is present, returns its result instead of running the local code.
 */
package com.tencent.ilive.components.linkmicmaskcomponent;

import android.content.Context;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.lottie.LottieServiceInterface;
import com.tencent.falco.base.libapi.lottie.LottieViewInterface;
import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.linkmicmaskcomponent.LinkMicMaskComponentImpl;
import com.tencent.ilive.linkmicmaskcomponent_interface.MaskDependency;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LinkMicMaskComponentBuilder extends BaseComponentBuilder {
    public LinkMicMaskComponentBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13758, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13758, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        LinkMicMaskComponentImpl component = new LinkMicMaskComponentImpl();
        // The dependency is an anonymous inner class, so its service lookups go through this
        // builder's accessors at the moment each method is called.
        MaskDependency dependency = new MaskDependency() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13757, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LinkMicMaskComponentBuilder.this);
                }
            }

            @Override
            public LogInterface getLog() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13757, (short) 2);
                if (redirector != null) {
                    return (LogInterface) redirector.redirect((short) 2, this);
                }
                return getFirstService().getService(LogInterface.class);
            }

            @Override
            public LottieViewInterface createLottie(Context context) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13757, (short) 3);
                if (redirector != null) {
                    // The context argument is forwarded to the redirector together with the
                    // dependency, so a redirected call sees the same input.
                    return (LottieViewInterface) redirector.redirect((short) 3, this, context);
                }
                // Each call looks up LottieServiceInterface again and asks it for a new view bound
                // to the given context, so two calls yield two views.
                return getFirstService().getService(LottieServiceInterface.class).createLottieView(context);
            }
        };
        // The dependency is set before the component is returned, so it is in place for whoever
        // receives the component.
        component.setDependency(dependency);
        return component;
    }
}

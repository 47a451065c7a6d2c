/*
 * Builds the full-screen anchor info component. build() creates an
 * AudAnchorInfoFullscreenComponentNewsImpl and initialises it with an AnchorInfoAdapter whose
 * getters supply the data reporter, logger, toast and login services. The adapter is an anonymous
 * inner class, so each getter calls getFirstService() or getThirdService() on the enclosing
 * builder when it is invoked, not when build() runs. A redirector from PatchRedirectCenter, when
 * present, replaces build() or the adapter getter being called.
 */
package com.tencent.ilive.components.anchorinfocomponent;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.uicomponent.anchorinfocomponent.AudAnchorInfoFullscreenComponentNewsImpl;
import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.AnchorInfoAdapter;
import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.BaseAnchorInfoComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AnchorInfoFullscreenComponent extends BaseComponentBuilder {
    public AnchorInfoFullscreenComponent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14235, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14235, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        BaseAnchorInfoComponent component = new AudAnchorInfoFullscreenComponentNewsImpl();
        // The adapter's instance initializer passes the adapter and this builder to a redirector
        // when one exists. Unlike the method redirects, it cannot skip construction.
        component.init(new AnchorInfoAdapter() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14234, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AnchorInfoFullscreenComponent.this);
                }
            }

            @Override
            public DataReporter getDataReporter() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14234, (short) 3);
                if (redirector != null) {
                    return (DataReporter) redirector.redirect((short) 3, this);
                }
                // Reporter, logger and toast all come from the first service source. Nothing is
                // cached, so every call repeats the lookup.
                return getFirstService().getService(DataReporter.class);
            }

            @Override
            public LogInterface getLogger() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14234, (short) 2);
                if (redirector != null) {
                    return (LogInterface) redirector.redirect((short) 2, this);
                }
                return getFirstService().getService(LogInterface.class);
            }

            @Override
            public ToastService getToast() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14234, (short) 4);
                if (redirector != null) {
                    return (ToastService) redirector.redirect((short) 4, this);
                }
                return getFirstService().getService(ToastService.class);
            }

            @Override
            public LoginServiceInterface getLoginService() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14234, (short) 5);
                if (redirector != null) {
                    return (LoginServiceInterface) redirector.redirect((short) 5, this);
                }
                // Login is the one service taken from the third service source instead of the
                // first.
                return getThirdService().getService(LoginServiceInterface.class);
            }
        });
        return component;
    }
}

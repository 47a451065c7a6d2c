/*
 * Builds the windowed anchor info component the same way as its full-screen counterpart. build()
 * creates an AudAnchorInfoWindowedComponentNewsImpl and hands it an AnchorInfoAdapter for its
 * reporter, logger, toast and login services. Those services are resolved through the enclosing
 * builder each time a getter runs. The two builders differ only in the implementation class and
 * their redirector ids. When PatchRedirectCenter returns a redirector, it takes over build() or
 * the adapter getter being called.
 */
package com.tencent.ilive.components.anchorinfocomponent;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.uicomponent.anchorinfocomponent.AudAnchorInfoWindowedComponentNewsImpl;
import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.AnchorInfoAdapter;
import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.BaseAnchorInfoComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AnchorInfoWindowedComponent extends BaseComponentBuilder {
    public AnchorInfoWindowedComponent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14237, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14237, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        BaseAnchorInfoComponent component = new AudAnchorInfoWindowedComponentNewsImpl();
        // Because the adapter is an inner class, it keeps a reference to this builder, and
        // getFirstService() and getThirdService() resolve against it for as long as the component
        // holds the adapter.
        component.init(new AnchorInfoAdapter() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14236, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AnchorInfoWindowedComponent.this);
                }
            }

            @Override
            public DataReporter getDataReporter() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14236, (short) 3);
                if (redirector != null) {
                    return (DataReporter) redirector.redirect((short) 3, this);
                }
                // The data reporter, logger and toast are looked up in the first service source on
                // every call, with no caching in the adapter.
                return getFirstService().getService(DataReporter.class);
            }

            @Override
            public LogInterface getLogger() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14236, (short) 2);
                if (redirector != null) {
                    return (LogInterface) redirector.redirect((short) 2, this);
                }
                return getFirstService().getService(LogInterface.class);
            }

            @Override
            public ToastService getToast() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14236, (short) 4);
                if (redirector != null) {
                    return (ToastService) redirector.redirect((short) 4, this);
                }
                return getFirstService().getService(ToastService.class);
            }

            @Override
            public LoginServiceInterface getLoginService() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14236, (short) 5);
                if (redirector != null) {
                    return (LoginServiceInterface) redirector.redirect((short) 5, this);
                }
                // The login service alone comes from the third service source.
                return getThirdService().getService(LoginServiceInterface.class);
            }
        });
        return component;
    }
}

/*
 * Base for component builders: it stores the ServiceBundle handed in through setServices and
 * exposes its providers to subclasses, which still supply build. Each method first asks
 * PatchRedirectCenter for a redirector under this class's id and a method index. When one is
 * returned, the call goes to it instead of the body below.
 */
package com.tencent.ilive.base.component;

import androidx.annotation.Nullable;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public abstract class BaseComponentBuilder implements ComponentBuilder {
    public ServiceBundle services;

    public BaseComponentBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20234, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void setServices(ServiceBundle services) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20234, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, services);
            return;
        }
        this.services = services;
    }

    /**
     * Reads through services, so setServices must have run first
     * (UIComponentManager.injectServices does this); until then services is null.
     */
    public ServiceProvider getFirstService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20234, (short) 3);
        if (redirector != null) {
            return (ServiceProvider) redirector.redirect((short) 3, this);
        }
        return services.getFirst();
    }

    /**
     * Nullable because the bundle's getSecond returns the room provider, which injectServices
     * leaves null when no room logic is passed.
     */
    @Nullable
    public ServiceProvider getSecondService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20234, (short) 5);
        if (redirector != null) {
            return (ServiceProvider) redirector.redirect((short) 5, this);
        }
        return services.getSecond();
    }

    public ServiceProvider getThirdService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20234, (short) 4);
        if (redirector != null) {
            return (ServiceProvider) redirector.redirect((short) 4, this);
        }
        return services.getThird();
    }
}

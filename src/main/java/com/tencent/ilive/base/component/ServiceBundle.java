/*
 * Holds the three service providers a component builder may use. As built by injectServices, first
 * is the host provider, second the secondary host provider and third the room provider. The
 * getters do not follow the field names: getSecond returns the field third and getThird returns
 * the field second.
 */
package com.tencent.ilive.base.component;

import androidx.annotation.Nullable;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ServiceBundle {
    public ServiceProvider first;
    public ServiceProvider second;
    public ServiceProvider third;

    public ServiceBundle(
            ServiceProvider first,
            ServiceProvider second,
            ServiceProvider third) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20241, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, first, second, third);
            return;
        }
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ServiceProvider getFirst() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20241, (short) 2);
        if (redirector != null) {
            return (ServiceProvider) redirector.redirect((short) 2, this);
        }
        return first;
    }

    // Returns the room-level provider, which is absent when no room logic was given.
    @Nullable
    public ServiceProvider getSecond() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20241, (short) 4);
        if (redirector != null) {
            return (ServiceProvider) redirector.redirect((short) 4, this);
        }
        // Example: a bundle built as (host, secondary, null) returns null here and returns
        // secondary from getThird.
        return third;
    }

    public ServiceProvider getThird() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20241, (short) 3);
        if (redirector != null) {
            return (ServiceProvider) redirector.redirect((short) 3, this);
        }
        // Returns the field second, which holds the secondary host provider when the bundle comes
        // from injectServices.
        return second;
    }
}

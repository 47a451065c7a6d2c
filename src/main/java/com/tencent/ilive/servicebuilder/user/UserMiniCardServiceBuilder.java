/*
 * Builds the user mini card service, UserMiniCardServiceImpl, and attaches an event listener
 * before returning it. If PatchRedirectCenter returns a redirector, it runs the constructor or
 * build instead, and build then returns its result as Component2.
 */
package com.tencent.ilive.servicebuilder.user;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.news.live.common.customservice.userminicard.UserMiniCardServiceImpl;
import com.tencent.ilivesdk.userminicardservice_interface.UserMiniCardEventListener;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class UserMiniCardServiceBuilder implements ServiceBuilder {
    public UserMiniCardServiceBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13354, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Component2 build(final ServiceProvider serviceProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13354, (short) 2);
        if (redirector != null) {
            return (Component2) redirector.redirect((short) 2, this, serviceProvider);
        }
        UserMiniCardServiceImpl service = new UserMiniCardServiceImpl();
        // On the default path the listener is set before the service leaves build. The listener
        // declares no methods here. Its initializer only hands itself, the outer builder and the
        // captured provider to a redirector under id 13353 when one is present, which is why
        // serviceProvider is final.
        service.setEventListener(new UserMiniCardEventListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13353, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, UserMiniCardServiceBuilder.this, serviceProvider);
                }
            }
        });
        return service;
    }
}

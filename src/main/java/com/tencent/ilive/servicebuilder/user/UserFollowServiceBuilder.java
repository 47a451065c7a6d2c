/*
 * Builds the user follow service and attaches a follow callback before returning it. The
 * constructor and build both yield to a PatchRedirectCenter redirector when one is returned. In
 * build, the redirector's result is cast to Component2 and the default construction is skipped.
 */
package com.tencent.ilive.servicebuilder.user;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.userfollowservice.UserFollowServiceImpl;
import com.tencent.ilivesdk.userfollowservice_interface.UserFollowCallback;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 用户关注相关
 */
public class UserFollowServiceBuilder implements ServiceBuilder {
    public UserFollowServiceBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13352, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Component2 build(final ServiceProvider serviceProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13352, (short) 2);
        if (redirector != null) {
            return (Component2) redirector.redirect((short) 2, this, serviceProvider);
        }
        UserFollowServiceImpl service = new UserFollowServiceImpl();
        // The callback declares no methods here. Its initializer only passes itself, the outer
        // builder and the captured provider to a redirector under id 13351 when one exists. The
        // service that build returns is the same instance the callback was set on.
        service.setFollowCallback(new UserFollowCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13351, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, UserFollowServiceBuilder.this, serviceProvider);
                }
            }
        });
        return service;
    }
}

/*
 * Builds the chat input UI component and hands it the services it needs. build() creates an
 * InputComponentImplV2 and initializes it with an adapter that looks up a toast service and a
 * login service through the base builder's service accessors. Every constructor and method here
 * first asks PatchRedirectCenter for a redirector keyed by a class id and a method index. When one
 * is returned, the call goes to it, and for methods with results its value is returned in place of
 * the local body. The adapter is an anonymous inner class, so its lookups run against this builder
 * instance.
 */
package com.tencent.ilive.components.inputcomponent;

import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.uicomponent.inputcomponent.InputComponentImplV2;
import com.tencent.ilive.uicomponent.inputcomponent_interface.InputComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class InputComponentBuilder extends BaseComponentBuilder {

    public InputComponentBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14257, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        // When a redirector exists, build returns whatever it yields and no InputComponentImplV2
        // is created here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14257, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        InputComponent component = new InputComponentImplV2();
        // The adapter is passed in at init, and its getters query the services each time they are
        // invoked, not once here.
        component.init(new InputComponent.InputComponentAdapter() {
            {
                // The initializer also passes the enclosing builder, because the anonymous adapter
                // holds it as its outer instance.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14256, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, InputComponentBuilder.this);
                }
            }

            @Override
            public ToastService getToast() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14256, (short) 2);
                if (redirector != null) {
                    return (ToastService) redirector.redirect((short) 2, this);
                }
                return getFirstService().getService(ToastService.class);
            }

            @Override
            public LoginService getLoginService() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14256, (short) 3);
                if (redirector != null) {
                    return (LoginService) redirector.redirect((short) 3, this);
                }
                // Login comes from the third service accessor, while the toast above comes from
                // the first, so the two getters read from different sources.
                return getThirdService().getService(LoginService.class);
            }
        });
        return component;
    }
}

/*
 * Builds the anchor-state component: build() stores the log service from getFirstService() in the
 * public logger field, creates an AnchorStateComponentImpl and gives it a callback whose
 * createLottieLoader asks LottieServiceInterface for a new loader each time it is called. Every
 * constructor and method first asks PatchRedirectCenter for a redirector under this class's id and
 * a per-method index; when one comes back, the call is handed to it and the body below is skipped.
 */
package com.tencent.ilive.components.anchorstatecomponent;

import android.content.Context;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.lottie.LottieLoader;
import com.tencent.falco.base.libapi.lottie.LottieServiceInterface;
import com.tencent.ilive.anchorstatecomponent.AnchorStateComponentImpl;
import com.tencent.ilive.anchorstatecomponent_interface.AnchorStateCallback;
import com.tencent.ilive.anchorstatecomponent_interface.AnchorStateComponent;
import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 主播状态相关组件工厂
 */
public class AnchorStateComponentFactory extends BaseComponentBuilder {

    public LogInterface logger;

    public AnchorStateComponentFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13735, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13735, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        // Set only as a side effect of build(), so it stays null until build() has run without
        // being redirected.
        logger = getFirstService().getService(LogInterface.class);

        AnchorStateComponent anchorStateComponent = new AnchorStateComponentImpl();
        anchorStateComponent.setLottieCallback(new AnchorStateCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13734, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AnchorStateComponentFactory.this);
                }
            }

            @Override
            public LottieLoader createLottieLoader(Context context) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13734, (short) 2);
                if (redirector != null) {
                    return (LottieLoader) redirector.redirect((short) 2, this, context);
                }
                // The loader is made when the component asks for it rather than during build(), so
                // the Lottie service lookup happens at that later time.
                return getFirstService().getService(LottieServiceInterface.class).createLoader(context);
            }
        });
        return anchorStateComponent;
    }
}

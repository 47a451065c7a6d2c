/*
 * Registers three user-area services in ServiceMap under the default key: a player widget factory,
 * a refresh action backed by FeedbackService, and the feedback API backed by FeedbackServiceImpl.
 * Init skips all three when a patch redirector is found for it.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnplayer.ui.widget.WidgetFactory;
import com.tencent.news.qnplayer.ui.widget.WidgetFactoryImpl;
import com.tencent.news.user.api.RefreshAction;
import com.tencent.news.user.feedback.FeedbackService;
import com.tencent.news.user.feedback.api.FeedbackApi;
import com.tencent.news.user.feedback.impl.FeedbackServiceImpl;

public final class ServiceMapGenL4user {
    public ServiceMapGenL4user() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22669, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22669, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(WidgetFactory.class, "_default_impl_", new APIMeta(WidgetFactory.class, WidgetFactoryImpl.class, true));
        // RefreshAction and FeedbackApi map to two different feedback classes from separate
        // packages, FeedbackService and FeedbackServiceImpl, so changing one binding leaves the
        // other untouched.
        ServiceMap.autoRegister(RefreshAction.class, "_default_impl_", new APIMeta(RefreshAction.class, FeedbackService.class, true));
        ServiceMap.autoRegister(FeedbackApi.class, "_default_impl_", new APIMeta(FeedbackApi.class, FeedbackServiceImpl.class, true));
    }
}

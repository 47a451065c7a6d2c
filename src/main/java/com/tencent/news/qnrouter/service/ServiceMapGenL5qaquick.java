/*
 * Registers QuickQaViewFactory as the _default_impl_ implementation of QaTipsViewFactory. The
 * registration is skipped when a redirector for id 12914 at index 2 handles init instead.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qa.api.QaTipsViewFactory;
import com.tencent.news.qa.quick.view.QuickQaViewFactory;

public final class ServiceMapGenL5qaquick {
    public ServiceMapGenL5qaquick() {
        // Index 1 belongs to the constructor and index 2 to init, so the two are looked up
        // separately.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12914, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12914, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(QaTipsViewFactory.class, "_default_impl_", new APIMeta(QaTipsViewFactory.class, QuickQaViewFactory.class, true));
    }
}

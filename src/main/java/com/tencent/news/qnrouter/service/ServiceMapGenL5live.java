/*
 * Fills ServiceMap with seven live-module bindings, each an autoRegister call that files an
 * APIMeta pairing an interface with its implementing class under a string key. init first asks
 * PatchRedirectCenter for a redirector; if one comes back, that redirector takes the call and
 * nothing is registered. Only PreloadableFeature gets a module key and a false flag; the other six
 * use "_default_impl_" and true.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.live.LiveVideoCoverProvider;
import com.tencent.news.biz.live.LiveSwitchApi;
import com.tencent.news.biz.live.LiveVideoCoverApi;
import com.tencent.news.biz.live.LiveSwitchService;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.live.PipControl;
import com.tencent.news.live.PipController;
import com.tencent.news.live.LiveDynamicFeatureService;
import com.tencent.news.live.manager.AutoPlayRoseApi;
import com.tencent.news.live.status.LiveStatusSyncTaskFactory;
import com.tencent.news.rose.BitmapHolder;
import com.tencent.news.rose.BitmapHolderImpl;
import com.tencent.news.rose.controller.LivePreInquirer;
import com.tencent.news.service.TvkPlayerService;

/**
 * Registers the live module's service implementations with {@link ServiceMap}.
 */
public final class ServiceMapGenL5live {
    public ServiceMapGenL5live() {
        // The constructor and init both pass 6263; the second argument, 1 here and 2 in init,
        // gives each method its own redirect point.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6263, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // a hot patch, if present, takes over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6263, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Without this return, a patched init would also run the registrations below.
            return;
        }
        ServiceMap.autoRegister(LiveSwitchApi.class, "_default_impl_",
                new APIMeta(LiveSwitchApi.class, LiveSwitchService.class, true));
        ServiceMap.autoRegister(LiveVideoCoverApi.class, "_default_impl_",
                new APIMeta(LiveVideoCoverApi.class, LiveVideoCoverProvider.class, true));
        // The key "L5_live" keeps this entry apart from the PreloadableFeature entries that other
        // registrars file under "L5_login", "L5_msg" and similar keys.
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_live",
                new APIMeta(PreloadableFeature.class, LiveDynamicFeatureService.class, false));
        ServiceMap.autoRegister(PipControl.class, "_default_impl_",
                new APIMeta(PipControl.class, PipController.class, true));
        ServiceMap.autoRegister(AutoPlayRoseApi.class, "_default_impl_",
                new APIMeta(AutoPlayRoseApi.class, LiveStatusSyncTaskFactory.class, true));
        ServiceMap.autoRegister(BitmapHolder.class, "_default_impl_",
                new APIMeta(BitmapHolder.class, BitmapHolderImpl.class, true));
        ServiceMap.autoRegister(TvkPlayerService.class, "_default_impl_",
                new APIMeta(TvkPlayerService.class, LivePreInquirer.class, true));
    }
}

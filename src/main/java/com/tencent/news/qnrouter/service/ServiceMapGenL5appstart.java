/*
 * Registers six app-start bindings in ServiceMap when init runs. Five use "_default_impl_" with a
 * true flag and cover the start service, the download listener, the channel id provider, boot task
 * scheduling and video SDK setup. Initializer2 is instead registered under the name
 * "initTaskPrivacy" with a false flag. As in the sibling maps, a redirector for this class id and
 * method index 2 takes over init and skips all six calls.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.appstart.AppStartServiceImpl;
import com.tencent.news.appstart.AppStartService;
import com.tencent.news.downloadhalley.HalleyInitListener;
import com.tencent.news.framework.entry.Initializer2;
import com.tencent.news.startup.api.ChannelIdProvider;
import com.tencent.news.startup.boot.BootTaskScheduler;
import com.tencent.news.startup.boot.BootTaskApi;
import com.tencent.news.startup.boot.VideoSdkInitApi;
import com.tencent.news.startup.boot.ChannelIdProviderImpl;
import com.tencent.news.startup.boot.task.VideoSdkInit;
import com.tencent.news.startup.boot.task.DownloadHalleyTask;
import com.tencent.news.startup.PrivacyInitTask;

public final class ServiceMapGenL5appstart {

    public ServiceMapGenL5appstart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3385, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3385, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // None of the six bindings below are made on this path.
            return;
        }
        ServiceMap.autoRegister(AppStartService.class, "_default_impl_",
                new APIMeta(AppStartService.class, AppStartServiceImpl.class, true));
        ServiceMap.autoRegister(HalleyInitListener.class, "_default_impl_",
                new APIMeta(HalleyInitListener.class, DownloadHalleyTask.class, true));
        // This is the only entry in this file with a name other than the default and a false flag;
        // any code that asks for it has to use "initTaskPrivacy".
        ServiceMap.autoRegister(Initializer2.class, "initTaskPrivacy",
                new APIMeta(Initializer2.class, PrivacyInitTask.class, false));
        ServiceMap.autoRegister(ChannelIdProvider.class, "_default_impl_",
                new APIMeta(ChannelIdProvider.class, ChannelIdProviderImpl.class, true));
        // BootTaskApi and VideoSdkInitApi both come from the startup.boot package. Each is bound
        // to a different class there, one per interface.
        ServiceMap.autoRegister(BootTaskApi.class, "_default_impl_",
                new APIMeta(BootTaskApi.class, BootTaskScheduler.class, true));
        ServiceMap.autoRegister(VideoSdkInitApi.class, "_default_impl_",
                new APIMeta(VideoSdkInitApi.class, VideoSdkInit.class, true));
    }
}

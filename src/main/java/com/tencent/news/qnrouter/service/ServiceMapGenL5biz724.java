/*
 * Registers eight bindings for the 7x24 and morning-post features in ServiceMap when init runs.
 * Each one uses "_default_impl_" with a true flag, and no interface is repeated. Every interface
 * comes from the biz_724.api package tree. The implementations are spread across biz.tag724,
 * biz.morningpost and biz_724. init first checks for a redirector for this class id and method
 * index 2; if one is found, it takes the call and no binding is made.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.morningpost.controller.PostContinueAudioPlayService;
import com.tencent.news.biz.morningpost.controller.MorningPostTagManager;
import com.tencent.news.biz.morningpost.controller.PostTagLoadService;
import com.tencent.news.biz.morningpost.utils.WeatherServiceImpl;
import com.tencent.news.biz.tag724.Tag724ControllerService;
import com.tencent.news.biz.tag724.controller.Tag724ServiceImpl;
import com.tencent.news.biz_724.api.DataViewFactory;
import com.tencent.news.biz_724.api.PosterProvider;
import com.tencent.news.biz_724.api.service.AudioChannelService;
import com.tencent.news.biz_724.api.service.AudioPlayApi;
import com.tencent.news.biz_724.api.service.ChannelTagService;
import com.tencent.news.biz_724.api.service.TagPageNavigator;
import com.tencent.news.biz_724.api.service.TagServiceApi;
import com.tencent.news.biz_724.api.storage.TagConfigService;
import com.tencent.news.biz_724.controller.Channel724ServiceImpl;
import com.tencent.news.biz_724.storage.TagStorageServiceImpl;

public final class ServiceMapGenL5biz724 {

    public ServiceMapGenL5biz724() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1384, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1384, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // On this path all eight registrations below are skipped.
            return;
        }
        // The first two interfaces are bound to classes from biz.tag724.
        ServiceMap.autoRegister(DataViewFactory.class, "_default_impl_",
                new APIMeta(DataViewFactory.class, Tag724ControllerService.class, true));
        ServiceMap.autoRegister(PosterProvider.class, "_default_impl_",
                new APIMeta(PosterProvider.class, Tag724ServiceImpl.class, true));
        // The next three interfaces are bound to classes from biz.morningpost.controller.
        ServiceMap.autoRegister(AudioPlayApi.class, "_default_impl_",
                new APIMeta(AudioPlayApi.class, PostTagLoadService.class, true));
        ServiceMap.autoRegister(AudioChannelService.class, "_default_impl_",
                new APIMeta(AudioChannelService.class, PostContinueAudioPlayService.class, true));
        ServiceMap.autoRegister(TagServiceApi.class, "_default_impl_",
                new APIMeta(TagServiceApi.class, MorningPostTagManager.class, true));
        // ChannelTagService and TagConfigService are the only interfaces here bound to
        // implementations inside biz_724 itself.
        ServiceMap.autoRegister(ChannelTagService.class, "_default_impl_",
                new APIMeta(ChannelTagService.class, Channel724ServiceImpl.class, true));
        // TagPageNavigator is bound to a class from biz.morningpost.utils, the only implementation
        // in this file taken from that package.
        ServiceMap.autoRegister(TagPageNavigator.class, "_default_impl_",
                new APIMeta(TagPageNavigator.class, WeatherServiceImpl.class, true));
        ServiceMap.autoRegister(TagConfigService.class, "_default_impl_",
                new APIMeta(TagConfigService.class, TagStorageServiceImpl.class, true));
    }
}

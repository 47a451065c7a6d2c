/*
 * Registers the car-module services with ServiceMap in init(), unless a patch redirector for
 * init() takes over and returns first. Five interfaces, some from the car.api packages, are bound
 * under "_default_impl_" with the flag true. DataFetcher is bound under the named key
 * "carFullAudioFetcher" with the flag false, alongside the DataFetcher keys other modules
 * register. The constructor only hands its instance to a redirector.
 */
package com.tencent.news.qnrouter.service;

import car.api.ChannelBarApi;
import car.api.PlaybackApi;
import car.api.CarStatusApi;
import car.api.model.CarApi;
import car.services.CarChannelService;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.car.loader.CarFullAudioFetcher;
import com.tencent.news.car.services.CarFeatureService;
import com.tencent.news.car.services.CarModelService;
import com.tencent.news.car.services.CarRemoteConfigService;
import com.tencent.news.car.services.CarServiceImpl;
import com.tencent.news.list.framework.ChannelModelResolver;
import com.tencent.news.qnrouter.data.DataFetcher;

public final class ServiceMapGenL5car {

  public static final void init() {
    // A hotfix patch may take over this method.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11732, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2);
      // With a redirector present, returning here means none of the six bindings below are made.
      return;
    }
    ServiceMap.autoRegister(ChannelBarApi.class, "_default_impl_", new APIMeta(ChannelBarApi.class, CarServiceImpl.class, true));
    ServiceMap.autoRegister(PlaybackApi.class, "_default_impl_", new APIMeta(PlaybackApi.class, CarFeatureService.class, true));
    ServiceMap.autoRegister(CarStatusApi.class, "_default_impl_", new APIMeta(CarStatusApi.class, CarRemoteConfigService.class, true));
    ServiceMap.autoRegister(CarApi.class, "_default_impl_", new APIMeta(CarApi.class, CarModelService.class, true));
    ServiceMap.autoRegister(ChannelModelResolver.class, "_default_impl_", new APIMeta(ChannelModelResolver.class, CarChannelService.class, true));
    // The named key lets this fetcher sit beside the cpDetailFetcher and guestDetailFetcher
    // entries that share the DataFetcher interface.
    ServiceMap.autoRegister(DataFetcher.class, "carFullAudioFetcher", new APIMeta(DataFetcher.class, CarFullAudioFetcher.class, false));
  }

  public ServiceMapGenL5car() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11732, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }
}

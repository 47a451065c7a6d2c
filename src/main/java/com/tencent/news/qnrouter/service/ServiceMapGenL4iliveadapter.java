/*
 * Maps AnchorSdkApi to LiveServiceImpl and LiveRoomCallback to LiveMsgServiceImpl in ServiceMap,
 * in that order, under the default key. The init patch hook can intercept and skip both.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ilive.api.AnchorSdkApi;
import com.tencent.news.ilive.api.LiveRoomCallback;
import com.tencent.news.ilive.LiveServiceImpl;
import com.tencent.news.ilive.LiveMsgServiceImpl;

public final class ServiceMapGenL4iliveadapter {
    public ServiceMapGenL4iliveadapter() {
        // The constructor keeps no state. When a redirector is present it receives this instance,
        // and construction then ends normally; a null result means plain construction.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23934, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23934, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(AnchorSdkApi.class, "_default_impl_", new APIMeta(AnchorSdkApi.class, LiveServiceImpl.class, true));
        ServiceMap.autoRegister(LiveRoomCallback.class, "_default_impl_", new APIMeta(LiveRoomCallback.class, LiveMsgServiceImpl.class, true));
    }
}

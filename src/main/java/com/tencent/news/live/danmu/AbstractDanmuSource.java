/*
 * Base for danmu sources that act both as danmu data and as a target receiving it; subclasses
 * supply only their source type. Each callback first asks PatchRedirectCenter for a redirector
 * keyed by this class id and a method id, and hands the call to it.
 */
package com.tencent.news.live.danmu;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.live.danmu.api.DanmuData;
import com.tencent.news.live.danmu.api.DanmuSourceType;
import com.tencent.news.live.danmu.api.DanmuTarget;

import java.util.Objects;

public abstract class AbstractDanmuSource implements DanmuData<Object>, DanmuTarget<DanmuData<Object>> {

    public abstract @DanmuSourceType int getSourceType();

    @Override
    public void onMessage(String message) {
        // Objects.requireNonNull throws NullPointerException when no redirector is registered, so
        // this method works only through the redirect.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23700, (short) 14);
        Objects.requireNonNull(redirector);
        redirector.redirect((short) 14, this, message);
    }

    @Override
    public void onData(DanmuData<Object> danmuData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23700, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, danmuData);
            return;
        }
        // With no redirector, null data is ignored and the method simply returns.
        if (danmuData != null) {
            getSourceType();
            throw null;
        }
    }

}

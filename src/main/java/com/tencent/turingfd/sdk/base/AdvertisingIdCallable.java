/*
 * Wraps the advertising-ID lookup as a Callable for use with an executor or future. call returns
 * whatever AdvertisingIdFetcher.fetchAdvertisingId yields, an AdvertisingIdInfo or null, unless a
 * redirector is registered.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.concurrent.Callable;

public class AdvertisingIdCallable implements Callable {

    

    /**
     * The provider argument is only handed to a redirector and is not stored.
     */
    public AdvertisingIdCallable(DeviceIdProvider deviceIdProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38388, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, deviceIdProvider);
        }
    }

    @Override
    public Object call() throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38388, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        return AdvertisingIdFetcher.fetchAdvertisingId();
    }
}

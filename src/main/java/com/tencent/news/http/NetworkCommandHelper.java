/*
 * Two static helpers around CacheHttpRequest: one marks a request as cancelled, and the other
 * builds a TNRequest bound to a listener and starts it. Each first hands off to a
 * PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.http;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.base.command.TNRequest;

public class NetworkCommandHelper {
    public static void markNoCache(CacheHttpRequest cacheHttpRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34933, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, cacheHttpRequest);
            return;
        }
        cacheHttpRequest.setCancelled(true);
    }

    public static TNRequest executeCommand(CacheHttpRequest cacheHttpRequest, HttpRecvListener httpDirectRecvListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34933, (short) 2);
        if (redirector != null) {
            return (TNRequest) redirector.redirect((short) 2, cacheHttpRequest, httpDirectRecvListener);
        }
        // The request is started before it is returned, so the caller receives one already in
        // flight.
        TNRequest<Object> buildRequest = cacheHttpRequest.buildRequest(httpDirectRecvListener);
        buildRequest.start();
        return buildRequest;
    }
}

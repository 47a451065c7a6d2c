/*
 * Builds the POST request that checks one live news item, by its id, against the read host's
 * checkLiveNews endpoint, with an optional debug flag. The request is returned unsent for the
 * caller to dispatch.
 */
package com.tencent.news.api;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.constants.UrlConstants;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.MultipartUploadCommand;

public class LiveCheckApi {
    public static CacheHttpRequest buildLiveCheck(String newsId, boolean debug) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14381, (short) 12);
        if (iPatchRedirector != null) {
            return (CacheHttpRequest) iPatchRedirector.redirect((short) 12, newsId, debug);
        }
        // A MultipartUploadCommand is built and returned as its CacheHttpRequest supertype.
        MultipartUploadCommand cacheHttpRequest = new MultipartUploadCommand();
        cacheHttpRequest.setMethod("POST");
        cacheHttpRequest.setImageRequest(true);
        cacheHttpRequest.setAllowLongBack(true);
        cacheHttpRequest.setTag(HttpTagDispatch.HttpTag.LIVE_CHECK);
        cacheHttpRequest.setUrl(UrlConstants.readHostUrl + "checkLiveNews");
        cacheHttpRequest.addUrlParam("id", newsId);
        // The debug parameter is added only when true; when false it is left out, not sent as 0.
        if (debug) {
            cacheHttpRequest.addUrlParam("debug", "1");
        }
        return cacheHttpRequest;
    }
}

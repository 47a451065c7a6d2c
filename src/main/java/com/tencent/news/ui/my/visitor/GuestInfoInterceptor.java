/*
 * Request interceptor that, given a GuestInfo, turns it into a map of identity parameters and
 * attaches that map to a POST body or GET URL before passing the request down the chain.
 * buildParams builds the map and intercept decides where it goes; the only shared state is the
 * guestInfo field. Every method first asks PatchRedirectCenter for a redirector and, if one is
 * returned, hands the call to it and skips its own body.
 */
package com.tencent.news.ui.my.visitor;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.utils.ParamKeys;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;

import java.util.HashMap;
import java.util.Map;

// Adds the visited user's identity parameters to outgoing requests.
public class GuestInfoInterceptor implements RequestInterceptor {
    /**
     * Read on every intercept call; when null, requests pass through with nothing added. Public,
     * so it can be replaced after construction.
     */
    public GuestInfo guestInfo;

    public GuestInfoInterceptor(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22736, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, guestInfo);
        } else {
            this.guestInfo = guestInfo;
        }
    }

    /**
     * Sets user_type to om or personal and visit_type to master or guest, then copies the media
     * id, coral_uid and uin. The suid entry is added only when GuestInfoUtils.shouldHideSuid
     * returns false, and both that check and the suid value read the guestInfo field rather than
     * the argument; intercept passes the field, so the two match there. Each call returns a new
     * map.
     */
    public final Map<String, String> buildParams(@NonNull GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22736, (short) 3);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 3, this, guestInfo);
        }
        HashMap hashMap = new HashMap();
        hashMap.put("user_type", guestInfo.isOM() ? "om" : "personal");
        hashMap.put("visit_type", GuestInfoUtils.isMaster(guestInfo) ? "master" : "guest");
        hashMap.put("chlid", guestInfo.getMediaid());
        hashMap.put("coral_uid", guestInfo.coral_uid);
        hashMap.put("coral_uin", guestInfo.uin);
        if (!GuestInfoUtils.shouldHideSuid(this.guestInfo)) {
            hashMap.put(ParamKeys.SUID_KEY, this.guestInfo.getSuid());
        }
        return hashMap;
    }

    @Override // com.tencent.renews.network.base.interceptor.RequestInterceptor
    public <T> CommandResult<T> intercept(RequestInterceptor.Chain<T> chain) {
        Map<String, String> buildParams;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22736, (short) 2);
        if (redirector != null) {
            return (CommandResult) redirector.redirect((short) 2, this, chain);
        }
        TNRequest<T> request = chain.request();
        GuestInfo guestInfo = this.guestInfo;
        if (guestInfo != null) {
            // Only POST (body) and GET (URL) requests receive the parameters; any other request
            // type passes through unchanged.
            if (request.getConfig() instanceof TNRequest.PostRequest) {
                buildParams = buildParams(guestInfo);
                ((TNRequest.PostRequest<T>) request.getConfig()).addBodyParams(buildParams);
            } else if (request.getConfig() instanceof TNRequest.GetRequest) {
                buildParams = buildParams(guestInfo);
                ((TNRequest.GetRequest<T>) request.getConfig()).addUrlParams(buildParams);
            }
        }
        // Proceeds whether or not parameters were added.
        return chain.proceed(request);
    }
}

/*
 * Fetches user info from the server: requestUserInfo posts to getUserInfoPhone on the R host, and
 * the attached StringParser turns the response text into a UserInfoFromServerJsonFormat before the
 * caller's FetchCallback receives it.
 */
package com.tencent.news.oauth.qq;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.network.HostConfig;
import com.tencent.news.oauth.model.UserInfoFromServerJsonFormat;
import com.tencent.renews.network.base.command.FetchCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

public class QqUserInfoRequest {
    /**
     * 拉取用户信息
     */
    public static void requestUserInfo(FetchCallback callback) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34620, (short) 2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 2, callback);
            // The early return keeps the request from also being sent when a redirector handles
            // the call.
            return;
        }
        // The chained calls only configure the request; it goes out when submit is called last.
        TNRequest.post(HostConfig.getUrls().getRHost()
                + "getUserInfoPhone")
                .addUrlParams("format", "json")
                .response(callback)
                .jsonParser(new StringParser() {
            {
                // Instance initializer of the anonymous parser; it holds no state and only lets a
                // redirector observe construction.
                IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34619, (short) 1);
                if (patchRedirector != null) {
                    patchRedirector.redirect((short) 1, this);
                }
            }
            
            @Override
            public Object parse(String originString) throws Exception {
                IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34619, (short) 2);
                if (patchRedirector != null) {
                    return (patchRedirector.redirect((short) 2, this, originString));
                }
                // Uses the shared Gson from GsonProvider2; malformed JSON makes Gson throw, which
                // parse lets through via throws Exception.
                return GsonProvider2.getGson().fromJson(originString, UserInfoFromServerJsonFormat.class);
            }
        })
                .submit();
    }
}

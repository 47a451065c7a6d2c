/*
 * Passes three live-pull pairings to ServiceMap.autoRegister from init, each under
 * "_default_impl_" with a true flag. The pairings follow the code and not the names:
 * UserPullLiveApi gets ArticleLivePullService, EmergentLiveApi gets EmergentLivePullService, and
 * UserLiveStatusApi gets UserLivePullService.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.pollmodulelive.ArticleLivePullService;
import com.tencent.news.pollmodulelive.EmergentLivePullService;
import com.tencent.news.pollmodulelive.UserLivePullService;
import com.tencent.news.pollmodulelive.api.EmergentLiveApi;
import com.tencent.news.pollmodulelive.api.UserLiveStatusApi;
import com.tencent.news.pollmodulelive.api.UserPullLiveApi;

public final class ServiceMapGenL2pollmodulelive {
    public ServiceMapGenL2pollmodulelive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34855, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Any redirector returned for id 34855 and index 2 takes over init, and none of the three
     * pairings is made.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34855, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // The class paired here with UserPullLiveApi is ArticleLivePullService.
        // UserLivePullService is used for UserLiveStatusApi two lines below instead.
        ServiceMap.autoRegister(UserPullLiveApi.class, "_default_impl_", new APIMeta(UserPullLiveApi.class, ArticleLivePullService.class, true));
        ServiceMap.autoRegister(EmergentLiveApi.class, "_default_impl_", new APIMeta(EmergentLiveApi.class, EmergentLivePullService.class, true));
        ServiceMap.autoRegister(UserLiveStatusApi.class, "_default_impl_", new APIMeta(UserLiveStatusApi.class, UserLivePullService.class, true));
    }
}

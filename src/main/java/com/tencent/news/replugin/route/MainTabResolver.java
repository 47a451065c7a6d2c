/*
 * Handles the "back_main_activity" route by asking RouterFacade to open "/home" and then reporting
 * success with the incoming intent; no result callback is set on the home request, so success is
 * reported however that navigation ends.
 */
package com.tencent.news.replugin.route;

import android.content.Context;
import android.content.Intent;

import com.tencent.news.chain.ChainCallback;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.annotation.LandingPage;

import org.jetbrains.annotations.NotNull;

@LandingPage(candidateType = 3,
        path = "back_main_activity")
public class MainTabResolver extends AbsPluginResolver {

    @Override
    public void apply(@NotNull Context context, int requestCode,
                      @NotNull Intent intent, @NotNull ChainCallback callback) {
        RouterFacade.requestFromString(context, "/home")
                .go();
        onRouteSuccess(intent, callback);
    }
}

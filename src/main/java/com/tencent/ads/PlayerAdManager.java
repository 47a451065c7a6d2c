package com.tencent.ads;

import android.content.Context;

import com.tencent.ads.provider.AdCustomParamsProvider;
import com.tencent.ads.provider.AdLoadProvider;
import com.tencent.ads.provider.AdReportProvider;
import com.tencent.ads.provider.IPlayerStatus;
import com.tencent.ads.provider.PostAdProvider;
import com.tencent.ads.provider.SpaAdCoreProvider;
import com.tencent.ads.provider.SpaLandingPageProvider;

/**
 * Holds what the host hands the player ads: the context and the providers it implements (ad
 * loading, reports, custom parameters, post-roll texts, SPA core and landing pages) and the player
 * whose status the ads read. Nothing in the app hands in a provider, so those getters answer null.
 */
public final class PlayerAdManager {

    private static Context context;
    private static AdLoadProvider adLoadProvider;
    private static AdReportProvider adReportProvider;
    private static AdCustomParamsProvider adCustomParamsProvider;
    private static PostAdProvider postAdProvider;
    private static SpaAdCoreProvider spaAdCoreProvider;
    private static SpaLandingPageProvider spaLandingPageProvider;
    private static IPlayerStatus playerStatus;

    private PlayerAdManager() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static AdLoadProvider getAdLoadProvider() {
        return adLoadProvider;
    }

    public static AdReportProvider getAdReportProvider() {
        return adReportProvider;
    }

    public static AdCustomParamsProvider getAdCustomParamsProvider() {
        return adCustomParamsProvider;
    }

    public static PostAdProvider getPostAdProvider() {
        return postAdProvider;
    }

    public static SpaAdCoreProvider getSpaAdCoreProvider() {
        return spaAdCoreProvider;
    }

    public static SpaLandingPageProvider getSpaLandingPageProvider() {
        return spaLandingPageProvider;
    }

    public static void setIPlayerStatus(IPlayerStatus status) {
        playerStatus = status;
    }
}

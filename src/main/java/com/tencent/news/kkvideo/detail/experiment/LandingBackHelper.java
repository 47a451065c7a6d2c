/*
 * Static helpers for leaving and entering a landing page. openLandingPage records the back way in
 * the shared static landingSource and routes to the url. getLandingSource reads that value back,
 * and isValidBackWay checks a way against SchemeSourceKt.isPushOrThirdParty. closeLandingPage
 * switches to the "news_video_top" channel in the video detail module and closes the calling
 * activity.
 */
package com.tencent.news.kkvideo.detail.experiment;

import android.app.Activity;
import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.channel.utils.ChannelJumpUtil;
import com.tencent.news.channel.utils.ChannelRangeBarHelper;
import com.tencent.news.landing.SchemeSourceKt;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.utils.text.StringUtil;

public class LandingBackHelper {

    /**
     * Shared by all callers; it holds the way from the latest openLandingPage call and stays null
     * until the first one.
     */
    public static String landingSource;

    @SuppressWarnings("unused")
    public static String getLandingSource() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10924, (short) 5);
        // A null source comes back as an empty string, so callers need no null check.
        return iPatchRedirector == null ? StringUtil.nullToEmpty(landingSource) : (String) iPatchRedirector.redirect((short) 5);
    }

    public static boolean isValidBackWay(String way) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10924, (short) 2);
        return iPatchRedirector == null ? SchemeSourceKt.isPushOrThirdParty(way) : ((Boolean) iPatchRedirector.redirect((short) 2, way)).booleanValue();
    }

    public static void closeLandingPage(String way, Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10924, (short) 7);
        if (iPatchRedirector == null) {
            String moduleName = ChannelRangeBarHelper.videoDetailModuleName;
            ChannelRangeBarHelper.setCurrentChannel("", "news_video_top", moduleName);
            ChannelJumpUtil.addAndJumpChannel(context, "news_video_top", moduleName);
            // The activity is finished only when the context is an Activity other than
            // MainActivityHost, so the main host stays open after the channel jump.
            if ((context instanceof Activity) && !(context instanceof MainActivityHost)) {
                ((Activity) context).finish();
            }
            return;
        }
        iPatchRedirector.redirect((short) 7, way, context);
    }

    /**
     * Stores the landing source and opens the given url through the router.
     * @return whether a url was opened
     */
    public static boolean openLandingPage(String way, String text, Context context, String openSource, String url) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10924, (short) 6);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 6, way, text, context, openSource, url)).booleanValue();
        }
        // The way is recorded before the url check, so it is updated even when nothing is opened.
        landingSource = way;
        // An empty url skips navigation and yields false.
        if (!StringUtil.isEmpty(url)) {
            RouterFacade.requestFromString(context, url).navigate();
            return true;
        }
        return false;
    }

}

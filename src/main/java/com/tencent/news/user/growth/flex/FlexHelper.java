/*
 * Routes the user to the sign-in page and keeps the cached sign points current.
 * openSignPageFromTop and openSignPage both lead to startSignActivity, which asks the FlexPageApi
 * service for the scheme URL and the Intent, and goes to the "/home" route when that service is
 * absent. openSignPage also reports the entrance click through FlexSignReporter once the page has
 * been started. getSignH5Url chooses between a debug URL, a remote-config value and a built-in
 * default, and updateSignPoints writes into the shared GuestInfo. Every method first asks
 * PatchRedirectCenter for a redirector under class id 23613 and its own index; if one comes back,
 * the call is handed to it and the rest of the body is skipped.
 */
package com.tencent.news.user.growth.flex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.user.growth.flex.api.FlexPageApi;
import com.tencent.news.user.growth.flex.debug.FlexDebugConfig;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.Map;

public class FlexHelper {
    /**
     * The URL is chosen in a fixed order: a debug build with the testing2 flag gets the test page
     * first, then the remote "signH5Url" value, and an empty remote value falls back to the
     * built-in address.
     */
    public static String getSignH5Url() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23613, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2);
        }
        // Both checks must pass, so turning on testing2 has no effect in a release build.
        if (AppUtil.isDebugMode() && FlexDebugConfig.isTesting2()) {
            ToastHelper2.getInstance().showIfEnabled("h5测试url...");
            return "https://news.example/signin/v3/index_test.htm";
        }
        String url = RemoteConfigValues.getString("signH5Url", "");
        return StringUtil.isEmpty(url) ? "https://news.example/signin/" : url;
    }

    public static void openSignPageFromTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23613, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        // When getActivityFromTop(1) yields null, nothing opens and no click is reported, because
        // the report happens inside openSignPage.
        Activity activity = ActivityMonitor.getActivityFromTop(1);
        if (activity != null) {
            openSignPage(activity, "sevenSign");
        }
    }

    /**
     * The page opens with no params and no hiding. The click is reported only after
     * startSignActivity returns, so an exception thrown while starting the page skips the report.
     */
    public static void openSignPage(Context context, String from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23613, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, context, from);
            return;
        }
        startSignActivity(context, null, false, from);
        FlexSignReporter.reportEntranceClick(from);
    }

    /**
     * params and shouldHideA11 are passed straight to FlexPageApi, and that service decides how
     * they shape the URL and the Intent.
     */
    public static void startSignActivity(Context context, Map<String, String> params, boolean shouldHideA11, String from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23613, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{context, params, Boolean.valueOf(shouldHideA11), from});
            return;
        }
        Services.instance();
        final FlexPageApi service = Services.get(FlexPageApi.class);
        // Services.get may return null; the user is then sent to the "/home" route instead of the
        // sign page.
        if (service == null) {
            RouterFacade.build(context, "/home").navigate();
            return;
        }
        String url = service.buildSchemeUrl(params);
        Intent intent = service.createFlexPageIntent(context, url, shouldHideA11, from);
        context.startActivity(intent);
    }

    /**
     * Only the in-memory GuestInfo is changed, and nothing here saves or broadcasts it. When there
     * is no guest info the value is dropped, apart from the debug toast.
     */
    public static void updateSignPoints(String signPoints) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23613, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, signPoints);
            return;
        }
        final GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        if (guestInfo != null) {
            LogUtils.logInfo("FlexHelper", String.format("[@updateSignPoints] old:%s/new:%s", guestInfo.signPoints, signPoints));
            // String.valueOf turns a null signPoints into the text "null", so the field ends up as
            // "null" rather than null.
            guestInfo.signPoints = String.valueOf(signPoints);
        }
        // The debug toast shows for any signPoints, even when no guest info exists.
        if (AppUtil.isDebugMode() && FlexDebugConfig.isTesting()) {
            ToastHelper2.getInstance().showDefault("(@debug)调用了syncSignPointUpdateInfo(" + signPoints + ")");
        }
    }
}

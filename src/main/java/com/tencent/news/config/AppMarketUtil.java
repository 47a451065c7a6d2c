package com.tencent.news.config;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

public class AppMarketUtil {

    public static void gotoGooglePlay(Context context, String packageName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24326, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, context, packageName);
        } else {
            // A null usePackage leaves the intent without a package, so the system resolves it
            // against any activity that handles market links.
            gotoGooglePlayWithPackage(context, packageName, null);
        }
    }

    public static void gotoGooglePlayWithPackage(Context context, String packageName, String usePackage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24326, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, context, packageName, usePackage);
            return;
        }
        try {
            // A null context or empty package name makes the call a silent no-op. Failures from
            // startActivity, such as ActivityNotFoundException when no store is installed, are
            // caught and logged, not thrown.
            if (context != null && !StringUtil.isEmpty(packageName)) {
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent goToMarket = new Intent(
                        Intent.ACTION_VIEW, uri);
                if (!StringUtil.isEmpty(usePackage)) {
                    goToMarket.setPackage(usePackage);
                }
                // NEW_TASK is needed because context may be an Application or Service context, and
                // startActivity from a non-Activity context requires this flag.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(goToMarket);
            }
        } catch (Exception e) {
            LogFacade.errorWithThrowable("AppMarketUtil", "gotoGooglePlay", e);
        }
    }

    public static boolean hasMarketApp(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24326, (short) 6);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 6, context);
        }
        // The probe uses this app's own package name; only whether some activity resolves the
        // intent matters. A query that throws leaves apps null, which counts as no market app.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> apps = null;
        try {
            apps = PrivacyMethodHookHelper.queryIntentActivities(context.getPackageManager(), goToMarket, 0);
        } catch (Exception e) {
            // ignored
        }
        return !CollectionUtils.isEmpty(apps);
    }

}

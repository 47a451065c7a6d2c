/*
 * Reports page-load and JS data-posting errors as analytics events. It does so only for URLs
 * matching a remotely configured host list and only while the device is online. Both report
 * methods call isInSevenSignList and isNetworkConnected, then build a ReportBuilder event with the
 * URL, code and message and log the same fields. Any of the static methods can be replaced at
 * runtime by a PatchRedirectCenter redirector.
 */
package com.tencent.news.ui.my.utils;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.Iterator;
import java.util.List;

public class SevenSignBossHelper {
    public static boolean isInSevenSignList(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15599, (short) 4);
        boolean z = false;
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4, (Object) str)).booleanValue();
        }
        if (!TextUtils.isEmpty(str)) {
            // Any exception while reading or scanning the remote list is logged and swallowed,
            // leaving the result false.
            try {
                List<String> sevenSignWebHostList = RemoteValueConfig.getSevenSignWebHostList();
                if (!CollectionUtils.isEmpty(sevenSignWebHostList)) {
                    Iterator<String> it = sevenSignWebHostList.iterator();
                    while (it.hasNext()) {
                        String sevenSignWebHost = it.next();
                        // Blank entries are skipped because every string contains the empty
                        // string, so a blank entry would otherwise match every URL.
                        if (!TextUtils.isEmpty(sevenSignWebHost) && str.contains(sevenSignWebHost)) {
                            z = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                SLog.printException(e);
                LogFacade.e("SevenSignBossHelper", e.getMessage());
            }
        }
        return z;
    }

    /**
     * The arguments are the URL, the error code and the error message. The URL serves both as the
     * filter key and as the errUrl field.
     */
    public static void reportOpenUrlError(String str, String str2, String str3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15599, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) str, (Object) str2, (Object) str3);
            return;
        }
        if (isInSevenSignList(str) && isNetworkConnected()) {
            ReportBuilder reportBuilder = new ReportBuilder("boss_event_seven_sign_open_url_error");
            reportBuilder.put2("errUrl", str);
            reportBuilder.put2("errCode", str2);
            reportBuilder.put2("errMsg", str3);
            reportBuilder.report();
            LogFacade.e("SevenSignBossHelper", "reportOpenUrlError errCode:" + str2 + " errMsg:" + str3 + " errUrl:" + str);
        }
    }

    /**
     * Uses the same filter and fields as reportOpenUrlError, under a different event name.
     */
    public static void reportPostDataJsApiError(String str, String str2, String str3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15599, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) str, (Object) str2, (Object) str3);
            return;
        }
        if (isInSevenSignList(str) && isNetworkConnected()) {
            ReportBuilder reportBuilder = new ReportBuilder("boss_event_seven_sign_post_data_error");
            reportBuilder.put2("errUrl", str);
            reportBuilder.put2("errCode", str2);
            reportBuilder.put2("errMsg", str3);
            reportBuilder.report();
            LogFacade.e("SevenSignBossHelper", "reportPostDataJsApiError errCode:" + str2 + " errMsg:" + str3 + " errUrl:" + str);
        }
    }

    public static boolean isNetworkConnected() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15599, (short) 5);
        return redirector != null ? ((Boolean) redirector.redirect((short) 5)).booleanValue() : NetStatusHelper.isConnected();
    }
}

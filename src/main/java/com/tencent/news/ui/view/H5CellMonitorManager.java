/*
 * Singleton that works out a page tag for a web cell and attaches a WebMonitor script to a
 * WebView. getCellPTag takes the cell's Item and channel and passes them to getPTag. getPTag picks
 * the channel id or the page article type from the item's page type, and falls back to a combined
 * string when that choice is empty. injectH5Monitor checks a remote kill switch, then builds a
 * monitor from the tag, the name, the remotely configured mode and device identifiers. It injects
 * the monitor through a host adapter that runs scripts with evaluateJavascript. Every method first
 * defers to a redirector from PatchRedirectCenter when one exists.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.system.BeaconReporter;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.news.webmonitor.JsParams;
import com.tencent.news.webmonitor.WebMonitor;
import com.tencent.news.webmonitor.WebViewHost;
import com.tencent.smtt.sdk.WebView;

public class H5CellMonitorManager {
    /**
     * Annotation type used only as a holder of monitor name string constants.
     */
    public @interface MonitorName {
        String WEB_CELL = "androidWebCell";
        String SEARCH_WEB_CELL = "androidSearchWebCell";
        String H5_CELL = "androidH5Cell";
    }

    public H5CellMonitorManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15705, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static H5CellMonitorManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15705, (short) 3);
        if (redirector != null) {
            return (H5CellMonitorManager) redirector.redirect((short) 3);
        }
        // The instance lives in InstanceHolder, so it is created when that holder class is first
        // initialized, which the JVM does only once even under concurrent calls.
        return InstanceHolder.getInstance();
    }

    @JsParams.ModeValue
    public final String getMonitorMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15705, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Read from remote config on every call; the second argument is the fallback value.
        return RemoteValueConfig.getRemoteString("qnmonitor_mode", "pecker");
    }

    public static final class InstanceHolder {
        public static final H5CellMonitorManager INSTANCE;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15703, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                INSTANCE = null;
            } else {
                INSTANCE = new H5CellMonitorManager();
            }
        }

        public static H5CellMonitorManager getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15703, (short) 2);
            if (redirector != null) {
                return (H5CellMonitorManager) redirector.redirect((short) 2);
            }
            return INSTANCE;
        }
    }

    public static void logFormat(String format, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15705, (short) 7);
        // Without a redirector this body does nothing, so the log calls in getPTag and
        // injectH5Monitor produce output only through a redirector.
        if (redirector != null) {
            redirector.redirect((short) 7, format, args);
        }
    }

    public static String getCellPTag(WebViewForCell webViewForCell) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15705, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, webViewForCell);
        }
        // A missing WebView or a missing cell item gives an empty tag rather than an exception.
        if (webViewForCell == null) {
            return "";
        }
        Item item = webViewForCell.getCellItem();
        if (item == null) {
            return "";
        }
        // The channel comes from the WebView, not from the item.
        return getPTag(item, webViewForCell.getChannel());
    }

    public static String getPTag(@NonNull Item item, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15705, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, item, channelId);
        }
        String pageType = item.getContextInfo().getOriginPageType();
        String articleType = item.getContextInfo().getPageArticleType();
        String ptag;
        // Page types are compared case-insensitively against literals, so a null pageType falls
        // through to the final else and uses the channel id.
        if ("timeline".equalsIgnoreCase(pageType)) {
            ptag = channelId;
        } else if ("second_timeline".equalsIgnoreCase(pageType) //2级时间轴
                || "detail".equalsIgnoreCase(pageType)) { //详情页
            // Second-level timeline and detail pages use the article type as the tag.
            ptag = articleType;
        } else {
            ptag = channelId;
        }
        // Covers both null and empty; e.g. pageType "detail", articleType "" and channelId "c1"
        // produce "detail__c1", and a null part prints as "null".
        if (TextUtils.isEmpty(ptag)) {
            ptag = pageType + "_" + articleType + "_" + channelId;
        }
        logFormat("getPTag pageType:%s pTag:%s", pageType, ptag);
        return ptag;
    }

    public void injectH5Monitor(final WebView webView, String name, String ptag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15705, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, webView, name, ptag);
            return;
        }
        // Remote switch: the value 1 turns injection off entirely, while any other value,
        // including the default 0, keeps it on.
        if (RemoteValueConfig.getRemoteInt("disable_inject_h5_monitor", 0) == 1) {
            return;
        }
        // Checked after the switch, so a null WebView is ignored without any logging.
        if (webView == null) {
            return;
        }
        logFormat("injectH5Monitor mode%s name:%s pTag:%s url:%s", getMonitorMode(), name, ptag, webView.getUrl());
        // The monitor uses a fixed app key, and the QIMEI value serves as both the qimei and the
        // trace id; getMonitorMode is read again here, separately from the log line.
        new WebMonitor.Builder("newsapp")
                .setPtag(ptag)
                .setName(name)
                .setMode(getMonitorMode())
                .setGuid(DeviceIdHelper.getDeviceId())
                .setQimei(BeaconReporter.getInstance().getLegacyQimei())
                .setTraceId(BeaconReporter.getInstance().getLegacyQimei())
                .build()
                .inject(new WebViewHost() {
                    {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15702, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, this, H5CellMonitorManager.this, webView);
                        }
                    }

                    @Override
                    public Context getContext() {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15702, (short) 2);
                        if (redirector != null) {
                            return (Context) redirector.redirect((short) 2, this);
                        }
                        // The context comes from the captured WebView, so the host is bound to the
                        // view passed in.
                        return webView.getContext();
                    }

                    @Override
                    public void injectScript(String url) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15702, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this, url);
                            return;
                        }
                        // Runs the script with no result callback, so any value the script returns
                        // is not observed.
                        webView.evaluateJavascript(url, null);
                    }
                });
    }
}

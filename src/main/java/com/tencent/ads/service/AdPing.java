/*
 * Builds and sends ad tracking pings: exposure, click, empty-ad, step/funnel, monitor, feedback
 * and exception reports. Most senders build a string map of parameters (usually from getPingMap or
 * getLViewMap), wrap it with a target URL in a ReportEvent, and pass it to
 * PingService.getInstance().doPing, which does the actual sending. Exposure tracking starts at
 * handleExposurePing, which checks timing and the ReportItem's pinged flag, then calls
 * doExposurePing (main pings plus an SSP copy) and doOtherPing (third-party and MMA pings). The
 * only shared state is the pinged flag on ReportItem objects, which the guarded paths set before
 * sending so an item is not re-sent. Every method first asks PatchRedirectCenter for a redirector
 * keyed by 22176 and its own index; if one exists, the whole call goes to it and the local body is
 * skipped.
 */
package com.tencent.ads.service;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.offline.OfflineManager;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.utility.SystemUtil;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.mma.api.Countly;
import com.tencent.ams.adcore.network.AdCoreInternetService;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.manager.AdReportApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static ping helpers; nothing here reads or writes instance fields.
 */
@Deprecated
public final class AdPing {
    private static final String TAG = "AdPing";

    public AdPing() {
        // The constructor does nothing but hand the new instance to a redirector (index 1) when
        // one is registered.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Adds SSP fields to an l-view map; only getLViewMap calls it, and only for ad types 2 and 3.
     * It runs after the request and report info maps have been merged, so tpid, channel and loid
     * set here win over same-named keys from those maps.
     */
    private static void addSspParam(HashMap<String, String> hashMap, AdRequest adRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, hashMap, adRequest);
            return;
        }
        hashMap.put("tpid", adRequest.getSingleRequestInfo("tpid"));
        hashMap.put("channel", adRequest.getSingleRequestInfo("channelId"));
        // loid choice: ad type 2 gives "1002"; otherwise a PagesName strategy whose text is
        // "video_list" gives "1000", and a missing or different PagesName gives "1001". Example:
        // type 3 with PagesName "video_list" ends on the last branch, loid "1000".
        if (adRequest.getAdType() == 2) {
            hashMap.put("loid", "1002");
        } else if (adRequest.getAppStrategy("PagesName") == null || !String.valueOf(adRequest.getAppStrategy("PagesName")).equals("video_list")) {
            hashMap.put("loid", "1001");
        } else {
            hashMap.put("loid", "1000");
        }
        hashMap.put("dedup_infos", AdOrderManager.getInstance().getAdOrderInfoDeDupInfo());
    }

    public static String appendPingQueryParam(String url, AdResponse adResponse, int lcount, String requestId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, new Object[]{url, adResponse, Integer.valueOf(lcount), requestId});
        }
        Map<String, String> pingMap = getPingMap(adResponse, lcount);
        // requestid and data are put after getPingMap runs, so they replace any same-named keys
        // merged in from the request or report info maps.
        pingMap.put("requestid", requestId);
        pingMap.put("data", Utils.getUserData(requestId));
        StringBuilder builder = new StringBuilder(url);
        for (String key : pingMap.keySet()) {
            builder.append("&");
            builder.append(key);
            builder.append("=");
            builder.append(pingMap.get(key));
        }
        return builder.toString();
    }

    /**
     * Only items with click type 1 are handled. Report type 1 sends the URL directly as a click
     * event, but only if it is an http URL; any other report type goes through MMA, and only when
     * both AdConfig and AppAdConfig enable it. A null or empty array and null elements are
     * skipped.
     */
    public static void doClickPing(ReportClickItem[] reportClickItems) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, reportClickItems);
        } else if (reportClickItems != null && reportClickItems.length != 0) {
            // The MMA switch is read once before the loop, so every item in this call sees the
            // same setting.
            boolean useMma = AdConfig.getInstance().isUseMma() && AppAdConfig.getInstance().isUseMma();
            for (ReportClickItem reportClickItem : reportClickItems) {
                if (reportClickItem != null && reportClickItem.getClickType() == 1) {
                    if (reportClickItem.getReportType() == 1) {
                        String url = reportClickItem.getUrl();
                        if (Utils.isHttpUrl(url)) {
                            ReportEvent reportEvent = new ReportEvent();
                            reportEvent.setUrl(url);
                            reportEvent.setClick(true);
                            PingService.getInstance().doPing(reportEvent);
                        }
                    } else if (useMma) {
                        doMmaPing(reportClickItem.getUrl());
                    }
                }
            }
        }
    }

    /**
     * Swaps the click URL's part before '?' for AdParam.SSP_CLICK_URL, adds the click map as query
     * parameters through AdCoreInternetService.createUrl, and sends the result through pingUrl,
     * which drops non-http URLs. An empty click URL or a null adItem sends nothing. A null
     * adResponse is allowed: the request id becomes "" and getClickMap skips the response fields.
     */
    public static void doClickSSPPing(String clickUrl, AdItem adItem, @Nullable AdResponse adResponse) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, clickUrl, adItem, adResponse);
            return;
        }
        if (!TextUtils.isEmpty(clickUrl)) {
            if (adItem != null) {
                String requestId = adResponse != null ? adResponse.getRequestId() : "";
                pingUrl(AdCoreInternetService.createUrl(replaceHostUrl(clickUrl, AdParam.SSP_CLICK_URL), getClickMap(adResponse, adItem.getLcount()), false, requestId));
            }
        }
    }

    /**
     * Reports an empty ad slot in a fixed order: the main encrypted event to the report item's
     * URL, then doOtherPing with time 0 and force true (so every third-party or MMA item not yet
     * pinged goes out whatever its report time), then the SSP copy. With no report item nothing is
     * sent, not even the other pings.
     */
    public static void doEmptyPing(AdResponse adResponse, AdItem adItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, adResponse, adItem);
            return;
        }
        if (adResponse != null && adItem != null) {
            ReportItem reportItem = adItem.getReportItem();
            if (reportItem == null) {
                return;
            }
            Map<String, String> pingMap = getPingMap(adResponse, adItem.getLcount());
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.setLivep(true);
            reportEvent.setUrl(reportItem.getUrl());
            reportEvent.setData(pingMap);
            reportEvent.setNeedEncryptData(true);
            reportEvent.reqId = adResponse.getRequestId();
            PingService.getInstance().doPing(reportEvent);
            doOtherPing(adItem, 0, true);
            doEmptySSPPing(adResponse, adItem);
        }
    }

    /**
     * Same event as the main empty ping, but the URL's part before '?' is replaced by
     * AdParam.SSP_EXPOSURE_URL. It does not read or set the report item's pinged flag, so repeated
     * calls send repeated pings.
     */
    public static void doEmptySSPPing(AdResponse adResponse, AdItem adItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, adResponse, adItem);
            return;
        }
        if (adResponse != null) {
            if (adItem == null) {
                return;
            }
            ReportItem reportItem = adItem.getReportItem();
            if (reportItem == null) {
                return;
            }
            Map<String, String> pingMap = getPingMap(adResponse, adItem.getLcount());
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.setLivep(true);
            reportEvent.setUrl(replaceHostUrl(reportItem.getUrl(), AdParam.SSP_EXPOSURE_URL));
            reportEvent.setData(pingMap);
            reportEvent.setNeedEncryptData(true);
            reportEvent.reqId = adResponse.getRequestId();
            PingService.getInstance().doPing(reportEvent);
        }
    }

    /**
     * With a null throwable the JSON built by toJsonObject carries only the message (as ex_msg,
     * with a leading space) plus data, appname and pf.
     */
    public static void doExcptionPing(String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, message);
        } else {
            doExcptionPing(null, message);
        }
    }

    /**
     * Sends the exposure pings for the item at index. The guard requires index to be inside the
     * item array and that element to be non-null. Any Throwable in the body is swallowed, so a
     * failure silently stops the rest of this call's pings, including the SSP copy.
     */
    private static void doExposurePing(AdResponse adResponse, int time, ReportItem reportItem, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{adResponse, Integer.valueOf(time), reportItem, Integer.valueOf(index)});
        } else if (adResponse != null && !Utils.isEmpty(adResponse.getAdItemArray()) && adResponse.getAdItemArray().length >= index + 1 && adResponse.getAdItemArray()[index] != null) {
            try {
                AdItem adItem = adResponse.getAdItemArray()[index];
                // AdReportApi is looked up through the service registry and may be absent; the
                // extra report is skipped in that case.
                AdReportApi adReportApi = Services.get(AdReportApi.class);
                if (adReportApi != null) {
                    adReportApi.reportExtra(adItem);
                }
                // SPA orders send two events built by initReportEvent from the same report item,
                // with exposure types "1000" and "1001" and a fixed channel value in place of the
                // item's channel.
                if (adItem.isSpaOrder()) {
                    ReportEvent firstEvent = initReportEvent(adResponse, time, reportItem, index);
                    String firstUrl = replaceUrlTemplate(reportItem.getUrl(), "1000", "800009500");
                    firstEvent.setUrl(firstUrl);
                    PingService.getInstance().doPing(firstEvent);
                    ReportEvent secondEvent = initReportEvent(adResponse, time, reportItem, index);
                    String secondUrl = replaceUrlTemplate(reportItem.getUrl(), "1001", "800009500");
                    secondEvent.setUrl(secondUrl);
                    PingService.getInstance().doPing(secondEvent);
                } else {
                    // getReportEvent has already set the item's pinged flag and filled the URL
                    // with exposure type "1001" and the item's channel.
                    ReportEvent reportEvent = getReportEvent(adResponse, time, reportItem, index, adItem);
                    PingService.getInstance().doPing(reportEvent);
                    // Postroll and pause items get a second event whose URL uses exposure type
                    // "1000" instead.
                    if (TextUtils.equals(adItem.getType(), AdParam.AD_TYPE_POSTROLL_VALUE) || TextUtils.equals(adItem.getType(), AdParam.Ad_TYPE_PAUSE_VALUE)) {
                        ReportEvent extraEvent = getReportEvent(adResponse, time, reportItem, index, adItem);
                        // Returning here also skips doSSPExposurePing for this item.
                        if (extraEvent == null) {
                            return;
                        }
                        extraEvent.setUrl(replaceUrlTemplate(reportItem.getUrl(), "1000", adItem.getChannel()));
                        PingService.getInstance().doPing(extraEvent);
                    }
                }
                // Runs for both SPA and other orders, after the main events.
                doSSPExposurePing(adResponse, time, reportItem, index, adItem);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Sends the feedback report to the configured feedback URL with a fixed status/confid suffix.
     * Unlike most pings here, the encrypt-data flag is not set.
     */
    public static void doFeedbackPing(String soid, int errorType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, soid, errorType);
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("soid", soid);
        hashMap.put("errortype", String.valueOf(errorType));
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.setData(hashMap);
        reportEvent.setUrl(AdConfig.getInstance().getFeedBack() + "&status=400&confid=0");
        PingService.getInstance().doPing(reportEvent);
    }

    /**
     * Picks the funnel step by request progress: while isLivewRequested is false it sends step
     * 100; after that it sends step 200 for the first item of the response, and only if the
     * response has at least one item. A null request sends nothing.
     */
    public static void doFunnelPing(AdRequest adRequest, int code) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, adRequest, code);
        } else if (adRequest == null) {
        } else {
            if (!adRequest.isLivewRequested()) {
                doStepPing100(adRequest, code);
                return;
            }
            AdResponse adResponse = adRequest.getAdResponse();
            if (adResponse != null && adResponse.getAdItemArray() != null) {
                if (adResponse.getAdItemArray().length > 0) {
                    doStepPing200(adResponse.getAdItemArray()[0], adRequest, code);
                }
            }
        }
    }

    /**
     * Sends an instant monitor ping only when the monitor says this flag still needs one, then
     * clears the flag, so repeated calls with the same flag send nothing until the monitor sets it
     * again. String.valueOf turns a null oid into the text "null".
     */
    public static void doInstantDp3Ping(@NonNull InstantAdMonitor instantAdMonitor, @NonNull InstantAdMonitor.PingFlag pingFlag, int pingCode, String oid, String reqId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, instantAdMonitor, pingFlag, Integer.valueOf(pingCode), oid, reqId);
        } else if (!instantAdMonitor.isNeedPing(pingFlag)) {
        } else {
            Map<String, String> instantPingMap = instantAdMonitor.getInstantPingMap(pingCode);
            instantPingMap.put("oid", String.valueOf(oid));
            instantPingMap.put("appversion", "240814");
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.reqId = reqId;
            reportEvent.setUrl(AdConfig.getInstance().getInstantMonitorUrl());
            reportEvent.setData(instantPingMap);
            reportEvent.setNeedEncryptData(true);
            PingService.getInstance().doPing(reportEvent);
            instantAdMonitor.setPingFlag(pingFlag, false);
        }
    }

    /**
     * Uses the same oid value for both mid and oid, with fixed t and dtype values, and sends the
     * encrypted map to the sec-click URL.
     */
    public static void doMindPing(String oid, String actionId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, oid, actionId);
            return;
        }
        ReportEvent reportEvent = new ReportEvent();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("t", "s");
        hashMap.put("dtype", "31");
        hashMap.put("actid", actionId);
        hashMap.put("mid", oid);
        hashMap.put("oid", oid);
        reportEvent.setData(hashMap);
        reportEvent.setUrl(AdConfig.getInstance().getSecClick());
        reportEvent.setNeedEncryptData(true);
        PingService.getInstance().doPing(reportEvent);
    }

    /**
     * Builds the same map as the three-argument doMindPing plus pagesName. The caller's map is
     * applied last, so its keys override the fixed ones. The URL is the sec-click URL with its
     * part before '?' replaced by the SSP click host, then templated with an empty exposure type
     * and the item's channel. A null adItem sends nothing.
     */
    public static void doMingSspPing(AdResponse adResponse, String oid, String actionId, Map<String, String> map, AdItem adItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, adResponse, oid, actionId, map, adItem);
            return;
        }
        if (adItem == null) {
            return;
        }
        ReportEvent reportEvent = new ReportEvent();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("t", "s");
        hashMap.put("dtype", "31");
        hashMap.put("actid", actionId);
        hashMap.put("mid", oid);
        hashMap.put("oid", oid);
        hashMap.put("pf", AdCoreSystemUtil.getPf());
        hashMap.put("chid", String.valueOf(AdCoreSetting.getChid()));
        hashMap.put("appversion", "240814");
        hashMap.put("pagesName", adItem.getPageName());
        hashMap.putAll(map);
        reportEvent.setData(hashMap);
        reportEvent.setUrl(replaceUrlTemplate(replaceHostUrl(AdConfig.getInstance().getSecClick(), AdParam.SSP_CLICK_URL), "", adItem.getChannel()));
        reportEvent.setNeedEncryptData(true);
        PingService.getInstance().doPing(reportEvent);
    }

    /**
     * Countly is initialised with the app context and the MMA config on every call before it turns
     * url into the final report URL, so a config change is picked up on the next ping.
     */
    public static void doMmaPing(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, url);
            return;
        }
        Countly.sharedInstance().init(AdCoreUtils.CONTEXT, AdConfig.getInstance().getMmaConfig());
        String reportUrl = Countly.sharedInstance().getReportUrl(url);
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.setUrl(reportUrl);
        PingService.getInstance().doPing(reportEvent);
    }

    /**
     * getAndSetIsReport(true) returns the previous flag, so only the first call per monitor
     * reports; later calls find true and stop. The finish time is stamped in milliseconds before
     * the monitor is serialised.
     */
    public static void doMonitorPing(AdMonitor adMonitor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, adMonitor);
        } else if (adMonitor != null && !adMonitor.getAndSetIsReport(true)) {
            adMonitor.setFinishPlayTime(System.currentTimeMillis());
            monitorPing(adMonitor.toJsonObject());
        }
    }

    /**
     * Third-party items go through doThirdPing, which applies its own time, force and pinged
     * gates. SDK items go through MMA only when both configs enable it. Each is sent at most once,
     * once time reaches its report time or force is set.
     */
    public static void doOtherPing(AdItem adItem, int time, boolean force) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{adItem, Integer.valueOf(time), Boolean.valueOf(force)});
        } else if (adItem == null) {
        } else {
            ReportItem[] reportUrlOther = adItem.getReportUrlOther();
            if (reportUrlOther != null) {
                for (ReportItem reportItem : reportUrlOther) {
                    if (reportItem != null) {
                        doThirdPing(reportItem, time, force);
                    }
                }
            }
            if (AdConfig.getInstance().isUseMma() && AppAdConfig.getInstance().isUseMma()) {
                ReportItem[] reportSdkItems = adItem.getReportSdkItem();
                if (reportSdkItems != null) {
                    for (ReportItem sdkItem : reportSdkItems) {
                        // Example: report time 5, force false: at time 3 the item is skipped; at
                        // time 5 it is marked pinged and sent. Marking happens before the URL
                        // check, so an item with an empty URL is retired without sending.
                        if (sdkItem != null && !sdkItem.isPinged() && (time >= sdkItem.getReportTime() || force)) {
                            sdkItem.setPinged(true);
                            if (TextUtils.isEmpty(sdkItem.getUrl())) {
                                sdkItem.setPinged(true);
                            } else {
                                doMmaPing(sdkItem.getUrl());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reuses getReportEvent (exposure type "1001", item channel), adds pagesName to the data map
     * when it exists, and points the URL at AdParam.SSP_EXPOSURE_URL. A null event or any
     * Throwable ends the call quietly.
     */
    private static void doSSPExposurePing(AdResponse adResponse, int time, ReportItem reportItem, int index, AdItem adItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, adResponse, Integer.valueOf(time), reportItem, Integer.valueOf(index), adItem);
        } else if (adResponse != null && !Utils.isEmpty(adResponse.getAdItemArray()) && adResponse.getAdItemArray().length >= index + 1) {
            try {
                ReportEvent reportEvent = getReportEvent(adResponse, time, reportItem, index, adItem);
                if (reportEvent == null) {
                    return;
                }
                if (reportEvent.getData() != null) {
                    reportEvent.getData().put("pagesName", adItem.getPageName());
                }
                reportEvent.setUrl(replaceHostUrl(reportItem.getUrl(), AdParam.SSP_EXPOSURE_URL));
                PingService.getInstance().doPing(reportEvent);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Single-item form of the SDK loop in doOtherPing: only with both MMA switches on, only once
     * per item, and only when time has reached the report time or force is set.
     */
    public static void doSdkPing(ReportItem reportItem, int time, boolean force) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, new Object[]{reportItem, Integer.valueOf(time), Boolean.valueOf(force)});
        } else if (!AdConfig.getInstance().isUseMma() || !AppAdConfig.getInstance().isUseMma()) {
        } else {
            if (reportItem == null) {
                return;
            }
            if (reportItem.isPinged() || (time < reportItem.getReportTime() && !force)) {
                return;
            }
            reportItem.setPinged(true);
            if (TextUtils.isEmpty(reportItem.getUrl())) {
                reportItem.setPinged(true);
            } else {
                doMmaPing(reportItem.getUrl());
            }
        }
    }

    /**
     * Routes an error code to a step ping. The first group sends step 100 only before the live
     * request. The second group goes through doFunnelPing, which picks step 100 or 200 by request
     * state. 204 sends step 200 only for the ad at index 0, and the last group sends step 200 for
     * the given item. Other codes send nothing. Example: code 200 before the live request reaches
     * doStepPing100, which drops 200, so nothing is sent.
     */
    public static void doStepPing(AdRequest adRequest, ErrorCode errorCode, int adIndex, AdItem adItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, new Object[]{adRequest, errorCode, Integer.valueOf(adIndex), adItem});
        } else if (errorCode != null && adRequest != null) {
            int code = errorCode.getCode();
            switch (code) {
                case 111:
                case 112:
                case 115:
                case 116:
                case 119:
                case 120:
                case 121:
                case 122:
                case 123:
                case 124:
                case 125:
                case 126:
                case 127:
                case 128:
                case 129:
                case 130:
                case 131:
                case 132:
                case 133:
                case 136:
                case 137:
                case 141:
                case 142:
                case 206:
                case 209:
                case 601:
                case 603:
                    if (adRequest.isLivewRequested()) {
                        return;
                    }
                    doStepPing100(adRequest, code);
                    return;
                case 200:
                case 201:
                case 203:
                case 205:
                case 208:
                case 240:
                case 300:
                case 605:
                    doFunnelPing(adRequest, code);
                    return;
                case 204:
                    if (adIndex != 0) {
                        return;
                    }
                    doStepPing200(adItem, adRequest, code);
                    return;
                case 210:
                case 230:
                case 301:
                case 602:
                    doStepPing200(adItem, adRequest, code);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Codes 200, 201 and 605 are dropped here, whatever path leads in.
     */
    public static void doStepPing100(AdRequest adRequest, int code) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, adRequest, code);
        } else if (code == 200 || code == 201 || code == 605) {
        } else {
            // Starts from the non-clip l-view map and sets l to the code, oadid to empty, step to
            // 100 and real_adid to the request's aid. These overwrite any same-named keys merged
            // from the request or report info maps.
            Map<String, String> lViewMap = getLViewMap(adRequest, false);
            lViewMap.put("l", String.valueOf(code));
            lViewMap.put("oadid", "");
            lViewMap.put("step", "100");
            lViewMap.put("real_adid", adRequest.getAid());
            // Play mode 2 writes offline again; getLViewMap has already put the same value, so
            // this only matters if the report info map replaced it.
            if (adRequest.getPlayMode() == 2) {
                lViewMap.put("offline", String.valueOf(adRequest.getOffline()));
            }
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.setLivep(true);
            reportEvent.setData(lViewMap);
            reportEvent.setUrl(AdConfig.getInstance().getOidUrl());
            reportEvent.setNeedEncryptData(true);
            reportEvent.reqId = adRequest.getRequestId();
            PingService.getInstance().doPing(reportEvent);
        }
    }

    /**
     * Needs an item with a report item, a request, and a response on that request; a missing one
     * sends nothing. The code is written both into the data map as l and into the URL's own l
     * query value by preDealStep200Url.
     */
    public static void doStepPing200(AdItem adItem, AdRequest adRequest, int code) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, adItem, adRequest, code);
            return;
        }
        if (adItem != null) {
            if (adItem.getReportItem() == null) {
                return;
            }
            if (adRequest == null) {
                return;
            }
            if (adRequest.getAdResponse() == null) {
                return;
            }
            AdResponse adResponse = adRequest.getAdResponse();
            Map<String, String> pingMap = getPingMap(adResponse, adItem.getLcount());
            pingMap.put("t", "0");
            pingMap.put("step", "200");
            pingMap.put("l", String.valueOf(code));
            pingMap.put("real_adid", adResponse.getAid());
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.setLivep(true);
            reportEvent.setUrl(preDealStep200Url(adItem.getReportItem().getUrl(), String.valueOf(code)));
            reportEvent.reqId = adRequest.getRequestId();
            reportEvent.setData(pingMap);
            reportEvent.setNeedEncryptData(true);
            PingService.getInstance().doPing(reportEvent);
        }
    }

    /**
     * Sends a third-party ping once its report time is reached or force is set, and only if it has
     * not been pinged. reportItem must be non-null because it is read before any check;
     * doOtherPing skips null entries. The flag is set before sending, with an empty data map and
     * no encrypt-data flag.
     */
    public static void doThirdPing(ReportItem reportItem, int time, boolean force) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, new Object[]{reportItem, Integer.valueOf(time), Boolean.valueOf(force)});
        } else if (time < reportItem.getReportTime() && !force) {
        } else {
            if (!reportItem.isPinged()) {
                HashMap<String, String> hashMap = new HashMap<>();
                String url = reportItem.getUrl();
                reportItem.setPinged(true);
                ReportEvent reportEvent = new ReportEvent();
                reportEvent.setUrl(url);
                reportEvent.setData(hashMap);
                PingService.getInstance().doPing(reportEvent);
            }
        }
    }

    /**
     * Ping map plus target set to the response's aid; with a null response it holds only the base
     * keys.
     */
    public static Map<String, String> getClickMap(AdResponse adResponse, int lcount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 6);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 6, adResponse, lcount);
        }
        Map<String, String> pingMap = getPingMap(adResponse, lcount);
        if (adResponse != null) {
            pingMap.put("target", adResponse.getAid());
        }
        return pingMap;
    }

    /**
     * Builds the l-view parameter map. Base keys come first; the request and report info maps are
     * merged later, so their keys override base keys, and newnettype and the SSP fields are
     * written after the merge so they win. isClip adds request playback fields and always sets
     * clip and device, even for a null request.
     */
    public static Map<String, String> getLViewMap(AdRequest adRequest, boolean isClip) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 4);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 4, adRequest, isClip);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("ty", "web");
        hashMap.put("from", AdParam.FROM_VALUE);
        hashMap.put("v", AdCoreSystemUtil.getSdkVersion());
        hashMap.put("pf", AdCoreSystemUtil.getPf());
        hashMap.put("adaptor", String.valueOf(AdConfig.getInstance().getAdaptor()));
        hashMap.put("appversion", "240814");
        hashMap.put("chid", String.valueOf(AdCoreSetting.getChid()));
        hashMap.put("openudid", AdCoreSystemUtil.getOpenUdid());
        try {
            // If the selector check throws, adselector is left out of the map.
            if (AppConfigController.getInstance().isAdSelectorDisabled()) {
                hashMap.put("adselector", "N");
            } else {
                hashMap.put("adselector", "Y");
            }
        } catch (Throwable ignored) {
        }
        if (AdCoreSetting.getApp() == AdCoreSetting.APP.MUSIC) {
            hashMap.put("pt", "6");
        }
        if (adRequest != null) {
            hashMap.put("vid", adRequest.getVid());
            hashMap.put("offline", String.valueOf(adRequest.getOffline()));
            hashMap.put("pu", String.valueOf(adRequest.getPu()));
            hashMap.put("live", String.valueOf(adRequest.getLive()));
            hashMap.put("coverid", adRequest.getCid());
            hashMap.put("guid", adRequest.getGuid());
            hashMap.put("ad_type", Utils.getAdType(adRequest.getAdType()));
            // zcindex is only added for ad types 4 through 8.
            if (adRequest.getAdType() == 4 || adRequest.getAdType() == 5 || adRequest.getAdType() == 6 || adRequest.getAdType() == 7 || adRequest.getAdType() == 8) {
                hashMap.put("zcindex", String.valueOf(adRequest.getZCIndex()));
            }
            if (adRequest.isPreload()) {
                hashMap.put("preload", "1");
            }
            // newnettype is only added when a request info map exists.
            if (adRequest.getRequestInfoMap() != null) {
                hashMap.putAll(adRequest.getRequestInfoMap());
                hashMap.put("newnettype", SystemUtil.getNewNetType(AdCoreUtils.CONTEXT));
            }
            if (adRequest.getReportInfoMap() != null) {
                hashMap.putAll(adRequest.getReportInfoMap());
            }
            if (isClip) {
                hashMap.put("dtype", adRequest.getDtype());
                hashMap.put("defn", adRequest.getFmt());
                hashMap.put("platform", adRequest.getPlatform());
            }
            if (adRequest.getAdType() == 3 || adRequest.getAdType() == 2) {
                addSspParam(hashMap, adRequest);
            }
        }
        if (isClip) {
            hashMap.put("clip", "1");
            hashMap.put("device", SystemUtil.getDevice());
        }
        return hashMap;
    }

    public static Map<String, String> getPageNameMap(AdItem adItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 7);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 7, adItem);
        } else if (adItem == null) {
            return null;
        } else {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("pagesName", String.valueOf(adItem.getPageName()));
            return hashMap;
        }
    }

    /**
     * Builds the base ping map that most senders extend; each call returns a new mutable HashMap.
     * Later puts override earlier ones: the first item's pagesName is replaced by a PagesName
     * strategy, and the report info map is merged after the request info map, so its keys override
     * everything set before it.
     */
    public static Map<String, String> getPingMap(AdResponse adResponse, int lcount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 2);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 2, adResponse, lcount);
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("pf", AdCoreSystemUtil.getPf());
        hashMap.put("lcount", String.valueOf(lcount));
        hashMap.put("v", AdCoreSystemUtil.getSdkVersion());
        hashMap.put("ty", "web");
        hashMap.put("openudid", AdCoreSystemUtil.getOpenUdid());
        hashMap.put("appversion", "240814");
        hashMap.put("chid", String.valueOf(AdCoreSetting.getChid()));
        hashMap.put("guid", AdStore.getInstance().getGuid());
        if (adResponse != null) {
            hashMap.put("dura", String.valueOf(adResponse.getVideoDuration()));
            hashMap.put("vid", adResponse.getVid());
            hashMap.put("coverid", adResponse.getCid());
            hashMap.put("l", adResponse.getAid());
            hashMap.put("oadid", adResponse.getOaid());
            hashMap.put("tpid", adResponse.getTpid());
            // Only the first item supplies oid, loid and pagesName, whatever lcount the caller
            // passes.
            if (adResponse.getAdItemArray() != null && adResponse.getAdItemArray().length > 0) {
                AdItem adItem = adResponse.getAdItemArray()[0];
                hashMap.put("oid", String.valueOf(adItem.getOid()));
                hashMap.put("loid", String.valueOf(adItem.getLoid()));
                hashMap.put("pagesName", adItem.getPageName());
            }
            if (adResponse.isPreload()) {
                hashMap.put("preload", "1");
            }
            AdRequest adRequest = adResponse.getAdRequest();
            if (adRequest != null) {
                hashMap.put("ad_type", Utils.getAdType(adRequest.getAdType()));
                if (adRequest.getRequestInfoMap() != null) {
                    hashMap.putAll(adRequest.getRequestInfoMap());
                    // tpid is re-applied after the merge so the response's value beats a tpid key
                    // from the request info map.
                    hashMap.put("tpid", adResponse.getTpid());
                    hashMap.put("newnettype", SystemUtil.getNewNetType(AdCoreUtils.CONTEXT));
                }
                if (adRequest.getAppStrategy("PagesName") != null) {
                    hashMap.put("pagesName", String.valueOf(adResponse.getAdRequest().getAppStrategy("PagesName")));
                }
                if (adRequest.getReportInfoMap() != null) {
                    hashMap.putAll(adRequest.getReportInfoMap());
                }
                if (adRequest.getPlayMode() == 2) {
                    hashMap.put("offline", String.valueOf(adRequest.getOffline()));
                }
                // zcindex here covers ad types 4, 5, 6 and 8.
                if (adRequest.getAdType() == 4 || adRequest.getAdType() == 5 || adRequest.getAdType() == 6 || adRequest.getAdType() == 8) {
                    hashMap.put("zcindex", String.valueOf(adRequest.getZCIndex()));
                }
            }
        }
        return hashMap;
    }

    /**
     * Builds one exposure event with t set to time and the URL filled with exposure type "1001"
     * and adItem's channel. lcount comes from the item at index, not from adItem; doExposurePing
     * passes the same item for both. Returns null on any Throwable.
     */
    @Nullable
    private static ReportEvent getReportEvent(AdResponse adResponse, int time, ReportItem reportItem, int index, AdItem adItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 11);
        if (redirector != null) {
            return (ReportEvent) redirector.redirect((short) 11, adResponse, Integer.valueOf(time), reportItem, Integer.valueOf(index), adItem);
        }
        try {
            // The flag is set before anything can fail, so a null result still leaves the report
            // item marked as pinged and handleExposurePing will not retry it.
            reportItem.setPinged(true);
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.setLivep(true);
            AdItem indexedItem = adResponse.getAdItemArray()[index];
            Map<String, String> pingMap = getPingMap(adResponse, indexedItem.getLcount());
            pingMap.put("t", String.valueOf(time));
            String templatedUrl = replaceUrlTemplate(reportItem.getUrl(), "1001", adItem.getChannel());
            reportEvent.setUrl(templatedUrl);
            reportEvent.setData(pingMap);
            reportEvent.setNeedEncryptData(true);
            reportEvent.reqId = adResponse.getRequestId();
            return reportEvent;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Entry point for exposure timing. A null request, negative index, empty item array,
     * out-of-range index or null item sends nothing. The main exposure goes out once, when it is
     * not yet pinged and time has reached the report time, or force or finished is set.
     */
    public static void handleExposurePing(AdRequest adRequest, int index, int time, boolean force, boolean finished) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, adRequest, Integer.valueOf(index), Integer.valueOf(time), Boolean.valueOf(force), Boolean.valueOf(finished));
        } else if (adRequest == null || index < 0) {
        } else {
            AdResponse adResponse = adRequest.getAdResponse();
            if (adResponse != null && !Utils.isEmpty(adResponse.getAdItemArray()) && index < adResponse.getAdItemArray().length) {
                AdItem adItem = adResponse.getAdItemArray()[index];
                if (adItem == null) {
                    return;
                }
                ReportItem reportItem = adItem.getReportItem();
                if (reportItem != null && (time >= reportItem.getReportTime() || force || finished) && !reportItem.isPinged()) {
                    // When playback finishes early, t is raised to the report time: report time
                    // 15, finished at 8, sends t=15.
                    if (finished && time < reportItem.getReportTime()) {
                        time = reportItem.getReportTime();
                    }
                    // Offline CPD play rounds are counted only when offline ads are supported and
                    // just before an exposure is sent.
                    if (FeatureUtils.isSupportOfflineAd() && adRequest.isOfflineCPD()) {
                        OfflineManager.addPlayRound(adItem.getLcount());
                    }
                    doExposurePing(adResponse, time, reportItem, index);
                }
                // Runs on every call, even when the main exposure is already pinged or not yet
                // due; finished is passed as force so every pending third-party or MMA item is
                // sent at the end of playback.
                doOtherPing(adItem, time, finished);
            }
        }
    }

    /**
     * Like getReportEvent but leaves the URL untemplated, for the caller to replace, and has no
     * catch, so a failure reaches doExposurePing's catch. It also sets the pinged flag first.
     */
    private static ReportEvent initReportEvent(AdResponse adResponse, int time, ReportItem reportItem, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 12);
        if (redirector != null) {
            return (ReportEvent) redirector.redirect((short) 12, new Object[]{adResponse, Integer.valueOf(time), reportItem, Integer.valueOf(index)});
        }
        reportItem.setPinged(true);
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.setLivep(true);
        AdItem adItem = adResponse.getAdItemArray()[index];
        Map<String, String> pingMap = getPingMap(adResponse, adItem.getLcount());
        pingMap.put("t", String.valueOf(time));
        reportEvent.setUrl(reportItem.getUrl());
        reportEvent.setData(pingMap);
        reportEvent.setNeedEncryptData(true);
        reportEvent.reqId = adResponse.getRequestId();
        return reportEvent;
    }

    /**
     * Sends a monitor JSON only for a sample of calls: the random value is an int from 0 to 99,
     * sent when the rate is greater. Rate 30 passes values 0 to 29, about 30%; rate 0 never sends
     * and rate 100 always does. A null JSON sends nothing.
     */
    private static void monitorPing(JSONObject monitorJson) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, monitorJson);
        } else if (monitorJson == null) {
        } else {
            // Sampled by the configured report rate (percent)
            if (AdConfig.getInstance().getReportRate() > ((int) (Math.random() * 100.0d))) {
                String monitorUrl = AdConfig.getInstance().getMonitorUrl();
                ReportEvent reportEvent = new ReportEvent();
                reportEvent.setUrl(monitorUrl);
                reportEvent.setJson(monitorJson.toString());
                PingService.getInstance().doPing(reportEvent);
            }
        }
    }

    /**
     * Sends a bare URL with no data map; anything Utils.isHttpUrl rejects is dropped.
     */
    public static void pingUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, url);
        } else if (!Utils.isHttpUrl(url)) {
        } else {
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.setUrl(url);
            PingService.getInstance().doPing(reportEvent);
        }
    }

    // Replaces the value of the "l" query parameter with the given code
    private static String preDealStep200Url(String url, String code) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 21);
        if (redirector != null) {
            return (String) redirector.redirect((short) 21, url, code);
        }
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(code)) {
                return url;
            }
            int indexOf = url.indexOf("&l=");
            if (indexOf < 0) {
                indexOf = url.indexOf("?l=");
            }
            if (indexOf < 0) {
                return url;
            }
            // The search starts after the marker's first character, so it finds the next parameter
            // boundary, not the marker's own '&'. When l is the last parameter, everything after
            // "l=" is replaced: "...?l=5" becomes "...?l=204". A URL with no l parameter, or an
            // empty code, is returned unchanged.
            int nextParamIndex = url.indexOf("&", indexOf + 1);
            if (nextParamIndex < 0) {
                return url.substring(0, indexOf + 3) + code;
            }
            return url.substring(0, indexOf + 3) + code + url.substring(nextParamIndex);
        }
        return url;
    }

    public static String replaceHostUrl(String url, String host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 30);
        if (redirector != null) {
            return (String) redirector.redirect((short) 30, url, host);
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.contains("?")) {
            return url;
        }
        return url.replace(url.substring(0, url.indexOf("?")), host);
    }

    /**
     * Fills the URL placeholders; a null or empty exposure type or channel becomes "". The two
     * sequence placeholders are always set to "1". An empty or null url is returned as given.
     */
    public static String replaceUrlTemplate(String url, String exposureType, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, url, exposureType, channelId);
        }
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (TextUtils.isEmpty(exposureType)) {
            exposureType = "";
        }
        if (TextUtils.isEmpty(channelId)) {
            channelId = "";
        }
        return url.replace("__EXPOSURE_TYPE__", exposureType).replace("__CHANNEL_ID__", channelId).replace("__SEQ__", "1").replace("__ABS_SEQ__", "1");
    }

    /**
     * Builds the exception report JSON: ex_name, ex_reason from the cause, ex_msg from the
     * throwable's message plus the extra message, and the stack frames, followed by data, appname
     * and pf, which are always present.
     */
    private static String toJsonObject(Throwable throwable, String message) throws JSONException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 34);
        if (redirector != null) {
            return (String) redirector.redirect((short) 34, throwable, message);
        }
        JSONObject json = new JSONObject();
        String reason = "";
        // Starts empty like reason. With a null throwable message and message "timeout" it becomes
        // " timeout", with a leading space.
        String exceptionMessage = reason;
        if (throwable != null) {
            json.put("ex_name", throwable.getClass().getName());
            if (throwable.getCause() != null) {
                reason = throwable.getCause().toString();
            }
            if (throwable.getMessage() != null) {
                exceptionMessage = throwable.getMessage();
            }
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            if (stackTrace != null && stackTrace.length > 0) {
                JSONArray stackArray = new JSONArray();
                // A separate counter keeps the array without gaps when null frames are skipped.
                int position = 0;
                for (StackTraceElement stackTraceElement : stackTrace) {
                    if (stackTraceElement != null) {
                        stackArray.put(position, stackTraceElement.toString());
                        position++;
                    }
                }
                json.put("ex_callStackSymbols", stackArray);
            }
        }
        if (!TextUtils.isEmpty(message)) {
            exceptionMessage = exceptionMessage + " " + message;
        }
        if (!TextUtils.isEmpty(reason)) {
            json.put("ex_reason", reason);
        }
        if (!TextUtils.isEmpty(exceptionMessage)) {
            json.put("ex_msg", exceptionMessage);
        }
        json.put("data", Utils.getUserData(null));
        json.put("appname", AdCoreSystemUtil.getApkName());
        json.put("pf", AdCoreSystemUtil.getPf());
        return json.toString();
    }

    /**
     * A JSONException from building the JSON is swallowed, and an empty result sends nothing. The
     * JSON goes to the exception URL as the event's JSON body rather than as a parameter map.
     */
    public static void doExcptionPing(Throwable throwable, String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, throwable, message);
            return;
        }
        String json = null;
        try {
            json = toJsonObject(throwable, message);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.setUrl(AdConfig.getInstance().getExceptionUrl());
        reportEvent.setJson(json);
        PingService.getInstance().doPing(reportEvent);
    }

    /**
     * Same fixed map as the two-argument doMindPing plus pf, chid and appversion. The caller's map
     * is applied last and overrides any of them.
     */
    public static void doMindPing(String oid, String actionId, Map<String, String> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22176, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, oid, actionId, map);
            return;
        }
        ReportEvent reportEvent = new ReportEvent();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("t", "s");
        hashMap.put("dtype", "31");
        hashMap.put("actid", actionId);
        hashMap.put("mid", oid);
        hashMap.put("oid", oid);
        hashMap.put("pf", AdCoreSystemUtil.getPf());
        hashMap.put("chid", String.valueOf(AdCoreSetting.getChid()));
        hashMap.put("appversion", "240814");
        hashMap.putAll(map);
        reportEvent.setData(hashMap);
        reportEvent.setUrl(AdConfig.getInstance().getSecClick());
        reportEvent.setNeedEncryptData(true);
        PingService.getInstance().doPing(reportEvent);
    }
}

/*
 * Builds and sends one "bc_http_error_report" event per network request from its Performance
 * record, after deciding whether that request should be reported at all. reportPerformance is the
 * entry point: it first loads cgiCodeMap from a remote string, then calls shouldReport, which
 * resolves a request type (local, tag-supplied or looked up by the last URL path segment) and
 * applies sampling. For reported requests it logs in debug builds, forwards retCode 3001/3002
 * errors to Bugly, and fills a PropertiesSafeWrapper through the small get/put helpers. Every
 * method first asks PatchRedirectCenter for a redirector and, when one exists, hands the whole
 * call to it and skips its own body.
 */
package com.tencent.news.report.monitor.module;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.network.NetworkCheckKt;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.report.bugly.BuglyCustomException;
import com.tencent.news.report.bugly.BuglyExceptionReporter;
import com.tencent.news.report.monitor.ReportSampler;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.news.shareprefrence.AppVersionPrefs;
import com.tencent.okhttp3.Address;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.renews.network.quality.Performance;

import java.util.HashMap;
import java.util.Map;

public class HttpErrorReporter {
    /**
     * Holds the cgi-name to request-type map; null means not yet loaded, which is what
     * loadCgiCodeMap checks so that it parses the remote list only once.
     */
    @Nullable
    public static Map<String, Integer> cgiCodeMap;
    /**
     * Records every cgi name already reported in this process, so putColdOpenFirstCall can flag
     * only the first call of each cgi during a cold start.
     */
    public static Map<String, Boolean> coldOpenFirstCallMap;

    static {
        // Unless a redirector takes over, the cgi map starts unloaded and the cold-open map starts
        // empty.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24);
        } else {
            cgiCodeMap = null;
            coldOpenFirstCallMap = new HashMap<>();
        }
    }

    public static void reportBuglyError(Performance performance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, performance);
            return;
        }
        int i = performance.retCode;
        // Only these two retCodes reach Bugly; each is wrapped with performance.error as the
        // cause.
        if (i == 3001 || i == 3002) {
            BuglyExceptionReporter.report(new BuglyCustomException(performance.error));
            if (AppUtil.isDebugMode()) {
                // In debug builds the error is rethrown on the main thread so it cannot go unnoticed
                AppUtil.postToMainThread(() -> throwError(performance));
            }
        }
    }

    /**
     * Used for request type 3: the request is reported only when the secondary sampler picks it,
     * whatever its retCode, and isCanceled is only ever set to true here, never cleared.
     */
    public static boolean checkSample(Performance performance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, performance);
        }
        boolean isSecondarySampled = ReportSampler.getInstance().isSecondarySampled();
        if (isSecondarySampled) {
            performance.isCanceled = true;
        }
        return isSecondarySampled;
    }

    public static boolean shouldSample(Performance performance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, performance);
        }
        boolean z = false;
        boolean isSampled = ReportSampler.getInstance().isSampled();
        // isCanceled always takes the sampler's decision, even for non-1 retCodes that are
        // reported regardless; putSampleFlag later writes it out as key_is_sample.
        performance.isCanceled = isSampled;
        // A retCode of 1 is reported only when sampled; any other retCode is always reported, e.g.
        // retCode 1 unsampled gives false, retCode 2 unsampled gives true.
        if (isSampled || performance.retCode != 1) {
            z = true;
        }
        return z;
    }

    public static boolean shouldReport(Performance performance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, performance);
        }
        int requestType = getRequestType(performance);
        // Type 0 (an unknown cgi) or below means the request is not tracked, so nothing is sent.
        if (requestType <= 0) {
            return false;
        }
        int i = performance.retCode;
        // These two retCodes are never reported, before any sampling runs, so isCanceled is left
        // untouched for them.
        if (i == 1001 || i == 10000) {
            return false;
        }
        if (requestType != 3) {
            return shouldSample(performance);
        }
        return checkSample(performance);
    }

    public static String getCgiName(Performance performance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, performance);
        }
        // Takes the last path segment of the request URL, e.g. "/api/v1/getList" gives "getList";
        // this name keys both cgiCodeMap and coldOpenFirstCallMap.
        return CollectionUtils.last(performance.command.getHttpUrl().pathSegments());
    }

    @NonNull
    public static String getDomain(@Nullable Performance performance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, performance);
        }
        // Prefers the address's host when it is non-empty, and falls back to the host of its
        // URL. The result is never null.
        if (performance != null && performance.request != null && performance.request.address() != null) {
            Address address = performance.request.address();
            if (address.host() != null && address.host().length() > 0) {
                return address.host();
            }
            if (address.url() != null) {
                return StringUtil.nullToEmpty(address.url().host());
            }
        }
        return "";
    }

    public static String getErrorMsg(Performance performance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, performance);
        }
        if (performance == null || performance.error == null) {
            return "";
        }
        String msg = performance.error.toString();
        int httpErrorMsgMaxLength = RemoteValueConfig.getHttpErrorMsgMaxLength();
        // Cuts the message to the remotely configured maximum, e.g. with a limit of 100 a
        // 350-character message keeps its first 100 characters; shorter or empty messages pass
        // unchanged.
        return (TextUtils.isEmpty(msg) || msg.length() <= httpErrorMsgMaxLength) ? msg : msg.substring(0, httpErrorMsgMaxLength);
    }

    public static Map<String, String> getExtraParams(Performance performance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 15);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 15, performance);
        }
        // Returns null when the command's tag is not a ReportTag; reportPerformance passes the
        // result straight to putAllFilterEmpty.
        Object tag = performance.command.getTag();
        if (tag instanceof ReportTag) {
            return ((ReportTag) tag).getParams();
        }
        return null;
    }

    @NonNull
    public static String getServerIp(@Nullable Performance performance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, performance);
        }
        // Every link of the chain is checked for null so a request without a resolved socket
        // address yields "" rather than failing.
        if (performance != null && performance.request != null && performance.request.socketAddress() != null && performance.request.socketAddress().getAddress() != null) {
            return StringUtil.nullToEmpty(performance.request.socketAddress().getAddress().getHostAddress());
        }
        return "";
    }

    public static int getRequestType(Performance performance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, performance);
        }
        // Local requests are always reported with type 3
        if (performance.command.isLocalRequest()) {
            return 3;
        }
        // A ReportTag's own type wins over the remote cgi list, so tagged requests bypass
        // cgiCodeMap entirely.
        Object tag = performance.command.getTag();
        if (tag instanceof ReportTag) {
            return ((ReportTag) tag).getRequestType();
        }
        String cgiName = getCgiName(performance);
        // Requires loadCgiCodeMap to have run first, since cgiCodeMap is null until then;
        // reportPerformance keeps that order.
        if (cgiCodeMap.containsKey(cgiName)) {
            return cgiCodeMap.get(cgiName).intValue();
        }
        return 0;
    }

    public static String getUrl(Performance performance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, performance);
        }
        // The URL is left empty for retCode 1, so only other retCodes carry the full URL in the
        // event.
        if (performance == null || performance.url == null || performance.retCode == 1) {
            return "";
        }
        return performance.url.toString();
    }

    // Parses the remote "cgi:type,cgi:type" list once into cgiCodeMap
    public static synchronized void loadCgiCodeMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            return;
        }
        // Returning early once the map exists makes the parse happen at most once per process,
        // including after a failed parse.
        if (cgiCodeMap != null) {
            return;
        }
        cgiCodeMap = new HashMap<>();
        try {
            // Expects entries like "a:1,b:3", giving a=1 and b=3; an entry with no colon, such as
            // "c", is skipped.
            String[] split = RemoteValueConfig.getRemoteString("net_report_cgi_list", "").split(",");
            if (split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    if (!TextUtils.isEmpty(split[i])) {
                        String[] split2 = split[i].split(":");
                        if (split2.length >= 2) {
                            cgiCodeMap.put(split2[0], Integer.valueOf(Integer.valueOf(split2[1]).intValue()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogFacade.errorWithThrowable("HttpErrorReportManager", "prase reportlist", e);
        }
    }

    public static void throwError(Performance performance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, performance);
            return;
        }
        // Wraps the recorded error in an unchecked exception; reportBuglyError posts this to the
        // main thread in debug builds so the app fails visibly there.
        throw new RuntimeException(performance.error);
    }

    public static void logNetworkError(Performance performance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, performance);
            return;
        }
        // Only debug builds log or show anything here.
        if (!AppUtil.isDebugMode()) {
            return;
        }
        boolean z = performance.hasRetried;
        int i = performance.retCode;
        // RetCodes 1 and 10000 are not logged.
        if (i == 1 || i == 10000) {
            return;
        }
        LogFacade.errorWithThrowable("NewsChannel/Net", "\u7f51\u7edc\u5e93\u53d1\u751f\u5f02\u5e38\uff1a", performance.error);
        // The toast with the retCode appears only when the "show_interface_error_tips" preference
        // is on, which defaults to off.
        if (PrefsHelper.getBooleanByKey("show_interface_error_tips", false)) {
            ToastHelper2.getInstance().showDefault("\u9519\u8bef\u7801:" + performance.retCode);
        }
    }

    public static void putColdOpenFirstCall(PropertiesSafeWrapper propertiesSafeWrapper, Performance performance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, propertiesSafeWrapper, performance);
            return;
        }
        String cgiName = getCgiName(performance);
        // An empty cgi name is marked -1, and it is still recorded in the map below.
        if (TextUtils.isEmpty(cgiName)) {
            propertiesSafeWrapper.put("cold_open_first_call", -1);
        } else if (ProcessStatus.isColdStart() && coldOpenFirstCallMap.get(cgiName) == null) {
            propertiesSafeWrapper.put("cold_open_first_call", 1);
        } else {
            propertiesSafeWrapper.put("cold_open_first_call", 0);
        }
        // Marking after the flag is written is what makes later calls for the same cgi give 0.
        coldOpenFirstCallMap.put(cgiName, true);
    }

    public static void putErrorMsg(PropertiesSafeWrapper propertiesSafeWrapper, Performance performance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, propertiesSafeWrapper, performance);
            return;
        }
        String errorMsg = getErrorMsg(performance);
        // Leaves error_msg out of the event entirely when there is no error or its text is empty.
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        propertiesSafeWrapper.put("error_msg", errorMsg);
    }

    public static void putRetryFlag(PropertiesSafeWrapper propertiesSafeWrapper, Performance performance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, propertiesSafeWrapper, performance);
            return;
        }
        // key_is_retry is 1 when performance.isDelayed is set, otherwise 0.
        if (performance.isDelayed) {
            propertiesSafeWrapper.put("key_is_retry", 1);
        } else {
            propertiesSafeWrapper.put("key_is_retry", 0);
        }
    }

    public static void putSampleFlag(PropertiesSafeWrapper propertiesSafeWrapper, Performance performance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, propertiesSafeWrapper, performance);
            return;
        }
        // Depends on isCanceled having been set by shouldSample or checkSample during
        // shouldReport, so it must run after that check.
        if (performance.isCanceled) {
            propertiesSafeWrapper.put("key_is_sample", 1);
        } else {
            propertiesSafeWrapper.put("key_is_sample", 0);
        }
    }

    public static void reportPerformance(Performance performance, HttpDnsSwitch httpDnsSwitch) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20743, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, performance, httpDnsSwitch);
            return;
        }
        // Must run before shouldReport, because getRequestType reads cgiCodeMap.
        loadCgiCodeMap();
        if (shouldReport(performance)) {
            logNetworkError(performance);
            reportBuglyError(performance);
            PropertiesSafeWrapper propertiesSafeWrapper = new PropertiesSafeWrapper();
            // Non-1 retCodes get their environment details from NetRequestEnvInspector; retCode 1
            // instead gets the per-phase timings below.
            if (performance.retCode != 1) {
                NetRequestEnvInspector.INSTANCE.recordPerformance(performance, propertiesSafeWrapper);
            } else {
                // Each phase is the gap between two timestamps, e.g. startTime 100, initTime 130
                // and dispatchEnd 900 give initialTime 30 and totalTime 800.
                propertiesSafeWrapper.put("totalTime", performance.dispatchEnd - performance.startTime);
                propertiesSafeWrapper.put("requestTime", performance.requestTotal);
                propertiesSafeWrapper.put("initialTime", performance.initTime - performance.startTime);
                propertiesSafeWrapper.put("dnsTime", performance.dnsCost);
                propertiesSafeWrapper.put("tcpTime", performance.connectCost);
                propertiesSafeWrapper.put("tlsTime", performance.tlsCost);
                propertiesSafeWrapper.put("requestPrepareTime", performance.requestPrepareEnd - performance.initTime);
                propertiesSafeWrapper.put("requestBuildTime", performance.sendTime - performance.requestPrepareEnd);
                propertiesSafeWrapper.put("firstPacketTime", performance.receiveTime - performance.sendTime);
                propertiesSafeWrapper.put("transferTime", performance.bodyEndTime - performance.receiveTime);
                propertiesSafeWrapper.put("jsonParseTime", performance.parserCost);
                propertiesSafeWrapper.put("readAndParseJsonTime", performance.readAndParseCost);
                propertiesSafeWrapper.put("switch_thread_time", performance.dispatchStart - performance.switchThreadStart);
                propertiesSafeWrapper.put("responseDataDispatchTime", performance.dispatchEnd - performance.dispatchStart);
                propertiesSafeWrapper.put("data_len", performance.length);
                propertiesSafeWrapper.put("bufferSegmentSize", performance.getBufferSegmentSize());
            }
            propertiesSafeWrapper.put("is_fresh_install", AppVersionPrefs.isFreshInstallState());
            propertiesSafeWrapper.put("protocol", performance.protocol);
            // Tag-supplied extra parameters go in before the fixed keys, so a fixed key put
            // afterwards with the same name replaces the tag's value.
            propertiesSafeWrapper.putAllFilterEmpty(getExtraParams(performance));
            propertiesSafeWrapper.put("key_report_code", performance.retCode);
            putSampleFlag(propertiesSafeWrapper, performance);
            propertiesSafeWrapper.put("key_request_type", getRequestType(performance));
            propertiesSafeWrapper.put("url", getUrl(performance));
            propertiesSafeWrapper.put("cgi_name", getCgiName(performance));
            putRetryFlag(propertiesSafeWrapper, performance);
            if (!TextUtils.isEmpty(performance.streamBody)) {
                propertiesSafeWrapper.put("key_socket_address", performance.streamBody);
            }
            if (!TextUtils.isEmpty(performance.message)) {
                propertiesSafeWrapper.put("key_report_content", performance.message);
            }
            propertiesSafeWrapper.put("ipv6", performance.hasRetried ? 1 : 0);
            propertiesSafeWrapper.put("nettype", NetStatusHelper.getNetworkName());
            propertiesSafeWrapper.put("devid", DeviceIdHelper.getDeviceId());
            propertiesSafeWrapper.put("domain", getDomain(performance));
            propertiesSafeWrapper.put("svr_ip", getServerIp(performance));
            propertiesSafeWrapper.put("sampleRatio", ReportSampler.getInstance().getRatePercent());
            propertiesSafeWrapper.put("tls_version", performance.getCipherName());
            propertiesSafeWrapper.put("conn_spec_tls_version", performance.getSupportedTls());
            // The three DNS fields come from the caller's HttpDnsSwitch, which must therefore not
            // be null.
            propertiesSafeWrapper.put("dns_strategy", httpDnsSwitch.getDnsStrategy());
            propertiesSafeWrapper.put("http_dns_expired_ip", httpDnsSwitch.getExpiredIp());
            propertiesSafeWrapper.put("http_dns_diskcache", httpDnsSwitch.getDiskCache());
            propertiesSafeWrapper.put("dns_type", performance.getDnsType(performance.request));
            propertiesSafeWrapper.put("conn_reused", performance.reuse ? 1 : 0);
            propertiesSafeWrapper.put("http2_timeout_opt", NetworkCheckKt.getHttp2ReadTimeoutEnabled() ? 1 : 0);
            if (!TextUtils.isEmpty(performance.parser)) {
                propertiesSafeWrapper.put("key_parser", performance.parser);
            }
            putErrorMsg(propertiesSafeWrapper, performance);
            putColdOpenFirstCall(propertiesSafeWrapper, performance);
            // One event is sent per reported request, carrying every property gathered above.
            new BeaconEventBuilder("bc_http_error_report").withProperties(propertiesSafeWrapper).report();
        }
    }
}

/*
 * Builds the ad-fetch request for one ad type. The constructor fixes the GET method, the headers
 * and the response format from the ad type. Callers then attach params, cache mode, monitor,
 * request id, injector and flags through setters, and the getters expose them through
 * LivesRequest. url() turns the params map into query text, while totalTimeout() and timeout()
 * scale AdConfig values by 1000, choosing them by the offline flag, a per-type rule and the
 * network type. Every method first asks PatchRedirectCenter for a redirector under class id 22050
 * and its own index; when one is returned, the call is handed to it and the body is skipped.
 */
package com.tencent.ads.common.dataservice.lives.impl;

import android.text.TextUtils;

import com.tencent.ads.common.dataservice.http.impl.BasicHttpRequest;
import com.tencent.ads.common.dataservice.lives.AsyncInjector;
import com.tencent.ads.common.dataservice.lives.CacheType;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.utility.Utils;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BasicLivesRequest extends BasicHttpRequest implements LivesRequest {
    private static String TAG;
    private String requestId;
    private int adType;
    /**
     * Computed once in the constructor by makeRespType, the same rule that picks the Accept
     * header, so the two always agree for a given adType.
     */
    private String respType;
    /**
     * Stored by reference from setParams and read by url() for vid, coverid and previd; null until
     * setParams is called.
     */
    private Map<String, String> params;
    private CacheType cacheType;
    private AdMonitor monitor;
    private AsyncInjector injector;
    private boolean isContinuePlay;
    private boolean isOffline;
    private boolean isLoadByJce;

    static {
        // When the redirector handles index 28, the assignment below is skipped and TAG keeps its
        // default of null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28);
        } else {
            TAG = BasicLivesRequest.class.getSimpleName();
        }
    }

    public BasicLivesRequest(int adType) {
        // makeHeaders is static because it runs inside the super call, before any field of this
        // object is set; the URL argument is null because this class builds its query text in its
        // own url().
        super(null, "GET", null, makeHeaders(adType));
        // The redirector check comes after super(...), so the headers are already built even when
        // the rest of this body is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, adType);
            return;
        }
        // cacheType defaults to DISABLED here; params, monitor, requestId and injector stay null
        // and the three flags stay false until their setters run.
        this.adType = adType;
        cacheType = CacheType.DISABLED;
        this.respType = makeRespType(adType);
    }

    @Override
    public int adType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        return adType;
    }

    @Override
    public String adTypeString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        // This goes through adType() rather than the field, so it follows a redirected adType().
        return Utils.getAdType(adType());
    }

    public void setCacheType(CacheType cacheType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, cacheType);
            return;
        }
        this.cacheType = cacheType;
    }

    @Override
    public CacheType cacheType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 11);
        if (redirector != null) {
            return (CacheType) redirector.redirect((short) 11, this);
        }
        return cacheType;
    }

    public void setMonitor(AdMonitor monitor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, monitor);
            return;
        }
        this.monitor = monitor;
    }

    @Override
    public AdMonitor monitor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 13);
        if (redirector != null) {
            return (AdMonitor) redirector.redirect((short) 13, this);
        }
        return monitor;
    }

    public void setParams(Map<String, String> params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, params);
            return;
        }
        // params must be non-null. resp_type is written into the caller's own map, so adType 9,
        // for example, adds resp_type=json. Because the map is kept by reference, later changes
        // the caller makes show up in params() and url().
        params.put("resp_type", makeRespType(adType));
        this.params = params;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, String> params() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 14);
        if (redirector != null) {
            return (Map<String, String>) redirector.redirect((short) 14, this);
        }
        return params;
    }

    public void setRequestId(String requestId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, requestId);
            return;
        }
        this.requestId = requestId;
    }

    @Override
    public String requestId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return requestId;
    }

    private float getTotalTimeoutByAdtype() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 17);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 17, this);
        }
        // The rule has the form key,value;key,value. Entries are tried in order, and the first
        // whose key starts with adTypeString() wins. With adTypeString() "ab", the rule
        // "abc,2.5;ab,4" gives 2.5 from the first entry.
        String totalTimeoutRule = AdConfig.getInstance().getTotalTimeoutRule();
        if (TextUtils.isEmpty(totalTimeoutRule)) {
            return 0;
        } else {
            String[] rules = totalTimeoutRule.split(";");
            // split drops trailing empty strings, so a rule of just ";" gives an empty array.
            if (rules.length == 0) {
                return  0;
            }

            try {
                String adTypeString = adTypeString();
                String[] values;
                for (String rule : rules) {
                    values = rule.split(",");
                    // Entries without exactly one comma are skipped. A value that is not a number
                    // makes Float.valueOf throw, which ends the search and falls through to 0.
                    if (values.length == 2 && values[0].startsWith(adTypeString)) {
                        return Float.valueOf(values[1]);
                    }
                }
            } catch (Throwable e) {
            }

            // 0 signals that no rule applied; totalTimeout() treats any value of 0 or below as a
            // miss.
            return 0;
        }
    }

    /**
     *  @return 请求超时
     */
    @Override
    public int totalTimeout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 16);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 16, this);
        }
        // The offline check comes first, so an offline request ignores the per-type rule and gets
        // getCacheVideoTimeout() times 1000.
        if (isOffline()) {
            return AdConfig.getInstance().getCacheVideoTimeout() * 1000;
        }
        // 先取规则
        float totalTimeoutByAdtype = getTotalTimeoutByAdtype();
        // A rule value of 2.5 becomes (int) 2500.0 = 2500; the cast drops any fraction left after
        // scaling.
        if (totalTimeoutByAdtype > 0) {
            return (int)(totalTimeoutByAdtype * 1000);
        }
        // 没命中规则，使用默认的TotalTimeout
        return AdConfig.getInstance().getTotalTimeout()
                * 1000;
    }

    @Override
    public int timeout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 26);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 26, this);
        }
        // The configured float is truncated before the floor of 4 is applied, so 4.9 becomes 4 and
        // 2 is raised to 4. That gives 12000 on 3G and 4000 otherwise.
        int perTimeout = (int) AdConfig.getInstance().getPerTimeout();
        if (perTimeout < 4) {
            perTimeout = 4;
        }
        // 3G 网络下超时放大三倍
        return (AdCoreSystemUtil.is3G() ? perTimeout * 3 : perTimeout) * 1000;
    }

    @Override
    public String url() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        // adType 9 sends vid and previd but no cid, adType 10 sends neither, and every other type
        // sends vid, cid and previd. Values are joined as they are, so a missing key or a null
        // params map prints the text null. For example, adType 3 with no params gives
        // adtype=3&vid=null&cid=null&previd=null&sdkversion=...
        int skipViewVid = 9;
        String vid = null;
        String cid = null;
        String previd = null;
        if (params != null) {
            vid = params.get("vid");
            cid = params.get("coverid");
            previd = params.get("previd");
        }
        if (adType == skipViewVid) {
            return "adtype=" + adType + "&vid=" + vid + "&previd=" + previd + "&sdkversion="
                    + AdCoreSystemUtil.getSdkVersion();
        } else if (adType() == 10) {//不需要vid
            return "adtype=" + adType + "&sdkversion="
                    + AdCoreSystemUtil.getSdkVersion();
        }
        return "adtype=" + adType + "&vid=" + vid + "&cid=" + cid + "&previd=" + previd + "&sdkversion="
                + AdCoreSystemUtil.getSdkVersion();
    }

    public void setAsyncInjector(AsyncInjector injector) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, injector);
            return;
        }
        this.injector = injector;
    }

    @Override
    public AsyncInjector asyncInjector() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 22);
        if (redirector != null) {
            return (AsyncInjector) redirector.redirect((short) 22, this);
        }
        return injector;
    }

    /**
     * Types 9, 10 and 15 return json without reading the config. For other types, the comma list
     * from getAdTypeListOfResponseTypeXml() is matched by exact equality against
     * Utils.getAdType(adType), with no trimming, so the list "a, b" matches "a" but not "b". A
     * match gives xml; anything else gives json.
     */
    private static String makeRespType(final int adType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, new Object[]{Integer.valueOf(adType)});
        }
        if (adType == 9) {
            return "json";
        }
        if (adType == 10) {
            return "json";
        }
        if (adType == 15) {
            return "json";
        }
        String adTypeListOfResponseTypeXml = AdConfig.getInstance().getAdTypeListOfResponseTypeXml();
        if (!TextUtils.isEmpty(adTypeListOfResponseTypeXml)) {
            String adtype = Utils.getAdType(adType);
            String[] adTypeList = adTypeListOfResponseTypeXml.split(",");
            for (String adTypeTemp : adTypeList) {
                if (adTypeTemp != null && adTypeTemp.equals(adtype)) {
                    return "xml";
                }
            }
        }
        return "json";
    }

    @SuppressWarnings("unchecked")
    private static List<NameValuePair> makeHeaders(final int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 2);
        if (redirector != null) {
            return (List<NameValuePair>) redirector.redirect((short) 2, new Object[]{Integer.valueOf(type)});
        }
        // When http.agent is unset, the "" + prefix sends the literal text null as the User-Agent.
        // Accept becomes application/json or application/xml, matching respType.
        final List<NameValuePair> headers = new ArrayList<NameValuePair>();
        final String userAgent = System.getProperty("http.agent");
        headers.add(new BasicNameValuePair("User-Agent", "" + userAgent));
        headers.add(new BasicNameValuePair("Accept", "application/" + makeRespType(type)));
        return headers;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 27);
        if (redirector != null) {
            return (String) redirector.redirect((short) 27, this);
        }
        // Built from adTypeString() and url(), so redirected getters change this text too.
        return "adType:" + adTypeString()
                + ", respType:" + respType
                + ", url:," + url();
    }

    public void setContinuePlay(final boolean isContinuePlay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, isContinuePlay);
            return;
        }
        this.isContinuePlay = isContinuePlay;
    }

    @Override
    public boolean isContinuePlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this);
        }
        return isContinuePlay;
    }

    /**
     * Read by totalTimeout(), so set it before the timeout is taken for it to choose the
     * cache-video timeout.
     */
    public void setOffline(final boolean isOffline) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, isOffline);
            return;
        }
        this.isOffline = isOffline;
    }

    @Override
    public boolean isOffline() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this);
        }
        return isOffline;
    }

    @Override
    public String responseType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, this);
        }
        return respType;
    }

    public void setLoadByJce(boolean loadByJce) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, loadByJce);
            return;
        }
        isLoadByJce = loadByJce;
    }

    @Override
    public boolean isLoadByJce() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22050, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, this);
        }
        return isLoadByJce;
    }
}

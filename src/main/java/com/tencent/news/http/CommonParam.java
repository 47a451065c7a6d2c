package com.tencent.news.http;

/**
 * Names of the common request parameters that get special handling: those moved from the query
 * string into the POST body when a GET request is transformed (GetRequestTransform), and those
 * covered by the request signature (NewCgiSigner).
 */
public class CommonParam {

    /**
     * Identity params: sent in the body, not the URL, when a GET request becomes a POST.
     */
    public static final String[] bodyParams = {
            "devid", "suid", "uid", "qimei", "QIMEI36", "qimeiToken", "oaid", "android_id"
    };

    /**
     * Common params signed with every request, besides the per-CGI params of the sign config.
     */
    public static final String[] signCommonParams = {
            "appver", "devid", "suid", "QIMEI36", "qn-time"
    };
}

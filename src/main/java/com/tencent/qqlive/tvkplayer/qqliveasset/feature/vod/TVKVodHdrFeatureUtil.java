/*
 * Reports whether the view supports HDR from the TVKVodHdrFeatureParam in the request context,
 * answering true when either the context or that param is null.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;

public class TVKVodHdrFeatureUtil {
    private static final boolean DEFAULT_VIEW_SUPPORT_HDR = true;

    public static boolean doesViewSupportHdr(CgiRequestContext requestContext) {
        TVKVodHdrFeatureParam vodHdrFeatureParam = (requestContext == null) ?
                null : requestContext.getFeatureParamByClass(TVKVodHdrFeatureParam.class);
        return vodHdrFeatureParam == null ? DEFAULT_VIEW_SUPPORT_HDR : vodHdrFeatureParam.isViewSupportHdr();
    }
}

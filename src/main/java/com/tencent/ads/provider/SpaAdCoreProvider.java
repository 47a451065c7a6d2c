/*
 * Host-side hooks that obtain the ad CGI URL and send video reports. The URL result goes back
 * through the IAdCGI callback that is passed in.
 */
package com.tencent.ads.provider;

import com.tencent.ads.data.CGIParam;

public interface SpaAdCoreProvider {

    /**
     * 获取cgi url
     */
    void getCGIUrl(CGIParam adCgiParam, IAdCGI adCGI);

    /**
     * 视频信息上报
     */
    void cgiVideoReport(final String reportCgi, final int type, final long adType, final String vid, final long pos);
}

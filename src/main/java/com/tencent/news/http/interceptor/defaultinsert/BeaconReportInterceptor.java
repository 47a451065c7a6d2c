/*
 * Reports selected requests to Beacon. For each request that has a config, the URL's file name and
 * its path are each checked against BeaconMappingConfig, and on a match a content-click event
 * carrying all request parameters is sent. The request itself is not altered and always proceeds.
 */
package com.tencent.news.http.interceptor.defaultinsert;

import com.tencent.news.config.wuwei.BeaconMappingConfig;
import com.tencent.news.config.wuwei.WuWeiConfigs;
import com.tencent.news.report.beaconreport.BeaconRequestReport;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;

/**
 * 网络拦截器，用于把特定的接口，根据配置上报到 Beacon 服务上去
 */
public class BeaconReportInterceptor implements RequestInterceptor {

    @Override
    public <T> CommandResult<T> intercept(Chain<T> chain) {
        final TNRequest<T> request = chain.request();
        if (request != null && request.getConfig() != null) {
            final String fileName = StringUtil.getUrlFileName(request.getUrlString());
            final String urlPath = StringUtil.getUrlPath(request.getUrlString());
            if (isBeaconMapped(fileName) || isBeaconMapped(urlPath)) {
                // The event is keyed by the file name even when only the path matched.
                BeaconRequestReport.sendContentClick(fileName, request.getConfig().getAllParams());
            }
        }
        return chain.proceed(request);
    }

    /**
     * 检查 beacon 是否需要映射
     */
    public final boolean isBeaconMapped(String key) {
        final BeaconMappingConfig config = WuWeiConfigs.getConfig(BeaconMappingConfig.class);
        // When no mapping config is loaded, nothing is reported.
        if (config == null) {
            return false;
        }

        return config.containsKey(key);
    }
}

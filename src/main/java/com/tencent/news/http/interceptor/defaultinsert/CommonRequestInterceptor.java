/*
 * Fills in each outgoing request before it is sent. Unless the request disables params, device,
 * base and risk parameters go into the body or URL depending on the config type, along with cookie
 * and recent-operation data. Risk parameters are only built until one good token has been seen.
 * Range, compression, dev-environment, Referer and User-Agent headers are added afterwards. The
 * request's config is changed in place, and the method returns a result built from that request
 * with an OK code instead of calling the next chain step.
 */
package com.tencent.news.http.interceptor.defaultinsert;

import com.tencent.ads.service.AdUrlsKt;
import com.tencent.news.boss.UserOperationRecorder;
import com.tencent.news.config.AppConstants;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.http.JsonBodyRequest;
import com.tencent.news.http.RequestParamsBuilder;
import com.tencent.news.http.interceptor.GetRequestTransform;
import com.tencent.news.http.interceptor.defaultinsert.dev.DevEnvHeaders;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.stsafe.RiskReporter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.CommandResultBuilder;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.JsonRequest;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 注入参数等
 */
public class CommonRequestInterceptor implements RequestInterceptor {

    /**
     * Shared by every instance and thread. It stays false until a request yields a non-empty risk
     * map whose qs_risk token is not invalid; from then on no risk params are built and riskInfo
     * stays null.
     */
    public static AtomicBoolean riskChecked = new AtomicBoolean(false);
    /**
     * Read from the remote switch once, when the class loads; nothing here reads the switch again.
     */
    public static boolean disableOkCache = RDConfig.getSwitch("disable_ok_cache", false);

    @Override
    public <T> CommandResult<T> intercept(Chain<T> chain) {
        TNRequest<T> request = chain.request();

        // Requests that disable params skip all parameter, cookie and RecentUserOperation
        // injection in this block, but they still get the header steps after it.
        if (!request.isDisableParams()) {

            Map<String, String> deviceParams = RequestParamsBuilder.getDeviceParams();
            Map<String, String> baseParams = RequestParamsBuilder.getBaseParams();
            Map<String, String> riskInfo = null;
            if (riskChecked.get() == false) {
                RiskReporter riskReporter = RiskReporter.INSTANCE;
                // The risk params are built from the full request URL, including its query.
                riskInfo = riskReporter.buildRiskParams(request.getHttpUrl().url().toString());
                if (!CollectionUtils.isEmptyMap(riskInfo) && !riskReporter.isInvalidToken(riskInfo.get("qs_risk"))) {
                    riskChecked.set(true);
                }
            }

            // The first matching branch decides where the params go. riskInfo is null here once
            // the risk check has passed, and it is handed to the add calls as it is.
            if (request.getConfig() instanceof JsonRequest) {
                JsonRequest<T> config = ((JsonRequest<T>) request.getConfig());
                config.addBodyParams(deviceParams);
                config.addBodyParams(baseParams);
                config.addBodyParams(riskInfo);
            } else if (request.getConfig() instanceof JsonBodyRequest) {
                JsonBodyRequest<T> config = ((JsonBodyRequest<T>) request.getConfig());
                config.addParams(deviceParams);
                config.addParams(baseParams);
                config.addParams(riskInfo);
            } else if (request.getConfig() instanceof TNRequest.PostRequest && request.getHttpUrl().host().contains("feed.example")) {
                TNRequest.PostRequest<T> config = ((TNRequest.PostRequest) request.getConfig());
                config.addBasicBodyParams(deviceParams);
                config.addBasicBodyParams(riskInfo);
            } else if (request.getConfig() instanceof TNRequest.GetRequest) {
                // GET requests get only the device params, through the transform; risk params are
                // not added on this path.
                TNRequest.GetRequest<T> config = ((TNRequest.GetRequest<T>) request.getConfig());
                GetRequestTransform.transformRequest(config, deviceParams);
            } else {
                // Any other config type, including POSTs to other hosts, carries the device params
                // in the URL.
                request.getConfig().addBasicUrlParams(deviceParams);
            }

            if (disableOkCache) {
                // Adds the current time in milliseconds as a parameter, so two otherwise equal
                // calls a millisecond apart get different URLs.
                request.getConfig().addBasicUrlParams("client_disable_ok_cache", String.valueOf(System.currentTimeMillis()));
            }
            // Base params are added to the URL for every config type, so JSON configs carry them
            // in both body and URL. The cookie string is built separately for the URL param and
            // for the header.
            request.getConfig().addBasicUrlParams(baseParams)
                    .addBasicUrlParams("Cookie", UserInfoManager.createCookieStr())
                    .addHeaders("Cookie", UserInfoManager.createCookieStr())
                    .addHeaders("RecentUserOperation", UserOperationRecorder.getRecentOperations());
        }

        //Cookie header 更新
        if (request.isEnableCookieHeader()) {
            // Adds the Cookie header even when params are disabled; with params enabled, the
            // header is set a second time here.
            request.getConfig().addHeaders("Cookie", UserInfoManager.createCookieStr());
        }

        //增加range
        if (request.isContinueLast()) {
            // Resumes from the stored offset: a range of 1024 gives "bytes=1024-", while a zero or
            // negative range sends no Range header.
            if (request.getRange() > 0) {
                request.getConfig().addHeaders("Range", "bytes=" + request.getRange() + "-");
            }
        }

        // ssp 请求添加 gzip Compress 请求头
        if (AdUrlsKt.isSspOpenGzip(request.getUrlString())) {
            request.getConfig().addHeaders("Compress", "gzip");
        }

        // The config is cast to an Object-typed builder to fit the dev-headers method's parameter
        // type.
        DevEnvHeaders.INSTANCE.addDevHeaders((TNRequestBuilder<Object>) request.getConfig());

        if (request.isImageRequest()) {
            request.getConfig().addHeaders("User-Agent", AppConstants.userAgentTag);
            // Only the host is matched, so the suffix check ignores path and query.
            String url = request.getHttpUrl().host();
            if (url != null) {
                Set<String> suffixes = RemoteConfigHelper.getReferSet();
                // A null or empty suffix set gives every image host the Referer. Otherwise only a
                // host ending with a listed suffix gets it; for example, suffix "example.com"
                // matches "img.example.com".
                if (suffixes != null && suffixes.size() != 0) {
                    Iterator iterator = suffixes.iterator();
                    while (iterator.hasNext()) {
                        if (url.endsWith((String) iterator.next())) {
                            request.getConfig().addHeaders("Referer", "http://feed.example/app/android/");
                            // One matching suffix is enough, so the loop stops after adding the
                            // header once.
                            break;
                        }
                    }
                } else {
                    request.getConfig().addHeaders("Referer", "http://feed.example/app/android/");
                }
            }
        } else {
            // Non-image requests always get both headers.
            request.getConfig().addHeaders("Referer", "http://feed.example/app/android/")
                    .addHeaders("User-Agent", AppConstants.userAgentTag);
        }

        // The result carries the modified request and an OK status code.
        return new CommandResultBuilder<T>(request)
                .setHttpCode(HttpCode.STATUS_OK)
                .build();
    }
}

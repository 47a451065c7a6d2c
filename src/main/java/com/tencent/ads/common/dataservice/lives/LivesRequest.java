package com.tencent.ads.common.dataservice.lives;

import com.tencent.ads.common.dataservice.http.HttpRequest;
import com.tencent.ads.service.AdMonitor;

import java.util.Map;

/**
 * A request for the ads of one ad type: its parameters and id, how the cache takes part, the
 * whole request's timeout in milliseconds, the answer's format ("json" or "xml") and the way it is
 * loaded.
 */
public interface LivesRequest extends HttpRequest {

    int adType();

    String adTypeString();

    CacheType cacheType();

    AdMonitor monitor();

    Map<String, String> params();

    String requestId();

    int totalTimeout();

    AsyncInjector asyncInjector();

    boolean isContinuePlay();

    boolean isOffline();

    String responseType();

    boolean isLoadByJce();
}

/*
 * Hands out both HTTP interfaces, the callback-based executor and the request processor, from the
 * object that PageModelConverter.getInstance returns.
 */
package com.tencent.qqlive.tvkplayer.tools.http;

import com.tencent.qqlive.tvkplayer.tools.http.api.HttpExecutor;
import com.tencent.qqlive.tvkplayer.tools.http.api.ITVKHttpProcessor;
import com.tencent.qqlive.tvkplayer.tools.http.okhttp.PageModelConverter;

public class HttpFactory {
    public static HttpExecutor getExecutor() {
        return PageModelConverter.getInstance();
    }

    public static ITVKHttpProcessor getProcessor() {
        return PageModelConverter.getInstance();
    }
}

/*
 * Single entry point that turns a RequestBehavior into a started TNRequest, or cancels one. A
 * CacheHttpRequest is built through buildCommand().getConfig() with the callback and a string
 * parser attached, while a TNRequestBuilder only gets the callback. Any other type yields null,
 * and throws only in debug mode.
 */
package com.tencent.renews.network.base.command;

import com.tencent.renews.network.NetworkHolder;

/**
 * 请求执行器: 统一执行请求的入口
 */

public class RequestExecutor {

    /**
     * 执行请求
     *
     * @param requestBehavior 业务请求参:此参数支持继承自 {@link RequestBehavior} 的 {@link CacheHttpRequest} 和 {@link TNRequestBuilder}
     * @param callback        返回回调
     * @return {@link TNRequest}
     */
    @SuppressWarnings("unchecked")
    public static <T> TNRequest execute(RequestBehavior requestBehavior, ResponseCallback<T> callback) {
        TNRequest request = null;
        if (requestBehavior instanceof CacheHttpRequest) {
            CacheHttpRequest cacheHttpRequest = (CacheHttpRequest) requestBehavior;
            // Without its own jsonParser, the request gets a lambda that looks up ParserRegistry
            // each time it parses, so a parser registered after execute still applies; when none
            // is registered, the raw string is the result.
            final StringParser stringParser = null == cacheHttpRequest.jsonParser
                    ? cacheParseResult -> {
                        if (ParserRegistry.getParser() != null) {
                            return ParserRegistry.getParser().parse(
                                    (CacheHttpRequest) requestBehavior,
                                    cacheParseResult);
                        } else {
                            return cacheParseResult;
                        }
                    } : cacheHttpRequest.jsonParser;
            request = cacheHttpRequest.buildCommand()
                    .getConfig()
                    .response((ResponseCallback) callback)
                    .jsonParser(stringParser)
                    .build();
        } else if (requestBehavior instanceof TNRequestBuilder) {
            request = ((TNRequestBuilder) requestBehavior).response(callback).build();
        } else if (NetworkHolder.getDelegate().isDebugMode()) {
            // Outside debug mode, an unsupported type returns null and nothing starts.
            throw new RuntimeException("do not support IHttpRequestBehavior:" + requestBehavior);
        }

        if (request != null) {
            request.start();
        }
        return request;
    }

    /**
     * 取消请求
     *
     * @param requestBehavior 业务请求参:此参数支持继承自 {@link RequestBehavior} 的 {@link CacheHttpRequest} 和 {@link TNRequestBuilder}
     */
    public static void cancel(RequestBehavior requestBehavior) {
        // A CacheHttpRequest is only flagged. A builder cancels its built request if one exists;
        // otherwise the cancellation is recorded on the builder.
        if (requestBehavior instanceof CacheHttpRequest) {
            ((CacheHttpRequest) requestBehavior).setCancelled(true);
        } else if (requestBehavior instanceof TNRequestBuilder) {
            TNRequest request = ((TNRequestBuilder) requestBehavior).getRequest();
            if (request != null) {
                request.cancelRequest();
            } else {
                ((TNRequestBuilder) requestBehavior).cancelled(true);
            }
        } else if (NetworkHolder.getDelegate().isDebugMode()) {
            throw new RuntimeException("do not support IHttpRequestBehavior:" + requestBehavior);
        }
    }
}

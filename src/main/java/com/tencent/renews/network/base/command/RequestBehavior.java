package com.tencent.renews.network.base.command;

import java.util.Map;

/**
 * 请求行为
 */
public interface RequestBehavior extends ExtraTaggable {
    /**
     * 获取请求的的url
     *
     * @return url
     */
    String getUrl();

    /**
     * 设置TraceId
     *
     * @param traceId traceId
     */
    void setTraceId(String traceId);

    /**
     * 设置ExtraInfo
     *
     * @param tag 自定义tag
     */
    void setExtraInfo(Object tag);

    /**
     * 添加UrlParam
     *
     * @param key   key
     * @param value value
     * @return RequestBehavior
     */
    RequestBehavior addUrlParams(String key, String value);

    /**
     * 添加BodyParam
     *
     * @param key   key
     * @param value value
     * @return RequestBehavior
     */
    RequestBehavior addBodyParams(String key, String value);

    /**
     * 添加BodyParam
     *
     * @param bodyParam body参数
     * @return RequestBehavior
     */
    RequestBehavior addBodyParams(Map<String, String> bodyParam);
}

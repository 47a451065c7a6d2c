package com.tencent.news.topic.pubweibo.request;

import com.tencent.renews.network.base.command.CacheHttpRequest;

/**
 * 请求的定制化处理接口
 *
 */
public interface RequestParser {

    /**
     * 请求的预处理
     *
     * @param request     请求
     * @param requestData 需要使用的数据
     * @param <T>         返回类型
     *
     * @return 处理后的请求
     */
    <T> T parse(CacheHttpRequest request, Object requestData);
}

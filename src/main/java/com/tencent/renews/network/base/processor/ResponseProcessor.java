package com.tencent.renews.network.base.processor;

import androidx.annotation.Nullable;

import com.tencent.renews.network.base.command.TNRequest;

/**
 * 响应结果处理器接口
 */
public interface ResponseProcessor {

    /**
     * 处理响应结果
     *
     * @param request         fetch请求
     * @param responseObject  解析后的对象
     * @param rawResponseText 原始response文本
     */
    void process(TNRequest request, @Nullable Object responseObject, String rawResponseText);

}

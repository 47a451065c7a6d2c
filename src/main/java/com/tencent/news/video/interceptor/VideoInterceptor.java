package com.tencent.news.video.interceptor;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * VideoView 的拦截器
 */
@Api
public interface VideoInterceptor {
}

package com.tencent.news.list.protocol;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于处理列表数据刷新类型的注解
 */
@Retention(RetentionPolicy.CLASS)
public @interface CacheRefreshType {
    /**
     * 有限制刷新
     */
    int LIMIT = 0;

    /**
     * 无限制刷新
     */
    int NO_LIMIT = 1;

    /**
     * H5页面频道list Channel模式
     */
    @Deprecated
    int NO_LIMIT_CHANNEL_FLAG = 2;

    /**
     * 循环刷新模式
     */
    @Deprecated
    int NO_LIMIT_RECYCLE = 3;

    /**
     * 不限制
     * 增加下拉刷新缓存增量刷新的模式
     */
    int NO_LIMIT_PULL_RESET = 4;
}

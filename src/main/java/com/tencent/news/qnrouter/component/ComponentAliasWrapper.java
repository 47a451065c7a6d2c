package com.tencent.news.qnrouter.component;

import com.tencent.news.qnrouter.service.IAliasWrapper;

/**
 * <p> 组件的别名封装类 </p>
 */
public interface ComponentAliasWrapper extends IAliasWrapper {
    /**
     * Supplies the interceptor used to choose between targets registered under one path.
     */
    BaseInterceptor getSelector();
}

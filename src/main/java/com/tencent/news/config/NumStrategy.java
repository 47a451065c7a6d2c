/*
 * Three int codes, 1 to 3, for which count is preferred; none of them is 0, so an unset int field
 * matches no strategy.
 */
package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NumStrategy {
    /**
     * 评论数优先
     */
    int STRATEGY_COMMENT = 1;

    /**
     * 阅读数优先
     */
    int STRATEGY_READ_COUNT = 2;

    /**
     * 没有
     */
    int STRATEGY_NONE = 3;
}

package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 封面类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CoverType {
    /**
     * 封面类型
     * - 0：静态封面
     */
    int STATIC_IMG = 0;

    /**
     * 封面类型
     * - 1：GIF封面
     */
    int GIF_IMG = 1;
}

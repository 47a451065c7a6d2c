/*
 * Annotation type holding one compile-time String constant that names a statistics reporting
 * parameter.
 */
package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * boss统计参数说明
 */
@SuppressWarnings("UnusedDeclaration")
@Retention(RetentionPolicy.SOURCE)
public @interface NewsBossParam {
    String SUB_TYPE = "subType";//当前新闻的来源渠道类型
}

package com.tencent.news.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 带有@DpInt注解的int字段非dp为单位为错误
 */
@Retention(RetentionPolicy.CLASS)
public @interface DpInt {
}

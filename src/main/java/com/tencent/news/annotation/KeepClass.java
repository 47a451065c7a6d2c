package com.tencent.news.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标记的类会被编译器保留，不会被混淆
 */
@Retention(RetentionPolicy.CLASS)
public @interface KeepClass {
}

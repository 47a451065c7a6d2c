/*
 * Type annotation with SOURCE retention: the compiler drops it, so it never reaches class files.
 */
package com.tencent.news.qnrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface PagesConst {
}

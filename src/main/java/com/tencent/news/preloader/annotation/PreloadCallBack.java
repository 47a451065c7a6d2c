/*
 * Marks a preload method parameter, checked only as its first annotation, that receives a proxied
 * callback.
 */
package com.tencent.news.preloader.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PreloadCallBack {
}

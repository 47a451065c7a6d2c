/*
 * Source-retained string constants naming danmu load directions, so the annotation is gone after
 * compilation.
 */
package com.tencent.news.live.danmu.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DanmuLoadType {
    String prepare = "prepare";
    String forward = "forward";
    String backward = "backward";
}

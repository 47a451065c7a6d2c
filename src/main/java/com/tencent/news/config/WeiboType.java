/*
 * String constants matched against an entry's type value; SOURCE retention drops the annotation
 * after compilation, while the constants stay usable as plain values.
 */
package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 微博条目的type取值
 */
@Retention(RetentionPolicy.SOURCE)
public @interface WeiboType {
    String summaryWb     = "8";
    String dianPing      = "6";
    String poetryPicText = "14";  // 古诗图文
    String poetryVideo   = "15";  // 古诗视频
    String question      = "16";
    String answer        = "17";
}

/*
 * Marks an exposure identifier at source level only and holds the one extra-action key string.
 */
package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ExposureID {

    public static final String EXTRA_ACTION = "boss_news_extra_action";
}

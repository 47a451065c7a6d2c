/*
 * Source-only annotation holding two lowercase string constants, latest and selection, for article
 * origin values.
 */
package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ArticleFrom {
    public static final String LATEST = "latest";
    public static final String SELECTION = "selection";
}

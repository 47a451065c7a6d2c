/*
 * Annotation type that only holds two string constants, DEFAULT being "top".
 */
package com.tencent.news.negativescreen.api;

public @interface SearchPageHttpParamFrom {
    public static final String DEFAULT = "top";
    public static final String TL_TOP_WORD = "topWords";
}

/*
 * Source-only int constants naming where the vertical video page was opened from.
 */
package com.tencent.news.kkvideo.shortvideo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VerticalVideoScene {
    int DEFAULT_FROM = -1;
    int DETAIL_PAGE = 1;
    int TAB_PAGE = 2;
}

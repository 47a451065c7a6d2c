/*
 * Source-retained annotation grouping the string constants that tag how a detail view was entered,
 * such as title, video or comment.
 */
package com.tencent.news.kkvideo.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EnterDetailFrom {
    String TITLE = "title";
    String VIDEO = "video";
    String COMMENT = "comment";
    String HOT_COMMENT = "hot_comment";
    String BLANK = "blank";
    String UNKNOWN = "";
}

/*
 * String constants naming three comment areas: detail, reply and bottom.
 */
package com.tencent.news.report.staytime;

public @interface CommentAreaType {
    String DETAIL = "detail";
    String REPLY = "reply";
    String BOTTOM = "bottom";
}

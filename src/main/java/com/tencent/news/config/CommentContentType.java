/*
 * String codes that tell an original comment apart from its first and second replies.
 */
package com.tencent.news.config;

public @interface CommentContentType {
    String FIRST_REPLY = "firstReply";   // 第一条回复
    String ORIGIN = "origin";            // 原始评论
     String SECOND_REPLY = "secondReply"; //第二条回复
}

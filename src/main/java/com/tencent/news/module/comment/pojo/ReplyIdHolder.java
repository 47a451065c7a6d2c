/*
 * Gives implementers, such as CommentGroup, one method that yields a reply id.
 */
package com.tencent.news.module.comment.pojo;

public interface ReplyIdHolder {

    String getReplyId();

}

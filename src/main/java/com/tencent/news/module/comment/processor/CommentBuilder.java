/*
 * Contract for turning a comment array, a requested type and a subtype into a CommentGroup.
 */
package com.tencent.news.module.comment.processor;

import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;

public interface CommentBuilder {

    CommentGroup createComment(Comment[] comments, int type, int subType);
}

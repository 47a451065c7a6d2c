/*
 * Contract for a listener that receives a result object, a comment, and a stop call.
 */
package com.tencent.news.rose;

import com.tencent.news.module.comment.pojo.Comment;

public interface RoseListener {
    void onResult(Object object);

    void onComment(Comment comment);

    void stop();
}

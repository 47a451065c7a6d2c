/*
 * Bundles a news id with its comments and their count into one object, filled once by the
 * constructor.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.Comment;

public class NewsDetailCommentSectionEvent {
    public Comment[] comment;
    public int commentCount;
    public String newsId;

    public NewsDetailCommentSectionEvent(String newsId, Comment[] comment, int commentCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18320, (short) 1);
        if (redirector != null) {
            // The redirector takes all arguments in one Object array, so the int count is boxed
            // first. On this path, the fields below are left unset.
            redirector.redirect((short) 1, new Object[]{this, newsId, comment, Integer.valueOf(commentCount)});
            return;
        }
        this.newsId = newsId;
        this.comment = comment;
        this.commentCount = commentCount;
    }
}

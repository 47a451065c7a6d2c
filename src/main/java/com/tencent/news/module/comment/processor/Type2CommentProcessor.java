/*
 * Converts requested type 2 into a CommentGroup whose type is 1, keeping the comments and subtype
 * as given.
 */
package com.tencent.news.module.comment.processor;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;

public class Type2CommentProcessor implements CommentBuilder {
    public Type2CommentProcessor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18581, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public CommentGroup createComment(Comment[] comments, int type, int subType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18581, (short) 2);
        if (redirector != null) {
            return (CommentGroup) redirector.redirect((short) 2,
                    new Object[]{this, comments, Integer.valueOf(type), Integer.valueOf(subType)});
        }
        // A null or zero-length array, or any type other than 2, returns null. So type 2 with one
        // comment yields a group of type 1, while asking for type 1 yields null from this builder.
        if (comments != null && comments.length > 0) {
            if (type == 2) {
                return new CommentGroup(1, comments, subType);
            }
        }
        return null;
    }
}

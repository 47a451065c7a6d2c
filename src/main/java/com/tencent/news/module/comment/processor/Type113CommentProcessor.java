/*
 * Wraps a non-empty comment array in a CommentGroup of type 113 when type 113 is requested, and
 * returns null otherwise.
 */
package com.tencent.news.module.comment.processor;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;

public class Type113CommentProcessor implements CommentBuilder {
    public Type113CommentProcessor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18579, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public CommentGroup createComment(Comment[] comments, int type, int subType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18579, (short) 2);
        if (redirector != null) {
            return (CommentGroup) redirector.redirect((short) 2,
                    new Object[]{this, comments, Integer.valueOf(type), Integer.valueOf(subType)});
        }
        // Both checks must pass. A null array, a zero-length array or any type other than 113
        // skips the constructor and falls to the null return, while subType is passed through as
        // given.
        if (comments != null && comments.length > 0) {
            if (type == 113) {
                return new CommentGroup(113, comments, subType);
            }
        }
        return null;
    }
}

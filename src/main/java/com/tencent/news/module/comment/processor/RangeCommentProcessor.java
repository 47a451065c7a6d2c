/*
 * Accepts requested types 24 through 27 and returns a CommentGroup that keeps the requested type
 * unchanged, unlike the builders that remap it.
 */
package com.tencent.news.module.comment.processor;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;

public class RangeCommentProcessor implements CommentBuilder {
    public RangeCommentProcessor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18578, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public CommentGroup createComment(Comment[] comments, int type, int subType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18578, (short) 2);
        if (redirector != null) {
            return (CommentGroup) redirector.redirect((short) 2,
                    new Object[]{this, comments, Integer.valueOf(type), Integer.valueOf(subType)});
        }
        if (comments != null && comments.length > 0) {
            // The four cases fall through to one return. Any other type, like a null or empty
            // array, ends at the final null; for example, type 26 with two comments gives a group
            // of type 26.
            switch (type) {
                case 24:
                case 25:
                case 26:
                case 27:
                    return new CommentGroup(type, comments, subType);
            }
        }
        return null;
    }
}

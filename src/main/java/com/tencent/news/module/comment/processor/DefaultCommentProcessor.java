/*
 * Builds a CommentGroup only when type 0 is requested, choosing the group's view type from whether
 * the last comment carries a picture. Any other type, or a null or empty array, yields null.
 */
package com.tencent.news.module.comment.processor;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.module.comment.utils.CommentHelper;

public class DefaultCommentProcessor implements CommentBuilder {

    public DefaultCommentProcessor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18587, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public CommentGroup createComment(Comment[] comments, int type, int subType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18587, (short) 2);
        if (redirector != null) {
            return (CommentGroup) redirector.redirect((short) 2,
                    new Object[]{this, comments, Integer.valueOf(type), Integer.valueOf(subType)});
        }
        if (comments != null && comments.length > 0) {
            if (type == 0) {
                // The picture check picks the base value: 101 if the last comment has a picture,
                // 100 otherwise. CommentHelper.getGroupViewType then refines it using the whole
                // array, and its result, not 0, becomes the group type.
                boolean hasPic = CommentHelper.hasPicInLast(comments);
                int viewType = CommentHelper.getGroupViewType(hasPic ?
                        101 : 100, comments);
                return new CommentGroup(viewType, comments, subType);
            }
        }
        return null;
    }
}

/*
 * Installs the predicate that LiveCommentFilter consults, so isCommentFiltered answers with
 * CommentViewHelper.isOwnComment for the given comment and user. Until registerCommentFilter runs,
 * LiveCommentFilter reports no comment as filtered; each later call replaces the filter with a new
 * instance.
 */
package com.tencent.news.live.bridge;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.live.LiveCommentFilter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.oauth.model.UserInfo;

public class LiveCommentBridge {
    public static void registerCommentFilter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6241, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
        } else {
            LiveCommentFilter.setFilter(new LiveCommentFilter.CommentFilter() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6240, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, (Object) this);
                    }
                }

                @Override
                public boolean filter(Comment comment, UserInfo userInfo) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6240, (short) 2);
                    // Without a redirector, a comment counts as filtered exactly when isOwnComment
                    // reports it as the user's own.
                    return redirector != null ? ((Boolean) redirector.redirect((short) 2, (Object) this, (Object) comment, (Object) userInfo)).booleanValue() : CommentViewHelper.isOwnComment(comment, userInfo);
                }
            });
        }
    }
}

/*
 * Holds one process-wide comment predicate in a static field and answers whether a comment is
 * filtered for a user. setFilter installs the predicate and isCommentFiltered reads it, returning
 * false until one is installed. Each method first asks PatchRedirectCenter for a redirector and,
 * when one exists, hands the call to it instead of running its own body.
 */
package com.tencent.news.live;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.oauth.model.UserInfo;

import javax.annotation.Nullable;

public class LiveCommentFilter {
    @Nullable
    public static CommentFilter filter;

    public static void setFilter(CommentFilter filter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23693, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) filter);
        } else {
            LiveCommentFilter.filter = filter;
        }
    }

    public static boolean isCommentFiltered(Comment comment, UserInfo userInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23693, (short) 3);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 3, (Object) comment, (Object) userInfo)).booleanValue();
        }
        // Read once into a local so the null check and the call use the same predicate, even if
        // setFilter replaces the field in between.
        CommentFilter currentFilter = filter;
        if (currentFilter == null) {
            return false;
        }
        return currentFilter.filter(comment, userInfo);
    }

    public interface CommentFilter {
        boolean filter(Comment comment, UserInfo userInfo);
    }
}

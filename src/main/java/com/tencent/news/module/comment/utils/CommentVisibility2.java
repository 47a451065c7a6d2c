package com.tencent.news.module.comment.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.shareprefrence.ForbiddenCommentStore;

public class CommentVisibility2 {
    /**
     * Hides the current user's own comment-weibo items, and items that are deleted, have a deleted
     * question, a forbidden id, or comment id "-1". A null item is never hidden.
     */
    public static boolean shouldHideComment(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26239, (short) 2);
        boolean z = true;
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, item);
        }
        // This check runs before the null check, so the item passed to these helpers can be null.
        if (GuestInfoUtils.isItemMyself(item) && ItemClassifier.isCommentWeiboStatus(item)) {
            return true;
        }
        if (item != null) {
            if (!item.isDeleteArticle() && !ItemClassifier.isQuestionDeleted(item) && !ForbiddenCommentStore.isForbidden(item.getId()) && !"-1".equals(item.getCommentid())) {
                z = false;
            }
        } else {
            z = false;
        }
        return z;
    }
}

/*
 * Decides whether a comment row responds to clicks. A comment qualifies when CommentActionHelper
 * deems it shareable for the item or when its comment type is 5, and the reply context is type 0,
 * 6 or 10. A patch redirector can replace the whole decision.
 */
package com.tencent.news.module.comment;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentActionHelper;

/**
 * 评论是否可以点击检测
 **/
public class CommentTypeChecker {

    /**
     * Needs a view; the comment is read whenever isShareable returns false.
     */
    public static boolean isCommentClickable(View view, Item item, Comment comment, int currentReplyType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18348, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, new Object[]{view, item, comment, Integer.valueOf(currentReplyType)});
        }
        // Without a view nothing is clickable, whatever the comment is.
        if (view == null) return false;

        boolean shareable = CommentActionHelper.isShareable(item, comment) ||
                comment.getCommentType() == 5;
        if (!shareable) return false;
        // Example: a type 5 comment gives true with reply type 6 and false with reply type 3,
        // because 3 is not in the accepted set {0, 6, 10}.
        return currentReplyType == 6 || currentReplyType == 0
                || currentReplyType == 10;
    }
}

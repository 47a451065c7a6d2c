/*
 * Visibility rules for the comment UI: one method shows or hides an icon and its label together,
 * the other decides from an Item whether its comment area should be hidden. The two methods share
 * no state, and each first defers to a patch redirector under its own id.
 */
package com.tencent.news.module.comment.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.shareprefrence.ForbiddenCommentStore;

/**
 * 同时切换图标和文字的显隐。
 */
public class CommentVisibility {
    public static void setViewsVisible(ImageView image, TextView textview, boolean isVisible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18630, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{image, textview, Boolean.valueOf(isVisible)});
            return;
        }
        // Hiding uses INVISIBLE, so both views keep their layout space; a null view is skipped.
        if (!isVisible) {
            if (textview != null) {
                textview.setVisibility(View.INVISIBLE);
            }
            if (image != null) {
                image.setVisibility(View.INVISIBLE);
            }
        } else {
            if (textview != null) {
                textview.setVisibility(View.VISIBLE);
            }
            if (image != null) {
                image.setVisibility(View.VISIBLE);
            }
        }
    }

    public static boolean shouldHideComment(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26239, (short) 2);
        boolean z = true;
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, item);
        }
        // An item of one's own in comment-weibo status is hidden, a check made before item is
        // tested for null.
        if (GuestInfoUtils.isItemMyself(item) && ItemClassifier.isCommentWeiboStatus(item)) {
            return true;
        }
        // Otherwise a non-null item is hidden when its article is deleted, its question is
        // deleted, its id is in the forbidden-comment store, or its comment id is "-1"; a null
        // item is not hidden.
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

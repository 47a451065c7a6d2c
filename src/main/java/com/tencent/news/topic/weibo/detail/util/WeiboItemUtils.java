/*
 * Helpers for classifying and sizing weibo items. isDisplayableWeibo filters out unpublished
 * weibos and comment weibos whose first comment is virtual or failed to publish. isPendingWeibo
 * tests audit state and isUnpublishedWeibo tests publish state. The two image-size methods derive
 * nine-grid cell sizes from the screen width. Every method defers to a registered redirector, and
 * the two report methods have no body beyond that check.
 */
package com.tencent.news.topic.weibo.detail.util;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.questions.view.NineGridLayout;
import com.tencent.news.topic.pubweibo.utils.PubWeiboUtil;
import com.tencent.news.ui.component.DimenIds;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;

public class WeiboItemUtils {
    /**
     * Checks in order: null, unpublished, then two checks on the first comment that apply only to
     * comment weibos. Any hit returns false; an ordinary published weibo returns true.
     */
    public static boolean isDisplayableWeibo(Item item) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5491, (short) 5);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 5, item)).booleanValue();
        }
        if (item == null) {
            return false;
        }
        if (isUnpublishedWeibo(item)) {
            return false;
        }
        if (item.isCommentWeiBo() && Comment.isVirtualComment(item.getFirstComment())) {
            return false;
        }
        return (item.isCommentWeiBo() && Comment.isErrorPublish(item.getFirstComment())) ? false : true;
    }

    public static int getLargeImageSize() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5491, (short) 6);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 6)).intValue();
        }
        // Twice the small cell, computed from the float before truncation. Example: a usable width
        // of 1000 gives cells of 333.33, so the small size is 333 and the large is 666 (666.67
        // truncated). The result is not twice the small size plus a gap.
        return (int) (((ScreenUtils.getScreenWidth() - (DimenUtils.getDimens(DimenIds.weiboHorizontalPadding) * 2)) - (NineGridLayout.GAP * 2)) / 3.0f * 2.0f);
    }

    public static int getSmallImageSize() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5491, (short) 7);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 7)).intValue();
        }
        // One third of the screen width after removing both horizontal paddings and the two gaps
        // between three grid columns, truncated by the int cast. Example: 1080 - 2*30 - 2*6 =
        // 1008, giving 336.
        return (int) (((ScreenUtils.getScreenWidth() - (DimenUtils.getDimens(DimenIds.weiboHorizontalPadding) * 2)) - (NineGridLayout.GAP * 2)) / 3.0f);
    }

    public static boolean isPendingWeibo(Item item) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5491, (short) 3);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 3, item)).booleanValue();
        }
        // True only for a weibo that has not been audited yet; null and non-weibo items give
        // false.
        return item != null && item.isWeiBo() && !item.isWeiBoAudited();
    }

    public static boolean isUnpublishedWeibo(Item item) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5491, (short) 4);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 4, (Object) item)).booleanValue();
        }
        // Publish state comes from PubWeiboUtil.isPublished; non-weibo items never count as
        // unpublished.
        return item != null && item.isWeiBo() && !PubWeiboUtil.isPublished(item);
    }

    /**
     * Without a registered redirector this call has no effect; the same holds for reportError.
     */
    public static void reportEvent(String str) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5491, (short) 9);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 9, (Object) str);
        }
    }

    public static void reportError(String str) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5491, (short) 10);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 10, (Object) str);
        }
    }
}

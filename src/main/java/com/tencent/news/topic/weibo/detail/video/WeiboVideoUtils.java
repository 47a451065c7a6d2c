/*
 * Predicates for video weibos. isVideoWeibo accepts an item if any of three list-item classes
 * recognizes it as a video weibo. isVerticalVideoWeibo narrows that to vertical videos, and
 * isPendingWeiboVideo tests only audit state. Each method defers to a registered redirector.
 */
package com.tencent.news.topic.weibo.detail.video;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.weibo.detail.video.view.WeiboBigVideoListItem;
import com.tencent.news.topic.weibo.detail.video.view.WeiboVideoItemView;
import com.tencent.news.ui.listitem.type.SpecialPicListItemView;

public class WeiboVideoUtils {
    public static boolean isPendingWeiboVideo(Item item) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5493, (short) 5);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 5, (Object) item)).booleanValue();
        }
        // Same condition as WeiboItemUtils.isPendingWeibo; it does not check that the item is a
        // video.
        return item != null && item.isWeiBo() && !item.isWeiBoAudited();
    }

    public static boolean isVideoWeibo(Item item) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5493, (short) 6);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 6, (Object) item)).booleanValue();
        }
        if (item == null) {
            return false;
        }
        // Short-circuits at the first class that matches. WeiboVideoItemView's check delegates to
        // ItemClassifier.isWeiboVideo.
        return WeiboBigVideoListItem.isVideoWeiboItem(item) || WeiboVideoItemView.isVideoWeiboItem(item) || SpecialPicListItemView.isVideoWeiboItem(item);
    }

    public static boolean isVerticalVideoWeibo(Item item) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5493, (short) 7);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 7, (Object) item)).booleanValue();
        }
        if (item == null) {
            return false;
        }
        // The item's vertical-video flag alone is not enough: the item must also pass
        // isVideoWeibo.
        return isVideoWeibo(item) && item.isVerticalVideo();
    }
}

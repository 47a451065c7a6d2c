/*
 * Builds a page share object for a ShareData by choosing a link and pairing it with the content,
 * title and first image, each taken from ShareUtil with the value 128. The link is tried first
 * from the item's common share URL, then from the item's own URL, then from the detail's URL. If
 * every source is empty, a tip is shown and null is returned.
 */
package com.tencent.news.share.creator;

import android.text.TextUtils;

import com.tencent.news.share.content.PageShareObj;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.utils.ShareUrlParameterAttacher;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.utils.tip.ToastHelper2;

public class PageShareCreator {

    public static ShareContentObj createPageShareObj(ShareData shareData) {

        String url = getNewsShareUrl(shareData);
        if (TextUtils.isEmpty(url)) {
            url = getFallbackUrl(shareData);
        }
        if (TextUtils.isEmpty(url)) {
            ToastHelper2.getInstance().showTip("分享链接不存在");
            return null;
        }

        return new PageShareObj(ShareUtil.getShareContent(shareData, 128),
                ShareUtil.getShareTitle(shareData, 128),
                url,
                new String[]{ShareUtil.getFirstShareImageUrl(shareData, 128)});
    }

    public static String getNewsShareUrl(ShareData shareData) {
        // A null shareData or null item yields "" rather than null, so the caller's isEmpty check
        // moves on to getFallbackUrl.
        return shareData == null || shareData.newsItem == null ? ""
                : shareData.newsItem.getCommonShareUrl(shareData.pageJumpType, shareData.channelId, new ShareUrlParameterAttacher());
    }

    public static String getFallbackUrl(ShareData shareData) {
        if (shareData == null) {
            return "";
        }
        if (shareData.newsItem != null && !TextUtils.isEmpty(shareData.newsItem.getUrl())) {
            return shareData.newsItem.getUrl();
        }
        if (shareData.newsDetail != null) {
            return shareData.newsDetail.url;
        }
        return "";
    }
}

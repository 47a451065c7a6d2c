/*
 * Decides what object a WeChat share hands over. createShareContent checks in order for a pending
 * bitmap from the BitmapHolder service, which is shared as an image file, then a channel-specific
 * object from ShareContentHelper, then a mini program share, then a text or page share, and
 * finally a video page share. Titles, descriptions and thumbnails are fetched with the value 16.
 * The link comes from getWebpageUrl, which adds share params and a shareto=wx query parameter.
 */
package com.tencent.news.share.creator;

import android.text.TextUtils;

import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rose.BitmapHolder;
import com.tencent.news.share.ShareIconIds;
import com.tencent.news.share.channel.WeChatShareChannel2;
import com.tencent.news.share.content.ImageShareObj;
import com.tencent.news.share.content.PageShareObj;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.content.TextShareObj;
import com.tencent.news.share.content.VideoPageShareObj;
import com.tencent.news.share.entry.WeixinShareEntry;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.utils.ShareContentHelper;
import com.tencent.news.share.utils.ShareUrlParameterAttacher;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.utils.GuestConstants;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.UrlUtils;
import com.tencent.news.utils.tip.ToastHelper2;

public class ShareContentCreator {

    public ShareContentObj createShareContent(ShareData shareData) {
        // 有待分享的图片时直接分享图片
        BitmapHolder imageHolder = Services.get(BitmapHolder.class);
        // The bitmap check runs before the null check on shareData, so an image share is returned
        // even when shareData is null.
        if (imageHolder != null && imageHolder.getBitmap() != null) {
            return new ImageShareObj(StoragePaths.doPngPath);
        }

        if (shareData == null) {
            return null;
        }

        // Content already registered for WeChatShareChannel2 takes precedence over everything
        // built below.
        ShareContentObj obj = ShareContentHelper.getChannelContent(shareData, WeChatShareChannel2.class);
        if (obj != null) {
            return obj;
        }

        String title = ShareUtil.getShareTitle(shareData, 16);
        String desc = ShareUtil.getShareContent(shareData, 16);
        String[] imgUrls = getShareThumbnails(shareData, 16);
        Item newsItem = shareData.newsItem;
        String webUrl = getWebpageUrl(shareData, "wx");
        boolean isMiniPrg = WeixinShareEntry.canShareAsMiniProgram(newsItem);
        // isVideoType requires a news item; a video item still gets a text or page share when the
        // remote switch disables video sharing with an icon.
        boolean isVideoType = newsItem != null && shareData.isVideoShareType();

        if (isMiniPrg) {
            return MiniProgShareCreator.createMiniProgShareObj(shareData, desc, title, webUrl);
        } else if (!isVideoType || RemoteValueConfig.isShareVideoWithIconDisabled()) {
            // Text and page shares need a link; an empty one logs, shows a failure tip and yields
            // null. The mini program and video branches do not run this check.
            if (TextUtils.isEmpty(webUrl)) {
                ToastHelper2.getInstance().logAndShow("ShareDialog", "微信分享失败，webpageUrl为空", true);
                return null;
            }
            // With no description only the link is sent as text; otherwise a page share carries
            // the icon picked by getDefaultIconResId.
            if (TextUtils.isEmpty(desc)) {
                return new TextShareObj(webUrl);
            } else {
                PageShareObj pageShareObj = new PageShareObj(desc, title, webUrl, imgUrls);
                pageShareObj.defaultIconResId = getDefaultIconResId(newsItem);
                return pageShareObj;
            }
        } else {
            return createVideoShareObj(desc, title, imgUrls, webUrl, getDefaultIconResId(newsItem));
        }
    }

    /**
     * Returns ShareUtil's image URLs, replaced by the item's getThumbnails_qqnews array when
     * ShareUtil gives none or exactly one entry equal to GuestConstants.guestUrl. The replacement
     * is used only if its first entry is non-empty; otherwise the original result, which may be
     * null, is returned.
     */
    public String[] getShareThumbnails(ShareData shareData, int condition) {
        String[] imgUrls;
        boolean needSetDefaultImg = false;

        BaseItem newsItem = null;
        if (shareData != null) {
            newsItem = shareData.newsItem;
        }

        imgUrls = ShareUtil.getShareImageUrls(shareData, condition);
        if (imgUrls != null && imgUrls.length == 1 && GuestConstants.guestUrl.equals(imgUrls[0])) {
            needSetDefaultImg = true;
        }

        /*
         * 如果imgUrls没有获取到或只有默认图，会使用newsItem的缩略图
         */
        if (CollectionUtils.isEmptyArray(imgUrls) || needSetDefaultImg) {
            String[] defaultUrls = null;
            if (newsItem != null) {
                defaultUrls = newsItem.getThumbnails_qqnews();
            }
            if (defaultUrls != null && defaultUrls.length > 0 && !TextUtils.isEmpty(defaultUrls[0])) {
                imgUrls = defaultUrls;
            }
        }
        return imgUrls;
    }

    public VideoPageShareObj createVideoShareObj(String title, String content, String[] imgUrls, String webUrl, int defaultIconResId) {
        VideoPageShareObj obj = new VideoPageShareObj(title, content, webUrl, imgUrls);
        obj.defaultIconResId = defaultIconResId;
        return obj;
    }

    /**
     * Article type "9" maps to one icon and "11" or "13" to another; any other type, or a null
     * item, gets the default share image.
     */
    public int getDefaultIconResId(Item newsItem) {
        if (newsItem == null) {
            return ShareIconIds.defaultShareImage;
        }
        if ("9".equals(newsItem.getArticletype())) {
            return ShareIconIds.ARTICLE_TYPE_9_ICON;
        }
        if ("11".equals(newsItem.getArticletype()) || "13".equals(newsItem.getArticletype())) {
            return ShareIconIds.ARTICLE_TYPE_11_13_ICON;
        }
        return ShareIconIds.defaultShareImage;
    }

    /**
     * shareData is dereferenced without a null check, so callers must pass a non-null value. A
     * null item gives "", which appendShareTo then returns as "".
     */
    public String getWebpageUrl(ShareData shareData, String target) {
        Item newsItem = shareData.newsItem;
        String webpageUrl = newsItem == null ? "" : newsItem.getCommonShareUrl(shareData.pageJumpType, shareData.channelId, new ShareUrlParameterAttacher());
        webpageUrl = ShareUtil.appendShareParams(webpageUrl, newsItem);
        return appendShareTo(webpageUrl, newsItem, target);
    }

    public final String appendShareTo(String webpageUrl, Item newsItem, String api) {
        // A null, empty or whitespace-only URL returns "", so no query parameter is appended to an
        // empty link. A non-empty api is added as the shareto parameter; an empty api leaves the
        // URL unchanged.
        if (webpageUrl == null || webpageUrl.trim().length() == 0) {
            return "";
        }

        if (!StringUtil.isEmpty(api)) {
            webpageUrl = UrlUtils.appendQueryParam(webpageUrl, "shareto", api);
        }
        return webpageUrl;
    }
}

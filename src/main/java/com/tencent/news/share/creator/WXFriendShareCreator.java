/*
 * Builds WeChat share content, choosing one form by priority: an image of the held bitmap, content
 * registered for the WeChat channel, a video object, a plain text object carrying the URL, or a
 * page object. getShareTitle is also used by the read-list subclass and derives the title from the
 * item's extra text, long title and hot-spot formatting. Both methods defer to a registered
 * PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.share.creator;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rose.BitmapHolder;
import com.tencent.news.share.channel.WeChatShareChannel;
import com.tencent.news.share.content.ImageShareObj;
import com.tencent.news.share.content.PageShareObj;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.content.TextShareObj;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.utils.ShareContentHelper;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.Locale;

public class WXFriendShareCreator extends ShareContentCreator {
    public WXFriendShareCreator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28891, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public ShareContentObj createShareContent(ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28891, (short) 2);
        if (redirector != null) {
            return (ShareContentObj) redirector.redirect((short) 2, this, shareData);
        }
        BitmapHolder doodleService = Services.get(BitmapHolder.class);
        // A held bitmap wins over everything, even a null shareData, and is shared as the file at
        // StoragePaths.doPngPath.
        if (doodleService != null && doodleService.getBitmap() != null) {
            return new ImageShareObj(StoragePaths.doPngPath);
        }
        if (shareData == null) {
            return null;
        }
        ShareContentObj customShareObj = ShareContentHelper.getChannelContent(shareData, WeChatShareChannel.class);
        if (customShareObj != null) {
            return customShareObj;
        }
        String summary = ShareUtil.getShareSummary(shareData, 8);
        // The summary is computed first because getShareTitle may merge it into the title for
        // hot-spot items.
        String title = getShareTitle(shareData, summary);
        String[] imageUrls = getShareThumbnails(shareData, 8);
        String webpageUrl = getWebpageUrl(shareData, "moments");
        Item item = shareData.newsItem;
        // Video shares are created before the URL check, so they are not rejected here for an
        // empty webpageUrl; a remote switch can turn this path off.
        if ((item != null && shareData.isVideoShareType()) && !RemoteValueConfig.isShareVideoWithIconDisabled()) {
            return createVideoShareObj(title, summary, imageUrls, webpageUrl, getDefaultIconResId(item));
        }
        // For every other form an empty URL ends the share with a logged tip and null.
        if (TextUtils.isEmpty(webpageUrl)) {
            ToastHelper2.getInstance().logAndShow("ShareDialog", "微信分享失败，webpageUrl为空", true);
            return null;
        }
        // Without a title only the URL is shared, as text.
        if (TextUtils.isEmpty(title)) {
            return new TextShareObj(webpageUrl);
        }
        PageShareObj pageShareObj = new PageShareObj(title, summary, webpageUrl, imageUrls);
        pageShareObj.defaultIconResId = getDefaultIconResId(item);
        return pageShareObj;
    }

    /**
     * Without a newsItem in shareData an empty title is returned.
     */
    public String getShareTitle(ShareData shareData, String summary) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28891, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this, shareData, summary);
        }
        // shareData must be non-null; without an item the title comes straight from ShareUtil with
        // the same argument 8 used below.
        Item item = shareData.newsItem;
        if (item == null) {
            return ShareUtil.getShareTitle(shareData, 8);
        }
        // Text stored in the item's extra data wins over the standard share title; a value that is
        // not a String is ignored.
        Object extraData = item.getExtraData("wx_friend_share_text");
        String string = extraData instanceof String ? (String) extraData : "";
        if (string.isEmpty()) {
            string = ShareUtil.getShareTitle(shareData, 8);
        }
        // For hot-spot items with a summary, the remote pattern is filled with the title and then
        // the summary; a malformed pattern leaves the title unchanged because every Throwable is
        // swallowed.
        if (ItemStaticMethod.isHotSpotNews(item) && !StringUtil.isEmpty(summary)) {
            try {
                string = String.format(Locale.CHINA, RemoteValueConfig.getHotspotShareSeparator(), string, summary);
            } catch (Throwable ignored) {
            }
        }
        // A long title other than the empty string overrides all of the above, including the
        // hot-spot formatting.
        return !"".equals(item.getLongTitle()) ? item.getLongTitle() : string;
    }
}

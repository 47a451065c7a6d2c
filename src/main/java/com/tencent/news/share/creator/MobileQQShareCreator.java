/*
 * Builds the content objects for sharing to mobile QQ: an image share from an explicit path or,
 * failing that, from the bitmap held by the BitmapHolder service, and a page share assembled from
 * a ShareData's item. Both builders write the chosen image into the static
 * QqShareEntry.localImagePath, so that shared field reflects the most recent build. Each method
 * first asks PatchRedirectCenter for a redirector under its own id and, if one exists, returns
 * whatever it produces instead of running the body.
 */
package com.tencent.news.share.creator;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.data.ItemDataHelper;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rose.BitmapHolder;
import com.tencent.news.share.channel.MobileQQShareChannel;
import com.tencent.news.share.content.ImageShareObj;
import com.tencent.news.share.content.PageShareObj;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.entry.QqShareEntry;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.utils.ShareContentHelper;
import com.tencent.news.share.utils.ShareUrlParameterAttacher;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.io.StoragePaths;

public class MobileQQShareCreator {
    @Nullable
    public static ImageShareObj buildImageShareObj(String imagePath) {
        boolean hasBitmap = true;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28888, (short) 2);
        if (redirector != null) {
            return (ImageShareObj) redirector.redirect((short) 2, imagePath);
        }
        // A null, empty or whitespace-only path such as "  " counts as no path.
        boolean hasImagePath = (imagePath == null || imagePath.trim().length() <= 0) ? false : true;
        BitmapHolder doodleService = Services.get(BitmapHolder.class);
        if (doodleService == null || doodleService.getBitmap() == null) {
            hasBitmap = false;
        }
        // Returns null only when there is neither an explicit path nor a held bitmap; when both
        // exist, the explicit path wins.
        if (!hasImagePath && !hasBitmap) {
            return null;
        }
        if (hasImagePath) {
            // The finish broadcast goes out only for an explicit path; the bitmap branch sends
            // none.
            LocalBroadcastManager.getInstance(AppUtil.getAppContext())
                    .sendBroadcast(new Intent("finish_doodle_action"));
        } else {
            // No explicit image: share the doodle picture saved on disk
            imagePath = StoragePaths.doPngPath;
        }
        // Side effect on shared static state, made only when a non-null object is returned.
        QqShareEntry.localImagePath = imagePath;
        return new ImageShareObj(imagePath);
    }

    @Nullable
    public static ShareContentObj buildPageShareObj(ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28888, (short) 3);
        if (redirector != null) {
            return (ShareContentObj) redirector.redirect((short) 3, shareData);
        }
        String shareImageUrl = null;
        if (shareData == null) {
            LogUtil.e("MobileQQShareError", "ShareData is null!");
            return null;
        }
        // Content registered for the QQ channel replaces everything built below, including the
        // localImagePath update.
        ShareContentObj customShareObj = ShareContentHelper.getChannelContent(shareData, MobileQQShareChannel.class);
        if (customShareObj != null) {
            return customShareObj;
        }
        Item item = shareData.newsItem;
        String pageJumpType = shareData.pageJumpType;
        String imageUrl = ShareUtil.getFirstShareImageUrl(shareData, 64);
        // Assigned before the item check, so localImagePath changes even when this method then
        // returns null.
        QqShareEntry.localImagePath = imageUrl;
        if (item == null) {
            LogUtil.e("MobileQQShareError", "ShareNewsItem is null!");
            return null;
        }
        String shareUrl = ShareUtil.appendShareParams(item.getCommonShareUrl(pageJumpType, shareData.channelId, new ShareUrlParameterAttacher()), item);
        String title = ShareUtil.getShareTitle(shareData, 64);
        // An empty title falls back to the share URL, so the page always carries some title text.
        if (TextUtils.isEmpty(title)) {
            title = shareUrl;
        }
        String summary = ShareUtil.getShareSummary(shareData, 64);
        // A non-blank summary is trimmed; otherwise a fixed default summary is used unless the
        // item is an advert, a rose-live item or matched by isArticleType575, in which case the
        // null or blank summary is passed on as it is.
        if (summary != null && summary.trim().length() > 0) {
            summary = summary.trim();
        } else if (!shareData.newsItem.isAdvert() && !shareData.newsItem.isRoseLive() && !ItemClassifier.isArticleType575(shareData.newsItem)) {
            summary = "你的关心 关系世界";
        }
        // An empty image URL leaves shareImageUrl null, so the image array always holds exactly
        // one entry, possibly null.
        if (imageUrl != null && imageUrl.length() > 0) {
            shareImageUrl = imageUrl;
        }
        return new PageShareObj(title, summary, shareUrl, new String[]{shareImageUrl});
    }
}

/*
 * Collects what a Sina Weibo share needs from a ShareData and turns it into a WeiboShareObj. The
 * constructor computes URL, summary, title and the combined share text once and stores them in
 * public fields; buildWeiboShareObj later reads those fields and resolves the image only at build
 * time through getBitmapUrl, which prefers a local image over a cached network one. Channel
 * content registered for Sina replaces the built object. Each method defers to a registered
 * PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.share.creator;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ShareDoc;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rose.BitmapHolder;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.content.WeiboShareObj;
import com.tencent.news.share.entry.ShareSwitch;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.sina.SinaShareChannel;
import com.tencent.news.share.utils.ShareContentHelper;
import com.tencent.news.share.utils.ShareUrlParameterAttacher;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.text.StringUtil;

public class WeiboShareCreator {
    public Context context;
    public String imagePath;
    public Item newsItem;
    public ShareData shareData;
    public String shareSummary;
    /**
     * Title, URL and a fixed suffix joined without a separator; it is not recomputed if shareTitle
     * or shareUrl are changed later.
     */
    public String shareText;
    public String shareTitle;
    public String shareUrl;

    /**
     * shareData and its newsItem must be non-null, since both are dereferenced here; when a
     * redirector handles construction, this body sets none of the fields.
     */
    public WeiboShareCreator(Context context, ShareData shareData, String imagePath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28890, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, shareData, imagePath);
            return;
        }
        this.shareText = "";
        this.context = context;
        this.shareData = shareData;
        this.imagePath = imagePath;
        this.newsItem = shareData.newsItem;
        LogUtil.info("sharedialog_sinaweibo", "新浪微博分享 title=" + this.newsItem.getTitle() + " id=" + this.newsItem.getId());
        this.shareUrl = this.newsItem.getCommonShareUrl(this.shareData.pageJumpType, this.shareData.channelId, new ShareUrlParameterAttacher());
        this.shareSummary = ShareUtil.getShareSummary(this.shareData, 32);
        // getShareTitle reads newsItem and shareData, so it must run after they are assigned, and
        // shareText needs both title and URL, so it comes last.
        this.shareTitle = getShareTitle();
        this.shareText = this.shareTitle + this.shareUrl + " 来自@示例资讯";
    }

    public final String getBitmapUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28890, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // Returns null whenever the image-share switch is off, regardless of any local image.
        if (!ShareSwitch.isImageShareEnabled()) {
            return null;
        }
        BitmapHolder doodleService = Services.get(BitmapHolder.class);
        // A local image, explicit or from the held bitmap, takes priority; getImagePath repeats
        // the same test to pick between the two.
        if (!TextUtils.isEmpty(this.imagePath) || (doodleService != null && doodleService.getBitmap() != null)) {
            return getImagePath();
        }
        // Network image is used only for items without a video
        if (TextUtils.isEmpty(getVideoVid())) {
            return getNetImageUrl();
        }
        return null;
    }

    @Nullable
    public final String getImagePath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28890, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // An explicit imagePath wins and triggers the finish broadcast through the stored context;
        // otherwise the held bitmap's file path is used, and null results when neither exists.
        String str = null;
        BitmapHolder doodleService = Services.get(BitmapHolder.class);
        if (!TextUtils.isEmpty(this.imagePath)) {
            str = this.imagePath;
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("finish_doodle_action"));
        } else if (doodleService != null && doodleService.getBitmap() != null) {
            str = StoragePaths.doPngPath;
        }
        return str;
    }

    public final String getShareTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28890, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // The item must have a share doc; its Weibo-specific title is preferred, and an empty one
        // falls back to the generic share title with argument 32.
        ShareDoc.Info info = this.newsItem.getShareDoc().shareDataToWeibo;
        String shareTitle = info != null ? info.getShareTitle() : "";
        if (StringUtil.isEmpty(shareTitle)) {
            shareTitle = ShareUtil.getShareTitle(this.shareData, 32);
        }
        return shareTitle;
    }

    public final String getVideoVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28890, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return this.newsItem.getVideoVid();
    }

    @Nullable
    public final String getNetImageUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28890, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        // The Weibo image URL is resolved to its locally cached file through the Fresco cache paths.
        return ImageCachePaths.findFirstLocalImagePath(new String[]{ShareUtil.getFirstShareImageUrl(this.shareData, 32)});
    }

    public WeiboShareObj buildWeiboShareObj() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28890, (short) 4);
        if (redirector != null) {
            return (WeiboShareObj) redirector.redirect((short) 4, this);
        }
        // Registered Sina channel content must be a WeiboShareObj, or this cast throws
        // ClassCastException.
        ShareContentObj customShareObj = ShareContentHelper.getChannelContent(this.shareData, SinaShareChannel.class);
        if (customShareObj != null) {
            return (WeiboShareObj) customShareObj;
        }
        // Text fields are read as stored at construction, while the image path is looked up now.
        return new WeiboShareObj(this.shareTitle, this.shareText, this.shareSummary, this.shareUrl, getBitmapUrl());
    }
}

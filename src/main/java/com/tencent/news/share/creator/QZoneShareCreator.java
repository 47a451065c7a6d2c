/*
 * Builds the page share object for QZone from a ShareData, with its images chosen by getImageUrls.
 * buildShareObj returns channel-specific content when some is registered, otherwise assembles
 * title, summary and URL from the item and attaches the image list. Both methods defer to a
 * registered PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.share.creator;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rose.BitmapHolder;
import com.tencent.news.share.channel.QZoneShareChannel;
import com.tencent.news.share.content.PageShareObj;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.utils.ShareContentHelper;
import com.tencent.news.share.utils.ShareUrlParameterAttacher;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.tip.ToastHelper2;

import java.io.File;
import java.util.ArrayList;

public class QZoneShareCreator {

    public static ShareContentObj buildShareObj(ShareData shareData, String imagePath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28889, (short) 2);
        if (redirector != null) {
            return (ShareContentObj) redirector.redirect((short) 2, shareData, imagePath);
        }
        if (shareData == null) {
            LogUtil.e("QZoneShareError", "ShareData is null!");
            return null;
        }
        // Registered QZone channel content short-circuits the rest, so imagePath is then ignored.
        ShareContentObj customShareObj = ShareContentHelper.getChannelContent(shareData, QZoneShareChannel.class);
        if (customShareObj != null) {
            return customShareObj;
        }
        Item item = shareData.newsItem;
        if (item == null) {
            LogUtil.e("QZoneShareError", "ShareData is null!");
            return null;
        }
        String summary = ShareUtil.getShareSummary(shareData);
        String shareUrl = ShareUtil.appendShareParams(ShareUtil.getShareUrl(item, shareData.pageJumpType, shareData.channelId, new ShareUrlParameterAttacher()), item);
        String title = ShareUtil.getShareTitle(shareData, 4);
        // An empty title is replaced by the share URL.
        if (TextUtils.isEmpty(title)) {
            title = shareUrl;
        }
        ArrayList<String> imageUrls = getImageUrls(shareData, imagePath);
        // The image array is empty when getImageUrls found no file to share.
        return new PageShareObj(title, summary, shareUrl, imageUrls.toArray(new String[0]));
    }

    /**
     * Picks at most one image, by priority: the explicit imagePath; else, if a bitmap is held, the
     * file at StoragePaths.doPngPath; else the first share image URL of the data. For example, a
     * held bitmap whose file is missing yields an empty list plus a tip, not a fallback to the
     * data's image.
     */
    public static ArrayList<String> getImageUrls(ShareData shareData, String imagePath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28889, (short) 3);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 3, shareData, imagePath);
        }
        ArrayList<String> arrayList = new ArrayList<>();
        BitmapHolder doodleService = Services.get(BitmapHolder.class);
        if (!TextUtils.isEmpty(imagePath)) {
            arrayList.add(imagePath);
        } else if (doodleService != null && doodleService.getBitmap() != null) {
            // The held bitmap is shared only through its saved file, so the file must exist on
            // disk.
            if (new File(StoragePaths.doPngPath).exists()) {
                arrayList.add(StoragePaths.doPngPath);
            } else {
                ToastHelper2.getInstance().showTip("图片不存在");
            }
        } else {
            // The returned URL is added without any emptiness check.
            arrayList.add(ShareUtil.getFirstShareImageUrl(shareData, 4));
        }
        return arrayList;
    }
}

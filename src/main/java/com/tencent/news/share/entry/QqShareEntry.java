/*
 * Starts QQ friend shares and reports their result. shareNews and shareImage build a share object
 * through MobileQQShareCreator and pass it to shareContent, which records the share, stores the
 * ShareData in the static field and routes to "/share/qq". shareToQqFriends is then called with
 * the outcome. On success it reads the stored data and localImagePath to show the integral task
 * dialog, send a "qqfriends" share command with extra fields, update the local count, notify
 * ShareItemCallback and post a ("qq", item id) StringPair. On failure it only shows a failure tip.
 */
package com.tencent.news.share.entry;

import android.content.Context;

import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareItemCallback;
import com.tencent.news.share.ShareHistoryPrefs;
import com.tencent.news.share.ShareStrings;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.creator.MobileQQShareCreator;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.utils.ShareUinUtils;
import com.tencent.news.share.utils.ShareLocalCountUtilKt;
import com.tencent.news.share.utils.StringPair;
import com.tencent.news.share.weixin.ShareRequestHelper;
import com.tencent.news.utils.io.CacheDirs;
import com.tencent.news.ui.integral.IntegralTaskApi;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;

import java.util.HashMap;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action0;

public class QqShareEntry {

    /**
     * Latest data passed to shareContent, possibly null for image shares; shareToQqFriends reads
     * whatever the last call stored.
     */
    public static ShareData shareData;

    /**
     * Read by shareToQqFriends and used as the reported image URL only when it starts with "http"
     * in any letter case; it is not assigned within this class.
     */
    public static String localImagePath;

    public static void startShareActivity(Context context, ShareContentObj obj) {
        if (context != null) {
            ShareLocalCountUtilKt.applyWhenPreAddEnabled(shareData);
            QNRouter.build(context, "/share/qq")
                    .withExtra("share_data_shareobj", obj)
                    .navigate();
        }
    }

    public static void shareToQqFriends(boolean result) {
        if (result) {
            Item item = shareData == null ? null : shareData.newsItem;
            String chlid = shareData == null ? null : shareData.channelId;
            final String text = getDefaultShareText(item);

            Services.call(IntegralTaskApi.class).showTaskDialog(item, new Action0() {
                @Override
                public void call() {
                    ToastHelper2.getInstance().showTip(text);
                }
            }, ShareUinUtils.getCommentOrShareUin(shareData), text);
            if (item != null) {
                // The channel from the stored data takes precedence; the item's own channel is
                // used only when that is null.
                String chlid1 = chlid == null ? item.getChlid() : chlid;
                // The path is lowercased with Locale.US before the check, so a value beginning
                // "HTTPS" also qualifies; a local file path falls back to shareData.imageUrl.
                String imgUrl = localImagePath != null && localImagePath.toLowerCase(Locale.US).startsWith("http")
                        ? localImagePath : shareData.imageUrl;
                HashMap<String, String> additionMap = new HashMap<>();
                // photoFrom is sent as "1" or "0"; the comment fields are added only when a single
                // comment is being shared.
                if (shareData != null) {
                    additionMap.put("photoFrom", shareData.photoFrom ? "1" : "0");
                    if (shareData.singleShareComment != null) {
                        additionMap.put("comment_id", shareData.singleShareComment.getCommentID());
                        additionMap.put("reqCtx", shareData.singleShareComment.getReqCtx());
                        additionMap.put("rid", shareData.singleShareComment.getReplyId());
                    }
                }
                NetworkCommandHelper.executeCommand(ShareRequestHelper.buildShareCommand("qqfriends", item, chlid1, imgUrl, shareData.vid, result, additionMap), null);
                ShareLocalCountUtilKt.applyWhenPreAddDisabled(shareData);
                ShareItemCallback iShare = Services.call(ShareItemCallback.class);
                iShare.onItemReady(item);
            }
            if (shareData != null) {
                RxBus.getInstance().post(new StringPair("qq", shareData.getItemId()));
            }
        } else {
            ToastHelper2.getInstance().showTip("分享失败");
        }
    }

    /**
     * Only the fixed temporary share image path, compared ignoring case, is copied; any other path
     * is returned unchanged. The copy is named after the current time in milliseconds, giving each
     * share its own file, and if copying fails the original path is returned.
     */
    public static String resolveImagePath(String imagePath) {
        // 临时分享图片会被复制到一个新的文件中再分享
        if (StoragePaths.SHARE_IMAGE_PATH.equalsIgnoreCase(imagePath)) {
            String defaultFileName = "/storage/emulated/0/Pictures/%s.jpg";

            // If the cache directory lookup throws, the hard-coded pattern is kept; both patterns
            // take the timestamp through %s.
            try
            {
                defaultFileName = CacheDirs.INSTANCE.getDoDir().addFilePart("%s.jpg").getPath();
            } catch (Exception e) {
            }

            String filePath = String.format(defaultFileName, System.currentTimeMillis());
            if (FileUtil2.copyFileByPath(StoragePaths.SHARE_IMAGE_PATH, filePath)) {
                return filePath;
            }
        }
        return imagePath;
    }

    @NotNull
    public static String getDefaultShareText(Item item) {
        return ViewUtils.getString(ShareStrings.shareSuccessTip);
    }

    /*******************************分享入口***********************************************************************************************************************************/

    public static void shareNews(Context context, ShareData shareData) {
        ShareContentObj shareContentObj = MobileQQShareCreator.buildPageShareObj(shareData);
        shareContent(context, shareContentObj, shareData);
    }

    /**
     * The path is resolved before the object is built, so the temporary share image is replaced by
     * its timestamped copy.
     */
    public static void shareImage(Context context, String imagePath, ShareData shareData) {
        ShareContentObj shareContentObj = MobileQQShareCreator.buildImageShareObj(resolveImagePath(imagePath));
        shareContent(context, shareContentObj, shareData);
    }

    /**
     * 以下调用有可能没有ShareData
     */
    public static void shareContent(Context context,
                                    ShareContentObj shareContentObj,
                                    ShareData shareData) {
        // A null context, or nothing to share, blocks the share. A null shareData alone is allowed,
        // for example for image shares.
        if (context == null || (shareData == null && shareContentObj == null)) {
            ToastHelper2.getInstance().showTip("分享失败");
            return;
        }

        ShareHistoryPrefs.recordShare("qq");

        // A null shareData here clears the data of an earlier share, so a later shareToQqFriends
        // sends no share command and posts no bus event.
        QqShareEntry.shareData = shareData;

        startShareActivity(context, shareContentObj);
    }
}

/*
 * Static helpers that assemble what a share dialog sends to each channel: title, description,
 * image URLs and the link, plus checks on whether QQ or another target app is installed and new
 * enough. Title, description and image lookups all start from getShareDocInfo, which maps an
 * integer channel code to a per-channel ShareDoc.Info on the item. Each lookup then falls back
 * through item fields, ShareData arrays and fixed defaults, in a fixed order where the first
 * non-empty source wins. The class holds no state of its own; persisted ShareContentObj values
 * live in LoginPreferences under a caller-supplied key.
 */
package com.tencent.news.share.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.job.jobqueue.JobPriority;
import com.tencent.news.model.pojo.IShareUrlParameterAttacher;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.ShareDoc;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.oauth.wxapi.WxApiHolder;
import com.tencent.news.share.config.ShareDescManager;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.task.threadpool.IoThreadPool;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.GuestConstants;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.UrlUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.startrail.T;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import rx.Scheduler;

/**
 * 分享工具类
 */
public class ShareUtil {

    public static boolean isQQShareAvailable() {
        // Status 0 means QQ is not installed and 1 means its versionCode is below the threshold.
        // Each case shows its own toast, so callers only need the boolean result.
        int szQQStatus = getQQVersionStatus();
        if (szQQStatus == 0) {
            ToastHelper2.getInstance().showIfEnabled("对不起，您尚未安装QQ客户端");
            return false;
        }
        if (szQQStatus == 1) {
            ToastHelper2.getInstance().showIfEnabled("QQ版本过低无法分享");
            return false;
        }
        return true;
    }

    /**
     * 非普通音频文章才可分享
     */
    public static boolean isNotNormalAudioArticle(Item item) {
        return !ItemStaticMethod.isNormalAudioArticle(item);
    }

    /**
     * 检测是否安装了可分享的第三方App（QQ或微信）
     * @return true 至少安装了其一
     */
    public static boolean isShareAppAvailable() {
        // Any nonzero QQ status counts, so a QQ build too old to share (status 1) still makes this
        // return true.
        int qqStatus = getQQVersionStatus();
        return qqStatus != 0 || WxApiHolder.isWxInstalled();
    }

    /**
     * 比较各版本大小
     *      该方法只能比较相同格式的版本大小，推荐以下格式：
     *      1、a.b.c --> a.b.c.d
     *      2、a.b.c --> abcd 或 abc
     *      3、a2.b --> a.2.b
     * @param v1 当前版本
     * @param v2 服务端版本
     * @return true：v1 低于 v2，false：v1 不低于 v2
     */
    public static boolean isVersionLower(String v1, String v2) {
        // All non-digit characters are stripped, so only digits are compared. A version with no
        // digits becomes an empty string, and Long.valueOf then throws NumberFormatException.
        String nums1 = v1.replaceAll("[^0-9]", "");
        String nums2 = v2.replaceAll("[^0-9]", "");
        nums1 = nums1.replace(".", "");
        nums2 = nums2.replace(".", "");
        // The shorter digit string is right-padded with zeros so both numbers have equal
        // magnitude. Example: "8.2" vs "8.2.1" gives "82" vs "821"; "82" is padded to "820", and
        // 821 > 820 returns true.
        if (nums1.length() > nums2.length()) {
            int length = nums1.length() - nums2.length();
            if (length == 0) return false;
            for (int i = 0; i < length; i++) {
                nums2 += "0";
            }
            if (Long.valueOf(nums1) < Long.valueOf(nums2)) {
                return true;
            } else {
                return false;
            }
        } else if (nums1.length() == nums2.length()){
            // With equal lengths the numbers compare directly; equal values return false, so equal
            // versions are not "lower".
            if (Long.valueOf(nums2) > Long.valueOf(nums1)) {
                return true;
            } else {
                return false;
            }
        } else {
            // Mirror of the first branch with v1 as the shorter side. Example: "9.0" vs "8.9.9"
            // pads "90" to "900"; 899 > 900 is false, so the result is false.
            int length = nums2.length() - nums1.length();
            if (length == 0) return false;
            for (int i = 0; i < length; i++) {
                nums1 += "0";
            }
            if (Long.valueOf(nums2) > Long.valueOf(nums1)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 获取分享App版本状态
     * 判断是否有QQ这个分享渠道
     * @return 0 未安装 1 版本不支持 2 版本支持
     */
    public static int getQQVersionStatus() {
        int hasQQ = 0;

        try {
            // Package flags 0 request only basic PackageInfo; the lookup goes through the
            // PackageInfoMonitor wrapper, not straight to PackageManager.
            PackageInfo packageInfo = com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor.getPackageInfo(AppUtil.getGlobalApplication().getPackageManager(),"com.tencent.mobileqq", 0);
            if(packageInfo!=null){
                // versionCode 90 is the cut-off between status 1 and status 2.
                if (packageInfo.versionCode >= 90) {
                    hasQQ = 2;
                } else {
                    hasQQ = 1;
                }
            }
        } catch (Exception e) {
            // Any exception, including package-not-found, is reported as not installed (0).
            hasQQ=0;
        }
        return hasQQ;
    }

    /**
     * 获取分享App安装状态
     * 判断是否有指定包名的App分享渠道
     * @return 1 未安装 2 版本支持 3 版本过低
     */
    public static int getAppInstallStatus(String pkgName, String minimumVersion) {
        // Codes differ from getQQVersionStatus: 1 is the default "not installed", returned when
        // the package is absent.
        int hasQQ = 1;
        try {
            PackageInfo packageInfo = com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor.getPackageInfo(AppUtil.getGlobalApplication().getPackageManager(),pkgName, 0);
            if (packageInfo != null) {
                // Compares the installed versionName string with minimumVersion using
                // isVersionLower's digit-only rules.
                if (isVersionLower(packageInfo.versionName, minimumVersion)) {
                    hasQQ = 3;
                } else {
                    hasQQ = 2;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return hasQQ;
    }

    /**
     * 追加分享url的参数c_buffer及其签名
     */
    public static String appendShareParams(String url, Item item) {
        // Special article types keep their URL untouched, even on the host that would otherwise
        // get the signed parameters.
        String specialArticleType = ItemStaticMethod.safeGetArticleType(item);
        if (ItemClassifier.isSpecialArticleTypeCode(specialArticleType)) {
            return url;
        }

        // Only non-null URLs containing the view.news.example host get parameters; a null URL
        // falls through to the appending step.
        if (url != null && !url.contains("view.news.example")) {
            return url;
        }

        StringBuilder c_buffer = new StringBuilder();
        // c_buffer is semicolon-separated key=value pairs, e.g.
        // "aid=123;appver=<channel>;ts=<millis>". A null item gives an empty aid.
        c_buffer.append("aid=").append(item == null ? "" : item.getId());
        c_buffer.append(";appver=").append(AppEnv.getStartupChannel());
        c_buffer.append(";ts=").append(System.currentTimeMillis());
        HashMap<String, String> additionParams = new HashMap<>();
        additionParams.put("c_buffer", c_buffer.toString());
        // The signature is computed over the exact c_buffer bytes sent alongside it, so both must
        // come from the same string.
        additionParams.put("sign", T.qSign(c_buffer.toString().getBytes()));
        url = UrlUtils.appendQueryParams(url, additionParams);
        return url;
    }

    /**
     * 预加载分享到微信的图片
     */
    public static void preloadShareImagesForWX(ShareData shareData) {
        // Resolves one image per WeChat-type code (16, 8, 128) and one for -1. Code -1 matches no
        // case in getShareDocInfo, so that lookup skips the ShareDoc stage and relies on item,
        // ShareData and fallback images.
        String imgWxFriend = getFirstShareImageUrl(shareData, 16);
        String imgWxCircle = getFirstShareImageUrl(shareData, 8);
        String imgWxWork = getFirstShareImageUrl(shareData, 128);
        String imgDefault = getFirstShareImageUrl(shareData, -1);

        ImageBitmapUtils.preloadShareImage(imgWxFriend, GuestConstants.guestUrl, "preLoadImageForWX-wxFriendImg");
        ImageBitmapUtils.preloadShareImage(imgWxCircle, GuestConstants.guestUrl, "preLoadImageForWX-wxCircleImg");
        ImageBitmapUtils.preloadShareImage(imgWxWork, GuestConstants.guestUrl, "preLoadImageForWX-wxWorkImg");
        ImageBitmapUtils.preloadShareImage(imgDefault, GuestConstants.guestUrl, "preLoadImageForWX-defaultImg");
    }

    /**
     * Returns the first non-empty entry of the resolved image list, or "" when none exists.
     */
    public static String getFirstShareImageUrl(ShareData shareData, int shareTo) {
        String[] imageUrls = getShareImageUrls(shareData, shareTo);
        String url = "";
        if (!CollectionUtils.isEmptyArray(imageUrls)) {
            for (int i = 0; i < imageUrls.length; i++) {
                if (!TextUtils.isEmpty(imageUrls[i])) {
                    url = imageUrls[i];
                    break;
                }
            }
        }

        // debug版下检查url不为空
        if (TextUtils.isEmpty(url) && AppUtil.isDebugMode()) {
            throw new RuntimeException("img url should not be empty");
        }

        return url;
    }

    /**
     * Resolves image URLs through ordered stages: exclusive-share preset, ShareDoc image for the
     * channel, item share image, ShareData arrays, then fixed fallbacks. Each stage mostly acts
     * only when the earlier ones left the list empty.
     */
    public static String[] getShareImageUrls(ShareData shareData,
                                             int shareTo) {
        // A null shareData throws in debug builds; in release builds it is logged and null is
        // returned.
        if (shareData == null) {
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException("shareData can not be null!");
            }
            LogUtils.logWarn("sharedialog_shareUtil", "getImageUrls = null, shareTo=" + shareTo);
            return null;
        }

        String[] imageUrls = null;

        // Exclusive-share data starts with the guest image, so later stages that act only on an
        // empty list leave it as is.
        if (shareData.isDujiaShareType()) {
            imageUrls = new String[]{ GuestConstants.guestUrl};
        }

        // 没有图片时取分享文档中对应渠道的图片
        Item newsItem = shareData.newsItem;
        // Null comes back only when nothing was preset and there is no item; callers must handle a
        // null array.
        imageUrls = ensureShareImageUrls(shareTo, imageUrls, newsItem);
        if (imageUrls == null) {
            return null;
        }

        // 使用item自带的分享图片
        imageUrls = overrideShareImageUrls(imageUrls, newsItem);

        // 使用ShareData中的图片
        imageUrls = mergeShareImageUrls(shareData, shareTo, imageUrls);

        // 兜底图片
        boolean isUnsafeComment = ItemClassifier.isUnsafeComment(newsItem);
        imageUrls = getFallbackImageUrls(imageUrls, newsItem, isUnsafeComment);

        LogUtils.logInfo("sharedialog_shareUtil", "getImageUrls = " + Arrays.asList(imageUrls)
                + " isWx=" + isWxShareType(shareTo)
                + " shareData.hash=" + shareData.hashCode());

        return imageUrls;
    }

    /**
     * Replaces the list with the item's own share image when the list is empty, or when the item
     * is an H5 page that prefers its own share content. In that case it overrides even a ShareDoc
     * image.
     */
    public static String[] overrideShareImageUrls(String[] imageUrls, Item newsItem) {
        if (CollectionUtils.areAllEmpty(imageUrls) || shouldUseShareContentFirst(newsItem)) {
            String shareImg = newsItem.getShareImg();
            // Lower-casing with Locale.US keeps the "http" prefix check independent of the device
            // locale; non-http values leave the list unchanged.
            if (shareImg.toLowerCase(Locale.US).startsWith("http")) {
                imageUrls = new String[]{newsItem.getShareImg()};
                LogUtils.logInfo("sharedialog_setShareImg", "getShareImg=" + newsItem.getShareImg());
            }
        }
        return imageUrls;
    }

    /**
     * Runs only when earlier stages produced nothing. It concatenates the two ShareData arrays,
     * putting the preferred one first.
     */
    public static String[] mergeShareImageUrls(ShareData shareData, int shareTo, String[] imageUrls) {
        if (CollectionUtils.areAllEmpty(imageUrls)) {
            String[] first;
            String[] second;

            // 微信渠道优先使用微信/QQ图片
            if (isWxShareType(shareTo)) {
                first = shareData.getImageWeiXinQQUrls();
                second = shareData.getImageWeiBoQZoneUrls();
            }
            // 其他渠道优先使用微博/QQ空间图片
            else {
                first = shareData.getImageWeiBoQZoneUrls();
                second = shareData.getImageWeiXinQQUrls();
            }

            // 取得分享图片的总数.
            int length = 0;
            // The total length counts only non-null arrays. If both are null the result is an
            // empty array, not null.
            length += (first != null) ? first.length : 0;
            length += (second != null) ? second.length : 0;

            imageUrls = new String[length];
            try {
                // 将两个数组拼起来
                if (first != null) {
                    System.arraycopy(first, 0,
                            imageUrls, 0,
                            first.length);
                }
                // When first is absent, second is copied to index 0. Otherwise it starts right
                // after first. Example: first has 2 entries, second 1, so second lands at index 2
                // of a 3-slot array.
                if (second != null) {
                    if (first != null) {
                        System.arraycopy(second, 0,
                                imageUrls, first.length,
                                second.length);
                    } else {
                        System.arraycopy(second, 0,
                                imageUrls, 0,
                                second.length);
                    }
                }
            } catch (Exception e) {
                // A copy failure is only logged; the partly filled array is still returned.
                LogUtils.logInfo("sharedialog", e.toString());
            }
        }
        return imageUrls;
    }

    /**
     * Applies when the list is empty, and also for an unsafe comment even if images were found.
     * The first matching article-type test decides which fixed image is used.
     */
    public static String[] getFallbackImageUrls(String[] imageUrls, Item newsItem, boolean isUnsafeComment) {
        if (isUnsafeComment || CollectionUtils.areAllEmpty(imageUrls)) {

            // Article types "11" and "13" are matched as exact strings, before any ItemClassifier
            // test.
            if (newsItem != null && (newsItem.getArticletype().equals("11") || newsItem.getArticletype().equals("13"))) {
                imageUrls = new String[]{"https://static.news.example/newsapp_ls/0/ffbc10b8ed42f3d6068fe71e5166446e/0"};
            } else if (ItemClassifier.containsArticleType232(newsItem) || ItemClassifier.containsArticleType233(newsItem)) {
                imageUrls = new String[]{"https://img.news.example/newsapp_ls/0/15806397775/0"};
            } else if (ItemClassifier.isArticleType116(newsItem) || newsItem.isSpecial()) {
                imageUrls = new String[]{"https://img.news.example/newsapp_ls/0/15806397870/0"};
            } else if (ItemClassifier.isArticleTypeZero(newsItem) || ItemClassifier.isArticleType4(newsItem) || ItemClassifier.isArticleType118(newsItem)) {
                imageUrls = new String[]{"https://img.news.example/newsapp_ls/0/15806397922/0"};
            } else {
                // Anything not matched above gets the same guest image used for exclusive shares
                // and preloading.
                imageUrls = new String[]{GuestConstants.guestUrl};
            }
        }
        return imageUrls;
    }

    /**
     * Wraps the channel's ShareDoc image in a single-element array when the incoming list is
     * empty. That element may be "" when the ShareDoc has nothing for this channel.
     */
    public static String[] ensureShareImageUrls(final int shareTo, final String[] imgUrls, final Item newsItem) {
        String[] imageUrls = imgUrls;
        if (CollectionUtils.areAllEmpty(imageUrls)) {
            // In debug builds a toast flags the missing item. The null return lets
            // getShareImageUrls stop early.
            if (newsItem == null) {
                if (AppUtil.isDebugMode()) {
                    ToastHelper2.getInstance().showIfEnabled("ShareImageUrl: newsItem can not be null!");
                }
                return null;
            }
            String shareImg = getShareInfoField(shareTo, newsItem, SectionType.IMG);
            imageUrls = new String[]{shareImg};
        }
        return imageUrls;
    }

    /**
     * 获取普通分享URL
     */
    public static String getShareUrl(Item item, String schemeFrom, String source, IShareUrlParameterAttacher attacher) {
        // The URL is built by the item's getCommonShareUrl; a null item yields "" rather than
        // null.
        if (item != null) {
            String shareURL = item.getCommonShareUrl(schemeFrom, source, attacher);
            return shareURL;
        }
        return "";
    }

    /**
     * 通过此方法获取url
     */
    public static String getShareUrlForItem(Item item, String channel, String pageId, IShareUrlParameterAttacher attacher) {
        if (null != item) {
            // Items with a non-empty getShareMyShowTitle use the gift-show share URL; all others
            // use the common share URL.
            String url = TextUtils.isEmpty(item.getShareMyShowTitle()) ? ShareUtil.getShareUrl(item, channel, pageId, attacher) : item.getGiftShowShareUrl();
            return url;
        }
        return "";
    }


    /**
     * 预加载分享图片
     */
    public static void preloadShareImage(String url) {
        // Fetches the image at small size with default priority. The callback only logs success or
        // failure; nothing is returned to the caller.
        ImageLoader.getInstance().fetchImage(url, ImageRequest.ImageType.SMALL, null, new ImageLoadCallback() {
            @Override
            public void onReceiving(ImageLoader.ImageResult imageResult, int totalSize, int currentReceived) {
            }

            @Override
            public void onResponse(ImageLoader.ImageResult imageResult) {
                if (imageResult != null) {
                    LogUtils.logInfo("sharedialog", "preload share image Success,url=" + imageResult.getUrl());
                }
            }

            @Override
            public void onError(ImageLoader.ImageResult imageResult) {
                if (imageResult != null) {
                    LogUtils.logWarn("sharedialog", "preload share image Error,url=" + imageResult.getUrl());
                }
            }
        }, false, "", JobPriority.DEFAULT);

        // 同时预加载默认分享图
        ImageLoader.getInstance().fetchImage(GuestConstants.guestUrl, ImageRequest.ImageType.SMALL, null,null, false, "", JobPriority.DEFAULT);


        LogUtils.logInfo("sharedialog_shareUtil", "preLoadImage = " + url);
    }

    /**
     * 获取微信、QQ分享内容描述
     */
    public static String getShareContent(ShareData shareData, int shareTo) {
        // A missing shareData or item logs via logNullShareData and yields "".
        if (shareData == null || shareData.newsItem == null) {
            logNullShareData(shareData);
            return "";
        }

        Item newsItem = shareData.newsItem;

        String contentString = "";
        String localDc = "";
        SimpleNewsDetail newsDetail = shareData.newsDetail;

        // Items whose id is registered in ShareDescManager first try the remote-configured share
        // description; an empty remote value falls through.
        if (ShareDescManager.getInstance().containsNewsId(newsItem.getId())) {
            String localShareDesc = RemoteValueConfig.getSpecificShareDesc();
            if (!TextUtils.isEmpty(localShareDesc)) {
                contentString = localShareDesc;
            }
        }

        if (TextUtils.isEmpty(contentString)) {
            // Next source is the ShareDoc subtitle for this channel code.
            contentString = getShareInfoField(shareTo, newsItem, SectionType.SUB_TITLE);
        }

        // Page-jump share content is used only when shareData carries a pageJumpType.
        if (TextUtils.isEmpty(contentString) && !TextUtils.isEmpty(shareData.pageJumpType)) {
            contentString = newsItem.getPageJumpShareContent();
        }

        // For H5 items that prefer their own content, a non-empty item share content replaces
        // whatever was found above.
        if (TextUtils.isEmpty(contentString) || shouldUseShareContentFirst(newsItem)) {
            if (!TextUtils.isEmpty(newsItem.getShareContent())) {
                contentString = newsItem.getShareContent();
            }
        }

        if (TextUtils.isEmpty(contentString) && (newsDetail != null)) {
            // HTML tags are stripped and entities turned into text before trimming; this stripped
            // body is also passed on to reportShareContent.
            localDc = StringUtil.trimOrEmpty(StringUtil.fromHtmlToText(StringUtil.stripHtmlTags(newsDetail.text)));
            contentString = localDc;
        }

        if (TextUtils.isEmpty(contentString)) {
            contentString = newsItem.getAbstract();
        }

        // Adverts, live items and article type 575 skip the fixed default descriptions and may
        // remain empty.
        if (TextUtils.isEmpty(contentString) && !shareData.newsItem.isAdvert() && !shareData.newsItem.isRoseLive() && !ItemClassifier.isArticleType575(shareData.newsItem)) {
            if (ItemClassifier.containsArticleType232(shareData.newsItem)) {
                contentString = "示例新闻，打开眼界";
            } else {
                // 默认文案
                contentString = "你的关心 关系世界";
            }
        }

        if (contentString == null) {
            contentString = "";
        }
        // The length is taken before truncation, so reportShareContent receives the original size.
        // Text longer than 200 characters is cut to its first 200.
        int originLength = contentString.length();
        if (originLength > 200) {
            contentString = contentString.substring(0, 200);
        }

        // This runs after truncation, so the nickname-based comment invitation replaces any text
        // and is not itself capped.
        if(ItemClassifier.isUnsafeComment(shareData.newsItem)){
            contentString = UserInfoManager.getNickName()+ "发布了一条评论，邀请你来看";
        }

        // Receives the final text, the stripped detail text and the pre-truncation length.
        reportShareContent(shareData, contentString, newsItem, localDc, originLength);

        return contentString;
    }

    public static void reportShareContent(ShareData shareData, String shareContent, Item newsItem, String aid, int originLength) {
    }

    /**
     * 是否优先使用文章自带的分享文案（仅H5页面）
     */
    public static boolean shouldUseShareContentFirst(Item newsItem) {
        // True only when the remote flag (default true) is on and the item has a non-empty H5 page
        // URL. It drives overrides in the title, description and image chains.
        return RDConfig.getBoolean("share_h5_use_share_content_first", true) && !StringUtil.isEmpty(ItemClassifier.getH5PageUrl(newsItem));
    }

    public static void logNullShareData(ShareData shareData) {
        // The debug toast text is the same in both cases; the log line tells a null shareData
        // apart from a null item.
        if (AppUtil.isDebugMode()) {
            ToastHelper2.getInstance().showIfEnabled("shareData=null");
        }
        if (shareData != null) {
            LogUtils.logWarn("sharedialog_shareUtil", "newsItem=null");
        } else {
            LogUtils.logWarn("sharedialog_shareUtil", "shareData=null");
        }
    }

    /**
     * 获取微信、QQ分享标题描述
     */
    public static String getShareTitle(ShareData shareData, int shareTo) {
        if (shareData == null || shareData.newsItem == null) {
            logNullShareData(shareData);
            return "";
        }

        Item newsItem = shareData.newsItem;
        String finalTitle = "";
        String shareTitle = "";

        // shareTitle is still "" at this point, so this block runs on every call. The ShareDoc
        // title for the channel comes first.
        if (TextUtils.isEmpty(shareTitle)) {
            // 优先使用分享文档中对应渠道的标题
            shareTitle = getShareInfoField(shareTo, newsItem, SectionType.TITLE);
            LogUtils.logInfo("sharedialog_shareUtil_shareDoc", String.valueOf(newsItem.getShareDoc()));
        }

        // Page-jump title applies only when shareData has a pageJumpType and no ShareDoc title was
        // found.
        if (TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareData.pageJumpType)) {
            shareTitle = newsItem.getPageJumpShareTitle();
        }

        // H5 items that prefer their own content take the item share title when one exists. The
        // plain item title is used only if nothing was found so far.
        if (TextUtils.isEmpty(shareTitle) || shouldUseShareContentFirst(newsItem)) {
            if (!TextUtils.isEmpty(newsItem.getShareTitle())) {
                shareTitle = newsItem.getShareTitle();
            } else if (TextUtils.isEmpty(shareTitle)) {
                shareTitle = newsItem.getTitle();
            }
        }

        if (shareTitle != null) {
            finalTitle = shareTitle;
        }

        // length is measured before the 200-character cut, so the log shows the original size.
        int length = finalTitle.length();
        if (length > 200) {
            finalTitle = finalTitle.substring(0, 200);
        }

        // Unsafe comments always get the fixed comment title, set after truncation.
        if(ItemClassifier.isUnsafeComment(shareData.newsItem)){
            finalTitle = "精彩评论";
        }

        LogUtils.logInfo("sharedialog_shareUtil", "getTitle()  finalTitle=" + finalTitle
                + " isVideoShareType=" + shareData.isVideoShareType()
                + " isDujiaShareType=" + shareData.isDujiaShareType()
                + " articleType=" + newsItem.getArticletype()
                + " flag=" + newsItem.getFlag()
                + " title=" + newsItem.getTitle()
                + " shareTitle=" + newsItem.getShareTitle()
                + " length=" + length + " pageJumpShareTitle=" + newsItem.getPageJumpShareTitle());
        return finalTitle;
    }

    public static String getShareSummary(ShareData shareData) {
        // Code 4 selects the QZone ShareDoc entry, falling back to the Circle entry.
        return getShareSummary(shareData, 4);
    }

    public static String getShareSummary(ShareData shareData, int shareTo) {
        if (shareData == null) {
            return "";
        }
        Item item = shareData.newsItem;
        // Items with a non-empty getShareMyShowTitle use the gift-show abstract; otherwise the
        // channel description from getShareContent is used.
        return item == null ? "" : TextUtils.isEmpty(item.getShareMyShowTitle()) ? getShareContent(shareData, shareTo) : item.getGiftShowBstract();
    }

    public static ShareDoc.Info getShareDocInfo(int shareTo, ShareDoc shareDoc) {
        if (shareDoc == null) {
            return null;
        }
        ShareDoc.Info info = null;
        // Maps channel codes to ShareDoc entries: 32 to Weibo then Circle, 8 to Circle, 4 to QZone
        // then Circle, 16 and 128 to Friend, 64 to QQFriend then Friend. Any other code, such as
        // -1, yields null.
        switch (shareTo) {
            case 32: {
                info = shareDoc.shareDataToWeibo;
                if (info == null) {
                    info = shareDoc.shareDataToCircle;
                }
            }
            break;
            case 8: {
                info = shareDoc.shareDataToCircle;
            }
            break;
            case 4: {
                info = shareDoc.shareDataToQZone;
                if (info == null) {
                    info = shareDoc.shareDataToCircle;
                }
            }
            break;
            case 16:
            case 128: {
                info = shareDoc.shareDataToFriend;
            }
            break;
            case 64: {
                info = shareDoc.shareDataToQQFriend;
                if (info == null) {
                    info = shareDoc.shareDataToFriend;
                }
            }
            break;
            default: {
                info = null;
            }
            break;
        }
        return info;
    }

    /**
     * 是否使用微信内朋友/朋友圈分享渠道
     */
    public static boolean isWxShareType(int shareTo) {
        // Codes 16, 8 and 128 select WeChat-first image ordering in mergeShareImageUrls.
        return shareTo == 16 || shareTo == 8 || shareTo == 128;
    }

    /**
     * 根据分享渠道从 ShareDoc 中获取对应的字段内容
     *  sectionType = SectionType.TITLE，表示获取title
     *  sectionType = SectionType.SUB_TITLE，表示获取subtitle
     *  sectionType = SectionType.IMG，表示获取图片地址
     */
    public static String getShareInfoField(int shareTo, @NonNull Item newsItem, @SectionType int sectionType) {
        // Returns "" when the item or its ShareDoc is missing, or when the channel has no Info. A
        // section value other than the three constants also leaves "".
        String infoStr = "";
        if (newsItem == null) {
            return infoStr;
        }
        ShareDoc shareDoc = newsItem.getShareDoc();
        if (shareDoc != null) {
            ShareDoc.Info info = getShareDocInfo(shareTo, shareDoc);
            if (info == null) {
                return infoStr;
            }

            if (sectionType == SectionType.TITLE) {
                infoStr = info.getShareTitle();
            } else if (sectionType == SectionType.SUB_TITLE) {
                infoStr = info.getShareSubTitle();
            } else if (sectionType == SectionType.IMG) {
                infoStr = info.getShareImg();
            }

            LogUtils.logInfo("sharedialog_shareUtil", "getInfoForDiffShare shareTo=" + shareTo + " sectionType=" + sectionType + " info=" + infoStr);
        }
        return infoStr;
    }

    /**
     * SOURCE retention makes the annotation a compile-time marker only; the int constants are what
     * getShareInfoField compares against.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SectionType {
        int TITLE = 1; // 标题
        int SUB_TITLE = 2; // 副标题
        int IMG = 3; // 图片
    }

    /**
     * 读取已存储的 ShareContentObj
     */
    public static ShareContentObj loadShareContentObj(String key) {
        try {
            // The object is stored as an encoded string in LoginPreferences under the given key.
            // Decoding or cast failures are swallowed and reported as null.
            ShareContentObj obj = (ShareContentObj) FileUtil2.decodeObject(LoginPreferences.getUserInfo(key));
            return obj;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 存储 ShareContentObj
     */
    public static boolean saveShareContentObj(String key, ShareContentObj obj) {
        try {
            // Returns true only when encoding and saving complete without an exception; a failure
            // returns false with nothing logged.
            LoginPreferences.saveUserInfo(key, FileUtil2.encodeObject(obj));
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static Scheduler getPreloadScheduler(String name) {
        // Each call creates a new scheduler instance, and all of them run work on the shared IO
        // pool executor under the given name.
        return new ExecutorScheduler(IoThreadPool.getInstance().getExecutor(), name);
    }
}

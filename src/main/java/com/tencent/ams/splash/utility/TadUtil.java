package com.tencent.ams.splash.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.tencent.ams.adcore.data.SafetyCreativeElements;
import com.tencent.ams.adcore.service.AppAdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;
import com.tencent.ams.adcore.view.CustomDialog;
import com.tencent.ams.splash.data.JumpAbility;
import com.tencent.ams.splash.data.OneShotInfo;
import com.tencent.ams.splash.data.RotInfo;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.data.TadLocItem;
import com.tencent.ams.splash.data.TadEmptyItem;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.TadOrderBean;
import com.tencent.ams.splash.data.TadPojo;
import com.tencent.ams.splash.data.WXLinkData;
import com.tencent.ams.splash.data.WebData;
import com.tencent.ams.splash.fodder.SplashVideoManager;
import com.tencent.ams.splash.fodder.TadFodderManager;
import com.tencent.ams.splash.fodder.TadH5Manager;
import com.tencent.ams.splash.fodder.TadImageManager;
import com.tencent.ams.splash.manager.TadManager;
import com.tencent.ams.splash.service.SplashConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the splash ad module: the kinds of an order and whether their materials are cached,
 * text of lists for logs, the start of today, canvas clearing,
 * the network state and the matrix that places a splash image in its view.
 */
public class TadUtil {

    private static final String TAG = "TadUtil";

    /** The suffix of a zip material in the H5 cache; its folder is the path without it. */
    private static final String ZIP_SUFFIX = ".zip";

    /** The screen's size in pixels. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    /** The network state last read by {@link #refreshNetStatus()} ("wifi", "4g" ... "unavailable"). */
    private static volatile String sNetStatus = "unavailable";

    /** The list as "[a, b, c]" ("null" for no list). */
    public static String formatListString(List<?> list) {
        if (list == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(list.get(i));
        }
        return builder.append(']').toString();
    }

    /** Local midnight of today, in milliseconds. */
    public static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Today's date as the order index keys days ("yyyy-MM-dd", local time; the date pattern the
     * ad module's other day keys use).
     */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Clears the whole canvas to transparent. */
    public static void clearCanvas(Canvas canvas) {
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
    }

    /** Locks the surface's canvas for drawing; null when there is no surface or it can't be locked. */
    public static Canvas lockCanvas(SurfaceHolder holder) {
        if (holder == null) {
            return null;
        }
        try {
            return holder.lockCanvas();
        } catch (Throwable e) {
            return null;
        }
    }

    /** Reads the network state again, keeps it and returns it. */
    public static String refreshNetStatus() {
        sNetStatus = AdCoreSystemUtil.getNetStatus(context());
        return sNetStatus;
    }

    /**
     * The matrix that scales an image of dwidth x dheight to cover a view of vwidth x vheight,
     * keeping its aspect and centring it (the overflow is cut evenly on both sides); null when a
     * size is unknown.
     */
    public static Matrix computeMatrix(int vwidth, int vheight, int dwidth, int dheight) {
        if (vwidth <= 0 || vheight <= 0 || dwidth <= 0 || dheight <= 0) {
            return null;
        }
        float scale = Math.max((float) vwidth / dwidth, (float) vheight / dheight);
        float dx = (vwidth - dwidth * scale) / 2f;
        float dy = (vheight - dheight * scale) / 2f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(Math.round(dx), Math.round(dy));
        return matrix;
    }

    /** The application context the splash module was started with (see {@link #setContext}). */
    private static volatile Context sContext;

    public static void setContext(Context context) {
        sContext = context != null ? context.getApplicationContext() : null;
    }

    private static Context context() {
        return sContext != null ? sContext : AdCoreUtils.CONTEXT;
    }

    /** Reads the screen size and the network state for the splash module. */
    public static void initParams(Context context) {
        if (context != null) {
            setContext(context);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
        refreshNetStatus();
    }

    /** The text as a number, or the default when it is none. */
    public static int parseInt(String text, int defValue) {
        if (text == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** Equal texts (two nulls are equal). */
    public static boolean isStringEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Equal texts ignoring case (two nulls are equal). */
    public static boolean isStringEqualIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /** The date dayIndex days from today, as the order index keys days ("yyyy-MM-dd"). */
    public static String getDateString(int dayIndex) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, dayIndex);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /** A touch coordinate as whole pixels, for the click url's macros ("" for none). */
    public static String formatPoint(Float value) {
        return value == null ? "" : String.valueOf(Math.round(value));
    }
    /** The order's display type of its interactive part (0 for a plain splash). */
    private static int displayType(TadPojo pojo) {
        return pojo == null ? 0 : pojo.cnyDisplayType;
    }

    /** The rotation info that the order or empty item was selected with (null for none). */
    private static RotInfo rotInfoOf(TadPojo pojo) {
        if (pojo instanceof TadOrder) {
            return ((TadOrder) pojo).rotInfo;
        }
        if (pojo instanceof TadEmptyItem) {
            return ((TadEmptyItem) pojo).rotInfo;
        }
        return null;
    }

    /** An effect order: its rotation info has order type 1 ({@link RotInfo#ORDER_TYPE_EFFECT}). */
    public static boolean isRotOrderType1(TadPojo pojo) {
        RotInfo rotInfo = rotInfoOf(pojo);
        return rotInfo != null && rotInfo.getOrderType() == RotInfo.ORDER_TYPE_EFFECT;
    }

    /** An effect order that has an effect report url to report its actions to. */
    public static boolean isRotOrderType1Valid(TadOrder order) {
        return isRotOrderType1(order) && !TextUtils.isEmpty(order.effectReportUrl);
    }

    /** An effect order that opens an app or a mini program. */
    public static boolean isRotOrderWithLink(TadOrder order) {
        return isRotOrderType1(order) && (isOpenAppEnabled(order) || isMiniProgramLink(order));
    }

    /** The server data of the item for reports ("" for none). */
    public static String getServerData(TadPojo pojo) {
        if (pojo == null) {
            return "";
        }
        String serverData = pojo.serverData;
        if (TextUtils.isEmpty(serverData)) {
            RotInfo rotInfo = rotInfoOf(pojo);
            serverData = rotInfo == null ? null : rotInfo.getServerData();
        }
        return serverData == null ? "" : serverData;
    }

    public static boolean isCny3Enabled(TadOrder order) {
        return displayType(order) == 3;
    }

    public static boolean isCny4Enabled(TadOrder order) {
        return displayType(order) == 4;
    }

    public static boolean isCny5Enabled(TadOrder order) {
        return displayType(order) == 5;
    }

    public static boolean isCny6Enabled(TadOrder order) {
        return displayType(order) == 6;
    }

    public static boolean isCny8Enabled(TadOrder order) {
        return displayType(order) == 8;
    }

    public static boolean isCny9Enabled(TadOrder order) {
        return displayType(order) == 9;
    }

    public static boolean isCny10Enabled(TadOrder order) {
        return displayType(order) == 10;
    }

    public static boolean isCny11Enabled(TadOrder order) {
        return displayType(order) == 11;
    }

    public static boolean isCny15Enabled(TadOrder order) {
        return displayType(order) == 15;
    }

    /** The olympic twist (16) or slide (17) orders, drawn from safety creative elements. */
    public static boolean isCny16Or17(TadPojo pojo) {
        int type = displayType(pojo);
        return type == 16 || type == 17;
    }

    public static boolean isCny19Enabled(TadOrder order) {
        return displayType(order) == 19;
    }

    public static boolean isCny20Enabled(TadOrder order) {
        return displayType(order) == 20;
    }

    /** A red envelope rain order (7) that has the frames of its image list. */
    public static boolean isCny7WithImageList(TadOrder order) {
        return displayType(order) == 7 && order.imageListAnimation != null
                && !AdCoreUtils.isEmpty(order.imageListAnimation.imageList);
    }

    /** The shake-and-click (5) and world cup slide (9) orders, which show the gesture icon. */
    public static boolean isShakeClickOrWorldCupSlideOrder(TadOrder order) {
        int type = displayType(order);
        return type == 5 || type == 9;
    }

    /** An order with an interactive part (a display type is given). */
    public static boolean isInteractiveOrder(TadOrder order) {
        return displayType(order) > 0;
    }

    /** An image material is in the image cache (stored as jpeg, the default source). */
    public static boolean isFodderReady(String url) {
        return !TextUtils.isEmpty(url) && TadImageManager.getInstance().isImageCached(url, 2);
    }

    public static String getGestureIconUrl(TadOrder order) {
        return order == null || order.gestureInfo == null ? null : order.gestureInfo.iconUrl;
    }

    public static String getGestureIconZipUrl(TadOrder order) {
        return order == null || order.gestureInfo == null ? null : order.gestureInfo.iconZipUrl;
    }

    public static String getCollisionAnimationUrl(TadOrder order) {
        return order == null || order.gestureInfo == null ? null : order.gestureInfo.collisionAnimationUrl;
    }

    /** Where the gesture icon image is cached. */
    public static String getIconPath(TadOrder order) {
        return TadImageManager.getInstance().getImagePath(getGestureIconUrl(order), 2);
    }

    /** Where the collision animation image is cached. */
    public static String getCollisionImagePath(TadOrder order) {
        return TadImageManager.getInstance().getImagePath(getCollisionAnimationUrl(order), 2);
    }

    /** The gesture icon of the order is cached. */
    public static boolean isIconReady(TadOrder order) {
        return isFodderReady(getGestureIconUrl(order));
    }

    /** The collision animation file that the aura icon twist order plays is cached. */
    public static boolean isLocalFileReady(TadOrder order) {
        return isFodderReady(getCollisionAnimationUrl(order));
    }

    /** The folder that a zip material downloaded from the url is unpacked into. */
    public static String getIconsUnzipFilePath(String url) {
        String zipPath = TadH5Manager.getInstance().getFilePath(AdCoreUtils.toMd5(url));
        if (zipPath == null) {
            return null;
        }
        return (zipPath.endsWith(ZIP_SUFFIX) ? zipPath.substring(0, zipPath.length() - ZIP_SUFFIX.length())
                : zipPath) + File.separator;
    }

    /**
     * Unpacks the zip material downloaded from the url into its folder; true when the folder holds
     * the files (already unpacked before, or unpacked now).
     */
    public static boolean unzipResourceFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String unzipPath = getIconsUnzipFilePath(url);
        if (unzipPath == null) {
            return false;
        }
        File unzipDir = new File(unzipPath);
        String[] files = unzipDir.list();
        if (files != null && files.length > 0) {
            return true;
        }
        String zipPath = TadH5Manager.getInstance().getFilePath(AdCoreUtils.toMd5(url));
        if (!AdCoreUtils.isFileExist(zipPath)) {
            return false;
        }
        try {
            AdCoreUtils.unZipFile(zipPath, unzipDir);
            files = unzipDir.list();
            return files != null && files.length > 0;
        } catch (Exception e) {
            SLog.e(TAG, "unzipResourceFile failed, url: " + url, e);
            AdCoreUtils.deleteFile(unzipDir);
            return false;
        }
    }

    public static String getGestureIconUnzipPath(TadOrder order) {
        return getIconsUnzipFilePath(getGestureIconZipUrl(order));
    }

    /** The icon frames of the aura icon orders are unpacked. */
    public static boolean isInteractiveIconsReady(TadOrder order) {
        String url = getGestureIconZipUrl(order);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String unzipPath = getIconsUnzipFilePath(url);
        if (unzipPath == null) {
            return false;
        }
        String[] files = new File(unzipPath).list();
        return files != null && files.length > 0;
    }

    public static String getActionBtnIconZipUrl(TadOrder order) {
        return order == null || order.actionBtnInfo == null ? null : order.actionBtnInfo.iconZipUrl;
    }

    /** The folder of the unpacked icons of the two-line action banner. */
    public static String getInteractiveIconPath(TadOrder order) {
        return getIconsUnzipFilePath(getActionBtnIconZipUrl(order));
    }

    /** The two-line action banner is switched on and the order has an action button. */
    public static boolean isActionBtnEnabled(TadOrder order) {
        return order != null && order.actionBtnInfo != null
                && SplashConfig.getInstance().isEnableTwoLineBannerStyle();
    }

    /** The order has an easter egg page (the gyroscope gesture page) to download and open. */
    public static boolean isEasterEggPageEnabled(TadOrder order) {
        return order != null && order.easterEggInfo != null && order.easterEggInfo.enableEasterEggPage
                && !TextUtils.isEmpty(order.easterEggInfo.zipUrl);
    }

    /** The order's easter egg plays a video. */
    public static boolean hasEasterEggPage(TadOrder order) {
        return !TextUtils.isEmpty(getEasterEggVid(order));
    }

    public static String getEasterEggVid(TadOrder order) {
        return order == null || order.easterEggInfo == null ? null : order.easterEggInfo.vid;
    }

    public static String getEasterEggImageUrl(TadOrder order) {
        return order == null || order.easterEggInfo == null ? null : order.easterEggInfo.imageUrl;
    }

    public static String getEasterEggZipUrl(TadOrder order) {
        return order == null || order.easterEggInfo == null ? null : order.easterEggInfo.zipUrl;
    }

    public static boolean isEasterEggImageReady(TadOrder order) {
        return isFodderReady(getEasterEggImageUrl(order));
    }

    /** The page of the unpacked easter egg zip ("file://.../index.html"); null until unpacked. */
    public static String getGestureOrderNativeH5Url(TadOrder order) {
        String url = getEasterEggZipUrl(order);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File page = new File(getIconsUnzipFilePath(url), "index.html");
        return page.exists() ? "file://" + page.getAbsolutePath() : null;
    }

    /** Unpacks the easter egg zip again and returns its page. */
    public static String unzipGestureAndGetH5Url(TadOrder order) {
        unzipResourceFile(getEasterEggZipUrl(order));
        return getGestureOrderNativeH5Url(order);
    }

    /** The order has a follow-you icon. */
    public static boolean hasFollowIcon(TadOrder order) {
        return order != null && AdCoreUtils.isHttpUrl(order.followUIcon);
    }

    public static boolean isFollowIconExists(TadOrder order) {
        return order != null && isFodderReady(order.followUIcon);
    }

    public static boolean isOneShotSplash(TadOrder order) {
        return order != null && order.oneShotInfo != null && order.oneShotInfo.isOneshotSplash;
    }

    /** A one-shot order of the phone-max type. */
    public static boolean isOneShotType3(TadOrder order) {
        return isOneShotSplash(order) && order.oneShotInfo.oneShotType == OneShotInfo.OneShotType.PHONE_MAX;
    }

    /**
     * False only for a broken one-shot order whose broken video is not downloaded and intact;
     * every other order passes.
     */
    public static boolean isBrokenOneShotReady(TadOrder order) {
        if (!isOneShotSplash(order) || order.oneShotInfo.oneShotType != OneShotInfo.OneShotType.BROKEN) {
            return true;
        }
        String brokenVideo = order.oneShotInfo.brokenVideo;
        return !TextUtils.isEmpty(brokenVideo)
                && SplashVideoManager.getInstance().validateFile(order, brokenVideo)
                == TadFodderManager.ValidateReason.VALIDATE_SUCCESS;
    }

    /** The url a safety creative element is downloaded from, by the encryption type. */
    public static String getSafetyElementFileUrl(SafetyCreativeElements.SafetyCreativeElement element,
            int encryptionType) {
        if (element == null) {
            return null;
        }
        if (encryptionType == 1) {
            return element.fileUrlEncrypted;
        } else if (encryptionType == 2) {
            return element.encryptedContentFileUrl;
        }
        return element.fileUrl;
    }

    public static int getSafetyEncryptionType(TadOrder order) {
        return order == null || order.safetyCreativeElements == null ? 0 : order.safetyCreativeElements.encryptionType;
    }

    /** The background image of an olympic order (its main image). */
    public static String getCnyImageUrl(TadOrder order) {
        if (order == null || order.safetyCreativeElements == null) {
            return null;
        }
        return getSafetyElementFileUrl(order.safetyCreativeElements.bgImage,
                order.safetyCreativeElements.encryptionType);
    }

    /** Every group image of an olympic order is cached. */
    public static boolean isOlympicImagesReady(TadOrder order) {
        if (order == null || order.safetyCreativeElements == null
                || AdCoreUtils.isEmpty(order.safetyCreativeElements.groupList)) {
            return false;
        }
        int encryptionType = order.safetyCreativeElements.encryptionType;
        int source = TadImageManager.getInstance().mapEncryptionType(encryptionType);
        for (SafetyCreativeElements.GroupListItem item : order.safetyCreativeElements.groupList) {
            String url = item == null ? null : getSafetyElementFileUrl(item.image, encryptionType);
            if (TextUtils.isEmpty(url) || !TadImageManager.getInstance().isImageCached(url, source)) {
                return false;
            }
        }
        return true;
    }

    /** Every frame of the red envelope rain is cached. */
    public static boolean isRedEnvelopeImagesReady(TadOrder order) {
        if (!isCny7WithImageList(order)) {
            return false;
        }
        for (String url : order.imageListAnimation.imageList) {
            if (!isFodderReady(url)) {
                return false;
            }
        }
        return true;
    }

    /** Effect clicks are reported asynchronously for this order. */
    public static boolean isAsyncClickEnabled(TadOrder order) {
        return order != null && order.enableAsyncClick && SplashConfig.getInstance().isEnableAsyncClickReport();
    }

    /** The user data sent with reports. */
    public static String getDefaultUserData() {
        return AdCoreUtils.getUserData(null);
    }

    /** The user data sent with the request of this id. */
    public static String queryUserData(String requestId) {
        return AdCoreUtils.getUserData(requestId);
    }

    public static String getChannelId() {
        return AdCoreSetting.getChid();
    }

    /** The location status of the item's rotation info (0 for none). */
    public static int getLocStatus(TadPojo pojo) {
        RotInfo rotInfo = rotInfoOf(pojo);
        return rotInfo == null ? 0 : rotInfo.getLocStatus();
    }

    public static boolean isLocStatusOn(TadOrderBean orderBean) {
        return orderBean != null && orderBean.locStatus == 1;
    }

    /** An empty order: its oid is "0" or "56". */
    public static boolean isOid0Or56(TadPojo pojo) {
        return pojo != null && ("0".equals(pojo.oid) || "56".equals(pojo.oid));
    }

    /** An empty rotation: its oid is "55". */
    public static boolean isEmptyOrder55(RotInfo rotInfo) {
        return rotInfo != null && "55".equals(rotInfo.getOid());
    }

    /** The oids (or uoids) of the rotations joined by the separator; empty entries are skipped. */
    public static String joinOids(RotInfo[] rotInfos, String separator, boolean uoid) {
        StringBuilder builder = new StringBuilder();
        if (rotInfos != null) {
            for (RotInfo rotInfo : rotInfos) {
                String id = rotInfo == null ? null : (uoid ? rotInfo.getUoid() : rotInfo.getOid());
                if (!TextUtils.isEmpty(id)) {
                    if (builder.length() > 0) {
                        builder.append(separator);
                    }
                    builder.append(id);
                }
            }
        }
        return builder.toString();
    }

    /** The image type of a Content-Type header: 1 sharpP, 2 jpeg or png, 0 otherwise. */
    public static int getImageTypeCode(String contentType) {
        if (TextUtils.isEmpty(contentType)) {
            return 0;
        }
        String type = contentType.toLowerCase(Locale.US);
        if (type.contains("sharpp")) {
            return 1;
        }
        if (type.contains("jpeg") || type.contains("jpg") || type.contains("png")) {
            return 2;
        }
        return 0;
    }

    /** Puts the click id and the action id into the effect report url. */
    public static String replaceClickAndActionIds(String url, String clickId, String actionId) {
        if (url == null) {
            return null;
        }
        return url.replace("__CLICK_ID__", clickId == null ? "" : clickId)
                .replace("__ACTION_ID__", actionId == null ? "" : actionId);
    }

    /** Puts the click count into the text. */
    public static String replaceCountPlaceholder(String text, int count) {
        return text == null ? null : text.replace("__CLICK_COUNT__", String.valueOf(count));
    }

    /** Puts the click type, the return type and the click count into the click url. */
    public static String replaceMacros(String url, String clickType, String returnType, int count) {
        if (url == null) {
            return null;
        }
        return replaceCountPlaceholder(url.replace("__CLICK_TYPE__", clickType == null ? "" : clickType)
                .replace("__RETURN_TYPE__", returnType == null ? "" : returnType), count);
    }

    /** The width to height ratio of the area reaches the configured fold screen ratio. */
    public static boolean isFoldScreenSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        return (double) width / height >= SplashConfig.getInstance().getFoldScreenMinRatio();
    }

    public static boolean isFoldScreen() {
        return isFoldScreenSize(AdCoreUtils.sWidth, AdCoreUtils.sHeight);
    }

    /** The page and its JumpAbility chain, first to last. */
    private static List<JumpAbility> jumpChain(TadOrder order) {
        List<JumpAbility> chain = new ArrayList<>();
        JumpAbility ability = order == null ? null : order.getJumpAbility();
        while (ability != null && !chain.contains(ability)) {
            chain.add(ability);
            ability = ability.getNext();
        }
        return chain;
    }

    private static int wxLinkType(TadOrder order) {
        for (JumpAbility ability : jumpChain(order)) {
            if (ability.getWxLinkData() != null) {
                return ability.getWxLinkData().getType();
            }
        }
        return WXLinkData.WXActionType.UNKNOWN;
    }

    public static boolean hasJumpAbility(TadOrder order) {
        return order != null && order.getJumpAbility() != null;
    }

    public static boolean hasOpenAppLink(TadOrder order) {
        for (JumpAbility ability : jumpChain(order)) {
            if (ability.getActionType() == JumpAbility.ActionType.APP_DIRECT || ability.getDeepLinkData() != null) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasMiniProgramLink(TadOrder order) {
        int type = wxLinkType(order);
        return type == WXLinkData.WXActionType.MINI_PROGRAME || type == WXLinkData.WXActionType.MINI_GAME;
    }

    public static boolean hasOpenSdkLink(TadOrder order) {
        return wxLinkType(order) == WXLinkData.WXActionType.BUSINESS_VIEW;
    }

    /** The web data of the order's jump chain (null for none). */
    public static WebData getWebData(TadOrder order) {
        for (JumpAbility ability : jumpChain(order)) {
            if (ability.getWebData() != null) {
                return ability.getWebData();
            }
        }
        return null;
    }

    /** The order has a web page to fall back to. */
    public static boolean hasWebUrl(TadOrder order) {
        return order != null && (!TextUtils.isEmpty(order.url) || getWebData(order) != null);
    }

    /** A WeChat business view order (wx link type 3 or act type 12). */
    public static boolean isWxLinkType3OrActType12(TadOrder order) {
        return order != null && (wxLinkType(order) == WXLinkData.WXActionType.BUSINESS_VIEW || order.actType == 12);
    }

    /** A quick app order (act type 13 with quick app info). */
    public static boolean isWxLinkType3OrActType13(TadOrder order) {
        return order != null && order.actType == 13 && order.quickAppInfo != null;
    }

    public static boolean hasCanvasData(TadOrder order) {
        return order != null && !TextUtils.isEmpty(order.canvasData);
    }

    public static boolean hasMosaicTemplate(TadOrder order) {
        return order != null && order.mosaicLandingPageInfo != null
                && !TextUtils.isEmpty(order.mosaicLandingPageInfo.templateId);
    }

    public static boolean isMiniProgramLink(TadOrder order) {
        return order != null && !TextUtils.isEmpty(order.miniProgramUsername);
    }

    /** A WeChat mini game order (act type 9). */
    public static boolean isOpenMiniProgramOrder(TadOrder order) {
        return isMiniProgramLink(order) && order.actType == 9;
    }

    /** A mini program order that first tries to open the app (act type 10). */
    public static boolean isCny10MiniProgram(TadOrder order) {
        return isMiniProgramLink(order) && order.actType == 10;
    }

    public static boolean isOpenAppEnabled(TadOrder order) {
        return order != null && order.openAppEnable && !TextUtils.isEmpty(order.openAppScheme);
    }

    public static boolean hasPkgName(TadOrder order) {
        return order != null && !TextUtils.isEmpty(order.openAppPackage);
    }

    /** Some installed app handles the uri. */
    public static boolean canOpenUri(String uri) {
        Context context = context();
        if (context == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            return intent.resolveActivity(context.getPackageManager()) != null;
        } catch (Throwable e) {
            return false;
        }
    }

    /** The package of the app that handles the scheme (null when none does). */
    public static String getPackageNameByScheme(String scheme) {
        Context context = context();
        if (context == null || TextUtils.isEmpty(scheme)) {
            return null;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
        } catch (Throwable e) {
            return null;
        }
    }

    /** The name an installed package shows (null when it isn't installed). */
    public static String getPackageAppName(String packageName) {
        Context context = context();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            CharSequence label = packageManager.getApplicationLabel(info);
            return label == null ? null : label.toString();
        } catch (Throwable e) {
            return null;
        }
    }

    /** The order opens an app and that app is there to open. */
    public static boolean canOpenApp(TadOrder order) {
        return isOpenAppEnabled(order) && canOpenUri(order.openAppScheme);
    }

    /** The order names an app package that is not installed. */
    public static boolean isAppNotInstalled(TadOrder order) {
        return hasPkgName(order) && !AdCoreUtils.isAppInstalled(context(), order.openAppPackage);
    }

    public static boolean isOpenAppInBlackList(TadOrder order) {
        return order != null && order.quickAppInfo != null && order.quickAppInfo.isInBlackList;
    }

    /** The order's rotation was picked in real time. */
    public static boolean isRealTimeSplash(SplashAdLoader adLoader) {
        TadOrder order = adLoader == null ? null : adLoader.getOrder();
        return order != null && order.getSelectAdType() == TadParam.SelectAdType.REALTIME;
    }

    public static boolean enableRealTimeFirstPlay() {
        return SplashConfig.getInstance().isEnableRealTimeFirstPlay();
    }
    /** A shake interactive order: shake-and-click (5) whose hot zone takes a shake (types 1, 3). */
    private static boolean isShakeInteractiveOrder(TadOrder order) {
        return displayType(order) == 5 && order.gestureInfo != null
                && (order.gestureInfo.interactiveType == 1 || order.gestureInfo.interactiveType == 3);
    }

    /**
     * The shake of a shake interactive order may not run: the shake-and-click interactive is
     * switched off, or the device has no accelerometer.
     */
    public static boolean isForbidShakeStyle(TadOrder order) {
        if (!isShakeInteractiveOrder(order)) {
            return false;
        }
        if (!SplashConfig.getInstance().isEnableShakeAndClickInteractive()) {
            return true;
        }
        Context context = context();
        SensorManager sensorManager = context == null ? null
                : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null;
    }

    /** The loader's order shows a shake that may run. */
    public static boolean isInteractiveShakeEnabled(SplashAdLoader adLoader) {
        TadOrder order = adLoader == null ? null : adLoader.getOrder();
        return isShakeInteractiveOrder(order) && !order.isForbidShakeStyle;
    }

    /** A slide-style contract order that the config shows as a click-style one. */
    public static boolean isDowngradeSlideOrder(TadOrder order) {
        return order != null && order.interactiveStyle == TadOrder.CONTRACT_INTERACTIVE_SLIDE
                && SplashConfig.getInstance().isShouldInteractiveDowngradeSlide();
    }

    /** A draw-gesture order (a gesture without an interactive display type). */
    public static boolean hasValidGesture(TadOrder order) {
        return order != null && order.enableGesture && order.gestureInfo != null && !isInteractiveOrder(order);
    }

    /** A splash with nothing but its image or video: no interactive, gesture, follow icon or one-shot. */
    public static boolean isPureSplashOrder(TadOrder order) {
        return order != null && !isInteractiveOrder(order) && !hasValidGesture(order)
                && !hasFollowIcon(order) && !isOneShotSplash(order);
    }

    /** 0 when the bottom logo shows, 1 when the order hides it. */
    public static int getLogoType(TadOrder order) {
        return order != null && order.hideSplashLogo ? 1 : 0;
    }

    /** The advertisement form of the order for reports. */
    @TadParam.AdvertisementForm
    public static int getStyleType(TadOrder order) {
        if (order == null) {
            return TadParam.AdvertisementForm.UNKNOWN;
        }
        switch (displayType(order)) {
            case 5:
                return TadParam.AdvertisementForm.SHAKE_AND_CLICK;
            case 6:
                return TadParam.AdvertisementForm.SLIDE;
            case 7:
                return TadParam.AdvertisementForm.RED_ENVELOPE_RAIN;
            case 8:
                return TadParam.AdvertisementForm.SHAKE_SCROLL;
            case 9:
                return TadParam.AdvertisementForm.WORLD_CUP_SLIDE;
            case 10:
                return TadParam.AdvertisementForm.SLOPE_SLIDE;
            case 11:
                return TadParam.AdvertisementForm.SLOPE_CARD;
            case 15:
                return TadParam.AdvertisementForm.FLIP_CARD;
            case 18:
                return TadParam.AdvertisementForm.HALF_ARC_TILT;
            default:
                break;
        }
        if (isInteractiveOrder(order)) {
            return TadParam.AdvertisementForm.CNY;
        }
        if (isOneShotSplash(order)) {
            return TadParam.AdvertisementForm.ONE_SHOT;
        }
        if (hasFollowIcon(order)) {
            return TadParam.AdvertisementForm.FOLLOW_U;
        }
        if (hasValidGesture(order)) {
            return TadParam.AdvertisementForm.GESTURE;
        }
        return TadParam.AdvertisementForm.NORMAL;
    }

    /**
     * The click type of an effect order's click url: 1024 for a slide (trigger 13), 1021 for
     * the others; "0" for a brand order.
     */
    public static String getReportCode(TadOrder order, int triggerMethod) {
        if (!isRotOrderType1(order)) {
            return "0";
        }
        return triggerMethod == TadParam.TriggerMethod.SLIDE ? "1024" : "1021";
    }

    /** The display has a cutout: the status bar is taller than the standard 24dp. */
    public static boolean hasNotch() {
        Context context = context();
        if (context == null) {
            return false;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id <= 0) {
            return false;
        }
        return resources.getDimensionPixelSize(id) > 24 * resources.getDisplayMetrics().density;
    }

    /** A quick app engine is installed to open "hap" links. */
    public static boolean isQuickAppSupported() {
        return canOpenUri("hap://app/");
    }

    /** The location of today's splash index ("" when the index is empty). */
    public static String getTodayLoc() {
        for (TadLocItem item : TadManager.getInstance().splashIndexMap.values()) {
            if (item != null && !TextUtils.isEmpty(item.getLoc())) {
                return item.getLoc();
            }
        }
        return "";
    }

    /**
     * The signature parameters of a report ("&ts=...&sign=..."), signing the data with the time;
     * "" when the config does not ask for signed reports.
     */
    public static String getSignature(String data) {
        if (!SplashConfig.getInstance().isEnableSignature()) {
            return "";
        }
        long timestamp = System.currentTimeMillis() / 1000;
        String sign = AdCoreUtils.toMd5((data == null ? "" : data) + timestamp);
        return "&ts=" + timestamp + "&sign=" + sign;
    }

    /** The url with the signature parameters of its own text appended. */
    public static String appendSignature(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String signature = getSignature(url);
        if (TextUtils.isEmpty(signature)) {
            return url;
        }
        return url + (url.contains("?") ? signature : "?" + signature.substring(1));
    }

    /** The two answers of a confirm dialog. */
    public interface ConfirmDialogListener {
        void onCancel(DialogInterface dialog);

        void onConfirm(DialogInterface dialog);
    }

    /**
     * Shows a dialog with the content and "允许"/"取消" buttons, the host's dialog when it gives
     * one, else the ad core's own; dismissing it counts as cancel. Null when none can be shown.
     */
    public static Dialog showConfirmDialog(Context context, String content, final ConfirmDialogListener listener) {
        if (context == null) {
            return null;
        }
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm(dialog);
                }
            }
        };
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            }
        };
        DialogInterface.OnCancelListener cancelDialogListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            }
        };
        Dialog dialog = null;
        AdCoreServiceHandler serviceHandler = AppAdCoreConfig.getInstance().getAdServiceHandler();
        if (serviceHandler != null && context instanceof Activity) {
            dialog = serviceHandler.showCustomDialog((Activity) context, null, content, "允许", confirmListener,
                    "取消", cancelListener, cancelDialogListener);
        }
        if (dialog == null) {
            try {
                dialog = new CustomDialog(context)
                        .setMessage(content)
                        .setPositiveButton("允许", confirmListener)
                        .setNegativeButton("取消", cancelListener)
                        .setCancelListener(cancelDialogListener);
                dialog.show();
            } catch (Throwable throwable) {
                SLog.e(TAG, "showConfirmDialog failed.", throwable);
                return null;
            }
        }
        return dialog;
    }
    /** The loader's order has a dynamic template to draw the splash with. */
    public static boolean isDynamicTemplateAllowed(SplashAdLoader adLoader) {
        TadOrder order = adLoader == null ? null : adLoader.getOrder();
        return order != null && order.dynamicTemplateInfo != null
                && !TextUtils.isEmpty(order.dynamicTemplateInfo.templateId);
    }
    /**
     * The url of a Xijing landing page's data on the template host, with the order, page and
     * product ids as parameters.
     */
    public static String buildXjLandingUrl(String oid, String pageId, String productId, String subProductId) {
        return Uri.parse(SplashConfig.getInstance().getXijingMosaicTemplateConfigReqHost()).buildUpon()
                .appendPath("landing_page")
                .appendQueryParameter("aid", oid == null ? "" : oid)
                .appendQueryParameter("page_id", pageId == null ? "" : pageId)
                .appendQueryParameter("product_id", productId == null ? "" : productId)
                .appendQueryParameter("sub_product_id", subProductId == null ? "" : subProductId)
                .build().toString();
    }

    /** The url of a Hippy page component's data on the template host. */
    public static String getPageDataUrl(String cid, String componentName, String action, String data) {
        return Uri.parse(SplashConfig.getInstance().getXijingMosaicTemplateConfigReqHost()).buildUpon()
                .appendPath("page_data")
                .appendQueryParameter("cid", cid == null ? "" : cid)
                .appendQueryParameter("component", componentName == null ? "" : componentName)
                .appendQueryParameter("action", action == null ? "" : action)
                .appendQueryParameter("data", data == null ? "" : data)
                .build().toString();
    }
}

/*
 * Holds one splash ad's chosen order, its display type, its timings and its decoded bitmaps, and
 * drives their loading, validation and reporting. setOrder copies fields from an order and picks
 * the real play type (image 0, video 1, H5 2, invalid -1) by checking which local materials exist.
 * It also sizes the main image through calculateImageSize, and isValidSplash later reads the
 * resulting type. The load* methods decode images, asset frames, unzipped icon folders and
 * encrypted safety materials lazily, caching each result in a field of this loader or of the order
 * so repeat calls skip the work; the recycle* methods drop those references again. Play-round
 * counters and empty or exposure reports go through TadManager and EventCenter once a page is
 * shown or an ad is displayed.
 */
package com.tencent.ams.splash.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.ams.adcore.data.AdCoreItem;
import com.tencent.ams.adcore.data.ImageListAnimation;
import com.tencent.ams.adcore.data.SafetyCreativeElements;
import com.tencent.ams.adcore.gesture.AdEasterEggInfo;
import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.gesture.FlipCardInfo;
import com.tencent.ams.adcore.sharpp.SharpPHelper;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.fusion.utils.FusionPrefUtils;
import com.tencent.ams.mosaic.utils.MosaicUtils;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.fodder.SplashVideoManager;
import com.tencent.ams.splash.fodder.TadImageManager;
import com.tencent.ams.splash.fusion.FusionSplashAdManager;
import com.tencent.ams.splash.http.TadHttpListener;
import com.tencent.ams.splash.manager.TadManager;
import com.tencent.ams.splash.report.SplashReporter2;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.CostAnalysis;
import com.tencent.ams.splash.utility.SafeResDecryptionUtils;
import com.tencent.ams.splash.utility.SplashHighSpeedFileUtils;
import com.tencent.ams.splash.utility.SplashSharedPreferencesUtil;
import com.tencent.ams.splash.utility.TadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SplashAdLoader extends TadLoader {
    private static final String TAG = "SplashAdLoader";

    /**
     * Default display time in milliseconds. It is the starting value of timelife and the fallback
     * when an order gives no positive video or H5 duration; orders give durations in seconds, so
     * this equals 5 seconds.
     */
    public static final int SPLASH_TIME_SKIP = 5000;

    public boolean isWaiting = true;

    public String selectId;

    public String title;
    public String desc;
    public String url;
    public String icon;
    /**
     * Image display time in milliseconds. setOrder overwrites it only for a type 0 order with a
     * positive timelife, for example 3 becomes 3000; otherwise the earlier value, initially 5000,
     * stays.
     */
    public int timelife = SPLASH_TIME_SKIP;
    public int width;
    public int height;
    public String ipv4PingUrl;
    public TadOrder order;
    /**
     * Item reported by pingEmpty when a page is shown without an order; invalidateOrder clears it.
     */
    public TadEmptyItem emptyItem;

    // 类型 -1 无效 0 图片 1 视频 2 H5
    public int type = -1;

    /**
     * Describes the main image file through filePath, url and imgType. setOrder fills it from
     * TadManager only while it is still null, and getSplashImageBitmap and calculateImageSize read
     * it.
     */
    public ImageBean imageBean;

    /**
     * Timeout-check task kept by loadRTAdvert when it schedules that task. onLviewFinished runs it
     * directly, and removePostRunnable only drops this reference; the copy already handed to the
     * scheduler still runs.
     */
    public Runnable postRunnable;

    //开屏图片
    public volatile Bitmap imageBitmap;
    //开屏模糊图片
    public volatile Bitmap blurImageBitmap;
    //创意中的动态 Banner
    public volatile Bitmap[] bannerIconBitmapArray;
    /**
     * Frames for the image-list animation. loadRedRainImageListBitmap fills the whole array at
     * once, and recycleRedRainBitmaps clears it.
     */
    public volatile Bitmap[] redEnvelopeRainBitmapArray;
    //创意中的跟我互动，返回需要的icon
    public volatile Bitmap followUIconBitmap;
    //创意中的跟我互动，返回视频最后一帧
    public volatile Bitmap videoLastFrameBitmap;

    /**
     * Default margin, replaced in setOrder by the order's logoHeight whenever that value is
     * positive.
     */
    public int splashMargin = 288;
    public int volume;        //视频声音 0-100
    public boolean soundOn;
    public int videoTimelife;
    /**
     * setOrder only reads this path. It has to be set before setOrder runs, or a plain video order
     * is downgraded to image type 0.
     */
    public String videoPath;
    public int h5Timelife;
    /**
     * Read by setOrder for type 2. When it is empty the order is downgraded to image type 0, so it
     * also has to be set before setOrder runs.
     */
    public String h5Path;
    public boolean isFirstPlay;  // 是否为首次播放广告
    public boolean isVideoSwitchToImg;  // 当次是否将视频转化为图片
    public String linkToVid;
    public int openSchemeType;
    public InteractiveInfo interactiveInfo;
    public boolean isLviewSuccess;

    public boolean isDapClose;
    public boolean shouldStopProcessReadTimeDownloadMaterial;

    /**
     * Set on the first qualifying call to loadOlympic2024Resources and before any loading starts.
     * The safety materials are therefore attempted at most once per loader, even when that attempt
     * produces nothing.
     */
    public boolean olympicLoaded;

    public final byte[] realTimeDownloadMaterialLock = new byte[0];

    @TadHttpListener.RequestType
    public int reqType = 0;

    public SplashAdLoader(String selectId) {
        super();
        this.selectId = selectId;
    }

    /**
     * Passes the bitmap through the host-registered BitmapProcessor when one exists. A null input,
     * a missing processor or a null result from the processor all return the input unchanged.
     */
    public Bitmap convertSplashImage(Bitmap bm) {
        SplashManager.BitmapProcessor imageConvertListener = SplashManager.getBitmapProcessor();
        SLog.d(TAG, "convertSplashImage, bitmap: " + bm + ", imageConvertListener: " + imageConvertListener);
        if (bm != null && imageConvertListener != null) {
            Bitmap grayModeBm = imageConvertListener.processBitmap(bm);
            SLog.d(TAG, "convertSplashImage, grayModeBm: " + grayModeBm);
            if (grayModeBm != null) {
                bm = grayModeBm;
            }
        }

        return bm;
    }

    /**
     * Builds the blurred backdrop once and caches it, but only when fold-screen support is enabled
     * and the device is a fold screen; elsewhere it stays null. Later calls return the cached
     * value without recomputing it, including the call from setImageBitmap with a different
     * bitmap.
     */
    public synchronized Bitmap getBlurImageBitmap(Bitmap bitmap) {
        if (blurImageBitmap == null) {
            if (SplashConfig.getInstance().isEnableFoldScreen() && TadUtil.isFoldScreen()) {
                if (bitmap != null) {
                    SLog.i(TAG, "getBlurImageBitmap: blur image start");
                    long startTime = System.currentTimeMillis();
                    // Each side is shrunk to a tenth before the blur with radius 25, so a
                    // 1080x1920 image is blurred at 108x192. Integer division turns any side under
                    // 10 px into 0 here.
                    Bitmap scaledBitmapSafe =
                            MosaicUtils.scaleBitmapSafe(bitmap, bitmap.getWidth() / 10, bitmap.getHeight() / 10);
                    Bitmap blurBitmap = MosaicUtils.blurBitmap(scaledBitmapSafe, 25, AdCoreUtils.CONTEXT);
                    SLog.i(TAG, "getBlurImageBitmap: blur image end, success = " + (blurBitmap != null));
                    SLog.i(TAG, "getBlurImageBitmap: blur image end, cost = " + (System.currentTimeMillis() - startTime) + "ms");
                    blurImageBitmap = blurBitmap;
                }
            }
        }
        return blurImageBitmap;
    }

    public String getDesc() {
        return desc;
    }

    public String getH5Path() {
        return h5Path;
    }

    public int getH5Timelife() {
        return h5Timelife;
    }

    public int getHeight() {
        return height;
    }

    public String getIcon() {
        return icon;
    }

    public InteractiveInfo getInteractiveInfo() {
        return interactiveInfo;
    }

    public String getIpv4PingUrl() {
        return ipv4PingUrl;
    }

    public String getLinkToVid() {
        return linkToVid;
    }

    public int getOpenSchemeType() {
        return openSchemeType;
    }

    public TadOrder getOrder() {
        return order;
    }

    /**
     * Decodes the main image lazily under the lock. imageBean.imgType picks the decoder: 2 is a
     * plain file through TadImageManager, 1 is SharpP, 3 is AES-decrypted and 4 is Base64-decoded,
     * the last two from url and filePath. Any other type, a missing bean or an empty path leaves
     * the bitmap null. A null result is stored as well, so the next call tries again.
     */
    public synchronized Bitmap getSplashImageBitmap() {
        SLog.d(TAG, "RealTimeSplashConfig getSplashImageBitmap, imageBitmap: " + imageBitmap + ", imageBean: " + imageBean);
        if (imageBitmap == null) {
            // The two CostAnalysis timestamps are taken just before and just after the decode.
            CostAnalysis.effectOrderStartTime = System.currentTimeMillis();
            Bitmap bitmap = null;
            if (imageBean != null && !TextUtils.isEmpty(imageBean.filePath)) {
                int imageType = imageBean.imgType;
                if (imageType == 2) {
                    bitmap = TadImageManager.getInstance().loadBitmap(imageBean.filePath);
                } else if (imageType == 1) {
                    // SharpP类型
                    try {
                        bitmap = SharpPHelper.decodeSharpPtoBitmap(imageBean.filePath, AdCoreUtils.sWidth, AdCoreUtils.sHeight);
                    } catch (Throwable e) {
                        SLog.e(TAG, "decode sharpP to bitmap error.", e);
                        // A SharpP failure is logged and reported here, the bitmap stays null, and
                        // the caller receives no exception.
                        EventCenter.getInstance().fireSharpPDecodeError(3);
                    }
                } else if (imageType == 3) {
                    bitmap = SafeResDecryptionUtils.decryptBitmapByAES(imageBean.url, imageBean.filePath);
                    if (bitmap == null) {
                        SLog.w(TAG, "decode aes bitmap failed.");
                    }
                } else if (imageType == 4) {
                    bitmap = SafeResDecryptionUtils.decryptBitmapByBase64(imageBean.url, imageBean.filePath);
                    if (bitmap == null) {
                        SLog.w(TAG, "decode aes bitmap failed.");
                    }
                }
            }
            // Conversion and setImageBitmap run even when decoding produced null, so the field is
            // overwritten with null in that case.
            Bitmap convertBitmap = convertSplashImage(bitmap);
            setImageBitmap(convertBitmap);
            CostAnalysis.onlineOrderStartTime = System.currentTimeMillis();
        }

        return imageBitmap;
    }

    public int getSplashMargin() {
        return splashMargin;
    }

    public int getTimelife() {
        return timelife;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getVideoTimelife() {
        return videoTimelife;
    }

    public int getVolume() {
        return volume;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Advances counters after an order was actually displayed; nothing happens without an order. A
     * first-play order records today as the first play date instead of adding rounds. Any other
     * order adds a brand round, plus an effect round when TadUtil.isRotOrderType1 accepts it. The
     * last play date and the play-round event (false for the displayed case) are recorded either
     * way.
     */
    public void gotoNextPlayroundForDisplay() {
        SLog.d(TAG, "gotoNextPlayroundForDisplay, order: " + order);
        if (order != null) {
            String today = TadUtil.getTodayDate();
            if (!order.isFirstPlaySplash) {
                TadManager.getInstance().addBrandPlayRound();
                if (TadUtil.isRotOrderType1(order)) {
                    TadManager.getInstance().addEffectPlayRound();
                }
            } else {
                SplashSharedPreferencesUtil.getInstance(AdCoreUtils.CONTEXT).putFirstPlayDate(today);
            }
            if (FusionSplashAdManager.getInstance().isFusionEnabled()) {
                // A failure writing the fusion preference is ignored, so the last-play date and
                // the event below are still recorded.
                try {
                    FusionPrefUtils.putString("first_play_date", today);
                } catch (Throwable ignore) {
                }
            }
            SplashSharedPreferencesUtil.getInstance(AdCoreUtils.CONTEXT).putLastPlayDate(today);

            EventCenter.getInstance().fireAddPlayround(false);
        }
    }

    /**
     * Counterpart for the no-order path; it acts only when order is null. Unless this is a first
     * play it adds both brand and effect rounds, then fires the play-round event with true.
     */
    public void gotoNextPlayroundForNoDisplay() {
        SLog.d(TAG, "gotoNextPlayroundForNoDisplay, isFirstPlay: " + isFirstPlay + ", order: " + order);
        if (order == null) {
            if (!isFirstPlay) {
                TadManager.getInstance().addBrandPlayRound();
                TadManager.getInstance().addEffectPlayRound();
            }
            EventCenter.getInstance().fireAddPlayround(true);
        }
    }

    /**
     * After this, isValidSplash returns false. Decoded bitmaps, timings and the image bean are
     * left untouched.
     */
    public void invalidateOrder() {
        SLog.d(TAG, "invalidateOrder");
        type = -1;
        order = null;
        emptyItem = null;
    }

    public boolean isRealTimeBestOrder() {
        return order != null && order.isRealTimeMaterialOrder;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    /**
     * True once calculateImageSize has found both dimensions positive.
     */
    public boolean isValidImageAd() {
        return height > 0 && width > 0;
    }

    /**
     * Needs an order and a type of 0, 1 or 2. setOrder sets -1 when required materials are
     * missing, which makes this check fail.
     */
    public boolean isValidSplash() {
        if (order == null) {
            SLog.d(TAG, "isValidSplash = false, order == null.");
            return false;
        }

        SLog.d(TAG, "isValidSplash, type: " + type);
        return type == 0 ||
                type == 1 ||
                type == 2;
    }

    /**
     * Picks the animated banner frames once per loader. With the action button enabled, iconShape
     * 3 loads the unzipped icon folder and 2 loads the finger asset frames. The default shape 1,
     * any other shape, or a null from the folder falls back to the arrow frames. Without the
     * button, the small finger frames load only for the new single-line banner and only when shake
     * interaction is off.
     */
    public synchronized void loadBannerIconBitmapArray() {
        SLog.i(TAG, "loadBannerIconBitmapArray");
        long start = System.currentTimeMillis();
        if (TadUtil.isActionBtnEnabled(getOrder())) {
            if (bannerIconBitmapArray == null) {
                Bitmap[] tempBitmapArray = null;
                int shape = 1;
                if (order != null && order.actionBtnInfo != null) {
                    shape = order.actionBtnInfo.iconShape;
                }
                if (shape == 3) {
                    tempBitmapArray = loadBannerIconBitmaps();
                } else if (shape == 2) {
                    //新单行样式（当前仅支持手指）
                    tempBitmapArray = loadBannerFrames("splash/images/icon_animation_finger/", false);
                }

                // loadBannerFrames returns an empty array rather than null. Only a null from
                // loadBannerIconBitmaps (shape 3) or a shape other than 2 and 3 reaches this
                // fallback.
                if (tempBitmapArray == null) {
                    //老的默认样式
                    tempBitmapArray = loadBannerFrames("splash/images/icon_animation_arrow/", false);
                }
                // Assigned only after loading finishes, so readers of the volatile field see
                // either null or a complete array.
                bannerIconBitmapArray = tempBitmapArray;
            }
        } else {
            if (SplashConfig.getInstance().isUseNewSingleLineBanner() && !TadUtil.isInteractiveShakeEnabled(this)) {
                if (bannerIconBitmapArray == null) {
                    bannerIconBitmapArray = loadBannerFrames("splash/images/icon_animation_finger/", true);
                }
            }
        }

        SLog.i(TAG, "bannerIconBitmapArray finish, timeCost: " + (System.currentTimeMillis() - start));
    }

    /**
     * For orders accepted by isCny11Enabled, decodes the easter egg image when its url is set and
     * no bitmap is cached yet. The image then goes through the BitmapProcessor. The processor step
     * runs on every call, including on a bitmap cached by an earlier call, so repeated calls
     * process the same image again.
     */
    public void loadEasterEggImageBitmap() {
        SLog.i(TAG, "loadEasterEggImageBitmap start");
        if (TadUtil.isCny11Enabled(order)) {
            String easterEggImgUrl = TadUtil.getEasterEggImageUrl(order);
            SLog.i(TAG, "loadEasterEggImageBitmap: " + easterEggImgUrl);

            AdEasterEggInfo easterEggInfo = order.easterEggInfo;
            if (easterEggInfo != null && !TextUtils.isEmpty(easterEggImgUrl) && easterEggInfo.imageBitmap == null) {
                ImageBean imageBean = TadManager.getInstance().buildImageBean(easterEggImgUrl);
                Bitmap bitmap = TadManager.getInstance().decodeBitmap(imageBean);
                easterEggInfo.imageBitmap = bitmap;
                SLog.i(TAG, "loadEasterEggImageBitmap success: " + (easterEggInfo.imageBitmap != null));
            }

            SplashManager.BitmapProcessor bitmapProcessor = SplashManager.getBitmapProcessor();
            // easterEggInfo is null-checked here as well as in the decoding guard above.
            if (easterEggInfo != null && easterEggInfo.imageBitmap != null && bitmapProcessor != null) {
                SLog.i(TAG, "loadEasterEggImageBitmap, start convert image");
                Bitmap convertBitmap = bitmapProcessor.processBitmap(easterEggInfo.imageBitmap);
                if (convertBitmap != null) {
                    easterEggInfo.imageBitmap = convertBitmap;
                    SLog.i(TAG, "loadEasterEggImageBitmap, convert image success");
                }
            }
        }
    }

    /**
     * For orders accepted by isCny15Enabled, fills the flip card logo and image and the easter egg
     * image and background through loadImageBitmap. Any slot with an empty url or an existing
     * bitmap is skipped. Processing happens inside loadImageBitmap, so cached bitmaps are not
     * processed a second time.
     */
    public void loadFlipCardImageBitmap() {
        if (!TadUtil.isCny15Enabled(order)) {
            return;
        }

        FlipCardInfo flipCardInfo = order.flipCardInfo;
        if (flipCardInfo != null) {
            if (!TextUtils.isEmpty(flipCardInfo.logoUrl) && flipCardInfo.logoBitmap == null) {
                flipCardInfo.logoBitmap = loadImageBitmap(flipCardInfo.logoUrl);
            }

            if (!TextUtils.isEmpty(flipCardInfo.imageUrl) && flipCardInfo.imageBitmap == null) {
                flipCardInfo.imageBitmap = loadImageBitmap(flipCardInfo.imageUrl);
            }
        }

        AdEasterEggInfo easterEggInfo = order.easterEggInfo;
        if (easterEggInfo != null) {
            if (!TextUtils.isEmpty(easterEggInfo.imageUrl) && easterEggInfo.imageBitmap == null) {
                easterEggInfo.imageBitmap = loadImageBitmap(easterEggInfo.imageUrl);
            }

            if (!TextUtils.isEmpty(easterEggInfo.bgImageUrl) && easterEggInfo.bgImageBitmap == null) {
                easterEggInfo.bgImageBitmap = loadImageBitmap(easterEggInfo.bgImageUrl);
            }
        }

    }

    /**
     * Decodes the follow icon once when the order has one. As in loadEasterEggImageBitmap, the
     * processor is then applied on each call, whether or not the bitmap was cached.
     */
    public void loadFollowUIconBitmap() {
        boolean hasFollowIcon = TadUtil.hasFollowIcon(order);
        SLog.d(TAG, "loadFollowUIconBitmap, isFollowUOrder: " + hasFollowIcon);
        if (hasFollowIcon) {
            if (followUIconBitmap == null) {
                ImageBean imageBean = TadManager.getInstance().buildImageBean(order.followUIcon);
                Bitmap bitmap = TadManager.getInstance().decodeBitmap(imageBean);
                followUIconBitmap = bitmap;
            }

            SplashManager.BitmapProcessor bitmapProcessor = SplashManager.getBitmapProcessor();
            if (followUIconBitmap != null && bitmapProcessor != null) {
                SLog.d(TAG, "loadFollowUIconBitmap, start convert image");
                Bitmap convertBitmap = bitmapProcessor.processBitmap(followUIconBitmap);
                if (convertBitmap != null) {
                    followUIconBitmap = convertBitmap;
                    SLog.d(TAG, "loadFollowUIconBitmap, convert image success");
                }
            }
        }

        SLog.d(TAG, "loadFollowUIconBitmap, followUIconBitmap: " + followUIconBitmap);
    }

    /**
     * Uses the same decode-once-then-process steps as loadEasterEggImageBitmap, but for the
     * gesture icon. It runs when any of the six TadUtil checks accepts the order.
     */
    public void loadInteractiveIconBitmap() {
        SLog.i(TAG, "loadInteractiveIconBitmap start");
        if (TadUtil.isCny5Enabled(order) || TadUtil.isCny6Enabled(order) || TadUtil.isCny8Enabled(order)
                || TadUtil.isCny9Enabled(order) || TadUtil.isCny10Enabled(order) || TadUtil.isCny11Enabled(order)) {
            String iconUrl = TadUtil.getGestureIconUrl(order);
            AdGestureInfo gestureInfo = order.gestureInfo;
            if (gestureInfo != null && !TextUtils.isEmpty(iconUrl) && gestureInfo.iconBitmap == null) {
                ImageBean imageBean = TadManager.getInstance().buildImageBean(iconUrl);
                Bitmap bitmap = TadManager.getInstance().decodeBitmap(imageBean);
                gestureInfo.iconBitmap = bitmap;
                SLog.i(TAG, "loadInteractiveIconBitmap success: " + (gestureInfo.iconBitmap != null));
            }

            SplashManager.BitmapProcessor bitmapProcessor = SplashManager.getBitmapProcessor();
            // gestureInfo is null-checked here as in the decoding guard above.
            if (gestureInfo != null && gestureInfo.iconBitmap != null && bitmapProcessor != null) {
                SLog.i(TAG, "loadInteractiveIconBitmap, start convert image");
                Bitmap convertBitmap = bitmapProcessor.processBitmap(gestureInfo.iconBitmap);
                if (convertBitmap != null) {
                    gestureInfo.iconBitmap = convertBitmap;
                    SLog.i(TAG, "loadInteractiveIconBitmap, convert image success");
                }
            }
        }
    }

    /**
     * For orders accepted by isCny19Enabled or isCny20Enabled, loads every icon frame from the
     * unzipped gesture folder as a 106 dp square. An existing non-empty array ends the call early.
     * A null result is stored, so a later call retries.
     */
    public synchronized void loadInteractiveZipIconResources() {
        if (!TadUtil.isCny20Enabled(order) && !TadUtil.isCny19Enabled(order)) {
            SLog.w(TAG, "loadInteractiveZipIconResources: not aura icon order");
            return;
        }

        AdGestureInfo gestureInfo = order.gestureInfo;
        if (gestureInfo == null) {
            SLog.w(TAG, "loadInteractiveZipIconResources: gestureInfo is null");
            return;
        }

        if (gestureInfo.iconBitmapArray != null && gestureInfo.iconBitmapArray.length > 0) {
            SLog.i(TAG, "loadInteractiveZipIconResources: has loaded");
            return;
        }

        SLog.i(TAG, "loadInteractiveIconResources start");
        long start = System.currentTimeMillis();
        int iconWidthPx = AdCoreUtils.dip2px(106);
        int iconHeightPx = iconWidthPx;
        gestureInfo.iconBitmapArray = loadZipIconBitmaps(TadUtil.getGestureIconUnzipPath(order), iconWidthPx, iconHeightPx);
        SLog.i(TAG, "loadInteractiveIconResources end, cost:" + (System.currentTimeMillis() - start) +
                "ms, bitmap size:" + (gestureInfo.iconBitmapArray != null ? gestureInfo.iconBitmapArray.length : 0));
    }

    /**
     * Prepares the safety materials of isCny16Or17 orders. Broken-info image paths are resolved
     * inline. Every group image and group video is then handled in parallel on the immediate
     * thread pool, and the caller waits until all tasks finish while still holding this object's
     * lock.
     */
    public synchronized void loadOlympic2024Resources() {
        SLog.i(TAG, "loadOlympic2024Resources");
        if (!TadUtil.isCny16Or17(order)) {
            return;
        }

        if (olympicLoaded) {
            return;
        }

        olympicLoaded = true;

        SafetyCreativeElements safetyElements = order.safetyCreativeElements;
        if (safetyElements != null && safetyElements.groupList != null) {
            final List<SafetyCreativeElements.SafetyCreativeElement> needLoadImageElements = new ArrayList<>();
            final List<SafetyCreativeElements.SafetyCreativeElement> needLoadVideoElements = new ArrayList<>();
            for (SafetyCreativeElements.GroupListItem listItem : safetyElements.groupList) {
                if (listItem == null) {
                    continue;
                }

                SafetyCreativeElements.SafetyCreativeElement imageElement = listItem.image;
                if (imageElement != null) {
                    needLoadImageElements.add(imageElement);
                }

                SafetyCreativeElements.SafetyCreativeElement videoElement = listItem.video;
                if (videoElement != null) {
                    needLoadVideoElements.add(videoElement);
                }

                SafetyCreativeElements.BrokenInfo[] brokenInfoArray = listItem.brokenInfos;
                if (brokenInfoArray != null) {
                    for (SafetyCreativeElements.BrokenInfo brokenInfo : brokenInfoArray) {
                        if (brokenInfo != null) {
                            brokenInfo.imagePath = TadImageManager.getInstance().getImagePath(
                                    brokenInfo.imageUrl, 2);
                        }
                    }
                }
            }

            // One count per queued task; for example, 3 groups each with an image and a video give
            // 6. With no images and no videos the count is 0 and await returns at once.
            final CountDownLatch countDownLatch =
                    new CountDownLatch(needLoadImageElements.size() + needLoadVideoElements.size());
            for (final SafetyCreativeElements.SafetyCreativeElement imageElement : needLoadImageElements) {
                // The tasks call only loadSafeImageBitmap and loadSafeVideo, which are not
                // synchronized, so they never need the lock held by the waiting caller.
                WorkThreadManager.getInstance().getImmediateThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // countDown runs in finally so await returns even if a loader throws; keep
                        // countDown reachable when changing these tasks.
                        try {
                            imageElement.imageBitmap =
                                    SplashAdLoader.this.loadSafeImageBitmap(imageElement, safetyElements.encryptionType);
                        } finally {
                            countDownLatch.countDown();
                        }
                    }
                });
            }

            for (final SafetyCreativeElements.SafetyCreativeElement videoElement : needLoadVideoElements) {
                WorkThreadManager.getInstance().getImmediateThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            videoElement.videoFilePath =
                                    SplashAdLoader.this.loadSafeVideo(videoElement, safetyElements.encryptionType);
                        } finally {
                            countDownLatch.countDown();
                        }
                    }
                });
            }

            long start = System.currentTimeMillis();
            try {
                // Waits with no timeout. An interrupt ends the wait early, and the remaining tasks
                // keep running and fill in their elements later.
                countDownLatch.await();
                SLog.d(TAG, "loadOlympic2024Resources, await cost: " + (System.currentTimeMillis() - start));
            } catch (InterruptedException e) {
                SLog.e(TAG, "loadOlympic2024Resources, await error, coast: " +
                        (System.currentTimeMillis() - start), e);
            }
        }
    }

    /**
     * Requests a real-time ad for this loader through TadManager, then handles the timeout check;
     * the logged cost covers only the time for the request call to return. When the realtime
     * timeout-check config is enabled, the runnable runs right away on this thread. Otherwise it
     * is kept in postRunnable and scheduled after timeoutCheckDelayMillis, so 500 means about half
     * a second later. onLviewFinished can run it sooner.
     */
    public void loadRTAdvert(
            Runnable timeoutCheckRunnable,
            long timeoutCheckDelayMillis,
            String path,
            boolean isForce
    ) {
        long loadStartTime = System.currentTimeMillis();

        TadManager.getInstance().requestRealTimeSplashAd(this, path, isForce);
        SLog.i(TAG, "loadRTAdvert getRealTimeSplashAd cost: " + (System.currentTimeMillis() - loadStartTime) + "ms");
        if (SplashConfig.getInstance().isEnableSplashRealtimeRequestTimeoutCheck()) {
            if (timeoutCheckRunnable != null) {
                timeoutCheckRunnable.run();
            }
        } else {
            if (timeoutCheckRunnable != null) {
                this.postRunnable = timeoutCheckRunnable;
                WorkThreadManager.getInstance().getScheduledThreadPool().schedule(
                        timeoutCheckRunnable, timeoutCheckDelayMillis, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Decodes every image-list frame once when isCny7WithImageList accepts the order. The array
     * has the same size and indexes as the url list. A failed decode leaves a null slot instead of
     * shortening the array, and the field is assigned only after every frame has been tried.
     */
    public synchronized void loadRedRainImageListBitmap() {
        if (TadUtil.isCny7WithImageList(order)) {
            SLog.i(TAG, "loadRedRainImageListBitmap");
            if(redEnvelopeRainBitmapArray != null) {
                return;
            }
            ImageListAnimation imageListAnimation = order.imageListAnimation;
            if (imageListAnimation != null && imageListAnimation.imageList != null) {
                Bitmap[] tempBitmapArray = new Bitmap[imageListAnimation.imageList.size()];
                for(int i = 0; i < imageListAnimation.imageList.size(); i++) {
                    long start = System.currentTimeMillis();
                    String imgUrl = imageListAnimation.imageList.get(i);
                    ImageBean imageBean = TadManager.getInstance().buildImageBean(imgUrl);
                    Bitmap bitmap = TadManager.getInstance().decodeBitmap(imageBean);
                    tempBitmapArray[i] = bitmap;
                    SLog.i(TAG, "loadRedRainImageListBitmap, index: " + i + ", timeCost: " + (System.currentTimeMillis() - start));
                }
                redEnvelopeRainBitmapArray = tempBitmapArray;
            }
        }
    }

    /**
     * Acts only for orders with a follow icon whose play type ended as video (1). The video's
     * last-frame image is decoded once and passed through the processor.
     */
    public void loadVideoLastFrameBitmap() {
        boolean hasFollowIcon = TadUtil.hasFollowIcon(order);
        SLog.d(TAG, "loadVideoLastFrameBitmap, isFollowUOrder: " + hasFollowIcon + ", type: " + type);
        if (hasFollowIcon && type == 1) {
            if (videoLastFrameBitmap == null) {
                ImageBean imageBean = TadManager.getInstance().buildImageBean(order.videoLastFrameImg);
                Bitmap bitmap = TadManager.getInstance().decodeBitmap(imageBean);
                videoLastFrameBitmap = convertToGrayBitmap(bitmap);
            }
        }

        SLog.d(TAG, "loadFollowUIconBitmap, videoLastFrameBitmap: " + videoLastFrameBitmap);
    }

    /**
     * Runs the stored timeout check on demand; after removePostRunnable it does nothing.
     */
    public void onLviewFinished() {
        if (postRunnable != null) {
            postRunnable.run();
        }
    }

    /**
     * Called for a page shown without an order: the empty item is reported first, then rounds
     * advance through the no-display path, which acts only when order is null.
     */
    @Override
    public void onPageShown() {
        pingEmpty();
        gotoNextPlayroundForNoDisplay();
    }

    /**
     * Skipped when there is no order or order.isExposured is already set; this method does not set
     * that flag itself. The last play time is recorded with false here, while pingEmpty passes
     * true.
     */
    public void pingExposure() {
        if (order != null && !order.isExposured) {
            SLog.d(TAG, "pingExposure, ping exposure.");
            EventCenter.getInstance().fireExposure(order);
            SplashHighSpeedFileUtils.putLastOrderPlayTime(false, System.currentTimeMillis());
        }
    }

    /**
     * The recycle methods only drop references and never call Bitmap.recycle, so memory comes back
     * through garbage collection once views release the bitmaps. The order is read into a local
     * once, so a concurrent invalidateOrder cannot null it between the check and its use.
     */
    public void recycleEasterEggImageBitmap() {
        AdCoreItem order = this.order;
        AdEasterEggInfo easterEggInfo = order == null ? null : order.easterEggInfo;
        if (easterEggInfo != null) {
            easterEggInfo.imageBitmap = null;
            easterEggInfo.bgImageBitmap = null;
        }
    }

    public void recycleFlipCardBitmap() {
        AdCoreItem order = this.order;
        FlipCardInfo flipCardInfo = order == null ? null : order.flipCardInfo;
        if (flipCardInfo != null) {
            flipCardInfo.imageBitmap = null;
            flipCardInfo.logoBitmap = null;
        }
    }

    public void recycleFollowUBitmaps() {
        SLog.d(TAG, "recycleFollowUBitmaps");
        followUIconBitmap = null;
        videoLastFrameBitmap = null;
    }

    /**
     * Also clears the banner frames. blurImageBitmap stays cached.
     */
    public void recycleImageBitmap() {
        SLog.d(TAG, "recycleImageBitmap");
        imageBitmap = null;
        bannerIconBitmapArray = null;
    }

    public void recycleRedRainBitmaps() {
        redEnvelopeRainBitmapArray = null;
        AdCoreItem order = this.order;
        ImageListAnimation imageListAnimation = order == null ? null : order.imageListAnimation;
        if (imageListAnimation != null) {
            imageListAnimation.imageBitmapArray = null;
        }
    }

    public void recycleShakeIconBitmap() {
        AdCoreItem order = this.order;
        AdGestureInfo gestureInfo = order == null ? null : order.gestureInfo;
        if (gestureInfo != null) {
            gestureInfo.iconBitmap = null;
        }
    }

    public void removePostRunnable() {
        postRunnable = null;
    }

    /**
     * Stores the bitmap and refreshes blurImageBitmap. getBlurImageBitmap returns an existing blur
     * unchanged, so the first non-null blur is the one kept.
     */
    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
        blurImageBitmap = getBlurImageBitmap(imageBitmap);
    }

    public void setIpv4PingUrl(String ipv4PingUrl) {
        this.ipv4PingUrl = ipv4PingUrl;
    }

    /**
     * Installs bitmaps decoded elsewhere for isCny16Or17 orders. The background must be non-null
     * and the list non-empty. The background is assigned before the size check, so a count
     * mismatch still leaves it set. Bitmap i goes to groupList[i], and a null group item still
     * uses up its index. Group videos are prepared synchronously here through loadSafeVideo.
     */
    public void setOlympic2024Resources(Bitmap safetyBgImageBitmap, List<Bitmap> safetyGroupImageBitmap) {
        if (!TadUtil.isCny16Or17(order)) {
            return;
        }

        if (safetyBgImageBitmap == null || AdCoreUtils.isEmpty(safetyGroupImageBitmap)) {
            return;
        }

        SafetyCreativeElements safetyCreativeElements = order.safetyCreativeElements;
        if (safetyCreativeElements == null) {
            return;
        }

        if (safetyCreativeElements.bgImage != null) {
            safetyCreativeElements.bgImage.imageBitmap = safetyBgImageBitmap;
        }

        if (safetyCreativeElements.groupList != null) {
            SafetyCreativeElements.GroupListItem[] groupListItems = safetyCreativeElements.groupList;

            if (groupListItems.length != safetyGroupImageBitmap.size()) {
                SLog.w(TAG, "setOlympic2024Resources failed: bitmaps size not equals groupList");
                return;
            }

            for (int i = 0; i < safetyCreativeElements.groupList.length; i++) {
                SafetyCreativeElements.GroupListItem groupListItem = groupListItems[i];
                if (groupListItem != null) {
                    if (groupListItem.image != null) {
                        groupListItem.image.imageBitmap = safetyGroupImageBitmap.get(i);
                    }

                    if (groupListItem.video != null) {
                        groupListItem.video.videoFilePath = loadSafeVideo(
                                groupListItem.video,
                                safetyCreativeElements.encryptionType);
                    }
                }
            }
        }
    }

    /**
     * 设置order
     *
     * @param order 广告元素
     * @param type  广告类型
     *              类型 0 图片 1 视频 2 H5
     */
    public void setOrder(TadOrder order, int type) {
        SLog.d(TAG, "setOrder, type: " + type);
        if (order == null) {
            return;
        }

        // Each case keeps the requested type only when its materials are present; otherwise it
        // downgrades to image type 0. Durations arrive in seconds and are stored in milliseconds.
        // The default case returns before the order is stored, so an unknown type leaves this
        // loader unchanged.
        switch (type) {
            case 0:
                if (order.timelife > 0) {
                    this.timelife = order.timelife * 1000;
                }
                this.type = type;
                break;
            case 1:
                // For example, videoTimeLife 15 gives 15000, while 0 or a negative value gives
                // 5000.
                this.videoTimelife = order.videoTimeLife > 0 ? order.videoTimeLife * 1000 : SPLASH_TIME_SKIP;
                int volume = order.volume;
                // A volume outside 0-100 is ignored, and the previous value (initially 0) stays.
                if (volume >= 0 && volume <= 100) {
                    this.volume = volume;
                }
                soundOn = order.soundOn;
                // A follow-icon order keeps video type only when both the cached video path and
                // the icon file exist.
                if (TadUtil.hasFollowIcon(order)) {
                    // 跟我互动类型依赖广告视频，所以首先要判断视频缓存
                    if (!TextUtils.isEmpty(videoPath) && TadUtil.isFollowIconExists(order)) {
                        this.type = type;
                    } else {
                        this.type = 0;
                    }
                } else if (TadUtil.isOneShotType3(order)) {
                    // Without phone-max support the order plays as an image, and isDowngraded is
                    // set on the order itself.
                    if (SplashConfig.getInstance().isEnablePhoneMax()) {
                        this.type = type;
                    } else {
                        this.type = 0;
                        order.isDowngraded = true;
                    }
                } else {
                    if (!TextUtils.isEmpty(videoPath)) {
                        this.type = type;
                    } else {
                        this.type = 0;
                    }
                }
                break;
            case 2:
                // For example, h5TimeLife 3 gives 3000, while 0 or a negative value gives 5000.
                this.h5Timelife = order.h5TimeLife * 1000 > 0 ? order.h5TimeLife * 1000 : SPLASH_TIME_SKIP;
                if (!TextUtils.isEmpty(h5Path)) {
                    this.type = type;
                } else {
                    this.type = 0;
                }
                break;
            default:
                return;
        }

        // realPlayType records the type after any downgrade but before the checks below, which may
        // still set -1. The order can therefore say 0 while this.type ends as -1.
        this.order = order;
        order.realPlayType = this.type;

        this.title = order.title;
        this.desc = order.abstractStr;
        this.url = order.url;
        this.openSchemeType = order.openSchemeType;
        this.linkToVid = order.videoVid;
        this.icon = order.icon;
        // Only an icon text equal to the exact longer literal is replaced with the shorter
        // literal. Any other text, empty or null, is kept as it is.
        this.icon = !TextUtils.isEmpty(icon) && icon.equals("跳过广告") ? "跳过" : icon;
        int logoHeight = this.order.logoHeight;
        if (logoHeight > 0) {
            this.splashMargin = logoHeight;
        }

        // An imageBean set earlier on this loader is kept and not replaced from the order.
        if (imageBean == null) {
            imageBean = TadManager.getInstance().getImageBean(this.order);
        }
        // The size comes from imageBean, or for a real-time order from the already decoded bitmap.
        // When nothing is read, width and height keep their older values.
        calculateImageSize();

        SLog.d(TAG, "setOrder, type: " + this.type + ", imageBean: " + imageBean);

        // Only the image type needs dimensions here. Video and H5 types skip this check even when
        // no image size was found.
        if (this.type == 0 && (height <= 0 || width <= 0)) {
            SLog.d(TAG, "RealTimeSplashConfig  set type -1");
            this.type = -1;

            if (TadUtil.isCny16Or17(this.order)) {
                EventCenter.getInstance().fireSafetyMaterialNotExist(this.order, selectId, 1);
                SLog.w(TAG, "validateSplashOrderExists: olympic2024 safety bg image miss");
            }
        }

        // Gesture orders are invalid when their icon material, or for isCny11Enabled orders the
        // icon or the easter egg image, is not yet downloaded.
        if ((TadUtil.isCny9Enabled(this.order) && !TadUtil.isFodderReady(TadUtil.getGestureIconUrl(this.order)))
                || (TadUtil.isCny11Enabled(this.order) && (!TadUtil.isIconReady(this.order) || !TadUtil.isEasterEggImageReady(this.order)))) {
            SLog.d(TAG, "RealTimeSplashConfig shake and click icon not exits, set type -1");
            this.type = -1;
        }

        // These checks can only lower the type to -1; none of them restores an earlier valid type.
        if (TadUtil.isCny16Or17(this.order)) { // 用作安全验证的分组图片缺失
            if (!TadUtil.isOlympicImagesReady(this.order)) {
                SLog.w(TAG, "validateSplashOrderExists: olympic2024 safety group image miss");
                EventCenter.getInstance().fireSafetyMaterialNotExist(this.order, selectId, 2);
                this.type = -1;
            }
        } else if (TadUtil.isCny19Enabled(this.order) && !TadUtil.isInteractiveIconsReady(this.order)) {
            SLog.d(TAG, "RealTimeSplashConfig Aura-Icon-Flip icons not exits, set type -1");
            this.type = -1;
        } else if (TadUtil.isCny20Enabled(this.order) && (!TadUtil.isInteractiveIconsReady(this.order) || !TadUtil.isLocalFileReady(this.order))) {
            SLog.d(TAG, "RealTimeSplashConfig Aura-Icon-Twist icons or animation file not exits, set type -1");
            this.type = -1;
        }

        //互动卡片交互摇一摇/点击订单处理
        if (TadUtil.isInteractiveOrder(this.order)) {
            // A new InteractiveInfo is built on each call. Its url comes from the native H5 path,
            // with a re-unzip when that path is empty. A thrown exception fires a debug event and
            // leaves the url unset, but does not change the type.
            interactiveInfo = new InteractiveInfo();
            SLog.d(TAG, "interactive type order");
            interactiveInfo.setType(this.order.cnyDisplayType);
            try {
                long unzipStart = System.currentTimeMillis();
                String h5Url = TadUtil.getGestureOrderNativeH5Url(this.order);
                if (TextUtils.isEmpty(h5Url)) {
                    SLog.w(TAG, "h5 url is empty, resource is not downloaded finish, or zip error. reunzip file");
                    h5Url = TadUtil.unzipGestureAndGetH5Url(this.order);
                    SLog.d(TAG, "reunzip h5 url: " + h5Url);
                }
                SLog.d(TAG, "unzip consume time: " + (System.currentTimeMillis() - unzipStart));
                if (!TextUtils.isEmpty(h5Url)) {
                    interactiveInfo.setUrl(h5Url);
                }
            } catch (Exception e) {
                SLog.e(TAG, "get gesture order native H5 url error", e);
                EventCenter.getInstance().fireDebugEvent(
                        9,
                        "H5 splash cannot play, due to unzip failed.", null
                );
            }

            String easterVid = TadUtil.getEasterEggVid(this.order);
            if (!TextUtils.isEmpty(easterVid)) {
                // Uses the H265 copy when the device supports H265 and the order is an H265 order;
                // otherwise it uses the regular video path for that vid.
                if (SplashVideoManager.getInstance().isH265Supported() && SplashVideoManager.getInstance().isH265Order(this.order)) {
                    interactiveInfo.setVideoUrl(SplashVideoManager.getInstance().getH265PathIfExist(easterVid));
                } else {
                    interactiveInfo.setVideoUrl(SplashVideoManager.getInstance().getVideoPath(easterVid));
                }
            }
        }

        TadOrder currentOrder = this.order;
        // The style type is derived only after every downgrade and validity check above.
        currentOrder.setAdvertisementForm(TadUtil.getStyleType(currentOrder));

    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return channel + "@SPLASH:" + type + order;
    }

    /**
     * Polls the field up to tryTimes times with 1 ms sleeps and never decodes anything itself. For
     * example, 100 tries wait at least about 100 ms before returning null. A non-positive count
     * returns null at once, and an interrupt is swallowed while polling continues.
     */
    public Bitmap tryGetSplashImageBitmap(int tryTimes) {
        Bitmap bitmap = null;
        for (int i = 0; i < tryTimes; i++) {
            if (imageBitmap != null) {
                bitmap = imageBitmap;
                break;
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException ignore) {
            }
        }
        return bitmap;
    }

    /**
     * Fills width and height and returns true only when both are positive. A real-time order takes
     * them from imageBitmap, and only once it is decoded. Otherwise imgType 2 reads the file
     * bounds through TadImageManager options and 1 reads the SharpP header. The fields are never
     * reset, so values from an earlier call remain when no branch writes them.
     */
    public final boolean calculateImageSize() {
        if (order != null && order.isRealTimeMaterialOrder) {
            SLog.d(TAG, "caculateImageWidthAndHeight, real time material order, imageBitmap: " + imageBitmap);
            if (imageBitmap != null) {
                height = imageBitmap.getHeight();
                width = imageBitmap.getWidth();
            }
        } else {
            if (imageBean != null) {
                int imageType = imageBean.imgType;
                if (imageType == 2) {
                    File file = new File(imageBean.filePath);
                    BitmapFactory.Options options = TadImageManager.getInstance().getBitmapOptions(file);
                    height = options.outHeight;
                    width = options.outWidth;
                } else if (imageType == 1) {
                    // SharpP类型
                    try {
                        SharpPHelper.SharpPInfo sharppInfo = SharpPHelper.decodeSharpPFeature(imageBean.filePath);
                        if (sharppInfo != null) {
                            height = sharppInfo.height;
                            width = sharppInfo.width;
                        }
                    } catch (Throwable e) {
                        SLog.e(TAG, "decodeSharpPFeature error.", e);
                        EventCenter.getInstance().fireSharpPDecodeError(4);
                    }
                } else if (imageType == 3 || imageType == 4) {
                    // 加密图片使用固定尺寸
                    height = 1920;
                    width = 1080;
                }
            }
        }

        boolean readyStatus = !(width <= 0 || height <= 0);
        SLog.d(TAG, "caculateImageWidthAndHeight, height: "
                + height + ", width: " + width);
        return readyStatus;
    }

    /**
     * Follows the same rule as convertSplashImage: a null input, a missing processor or a null
     * processor result returns the input bitmap.
     */
    public final Bitmap convertToGrayBitmap(Bitmap bm) {
        SplashManager.BitmapProcessor bitmapProcessor = SplashManager.getBitmapProcessor();
        if (bm != null && bitmapProcessor != null) {
            SLog.d(TAG, "loadFollowUIconBitmap, start convert image");
            Bitmap convertBitmap = bitmapProcessor.processBitmap(bm);
            if (convertBitmap != null) {
                bm = convertBitmap;
                SLog.d(TAG, "convertToGrayBitmap, convert image success");
            }
        }

        return bm;
    }

    /**
     * 加载图片并做转换处理
     *
     * @param imageUrl 地址
     * @return Bitmap 位图
     */
    public final Bitmap loadImageBitmap(String imageUrl) {
        SLog.i(TAG, "loadImageBitmap, url: " + imageUrl);
        Bitmap bitmap = null;
        // A null or empty url returns null without calling TadManager. A decoded bitmap then goes
        // through the processor when one is registered.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageBean imageBean = TadManager.getInstance().buildImageBean(imageUrl);
            bitmap = TadManager.getInstance().decodeBitmap(imageBean);
            SLog.i(TAG, "loadImageBitmap success: " + (bitmap != null));

            SplashManager.BitmapProcessor bitmapProcessor = SplashManager.getBitmapProcessor();
            if (bitmap != null && bitmapProcessor != null) {
                SLog.i(TAG, "loadImageBitmap, start convert image");
                Bitmap convertBitmap = bitmapProcessor.processBitmap(bitmap);
                if (convertBitmap != null) {
                    bitmap = convertBitmap;
                    SLog.i(TAG, "loadImageBitmap, convert image success");
                }
            }
        }

        return bitmap;
    }

    /**
     * Loads the asset frames prefix1.png through prefix24.png as squares of 54 dp (small) or 60
     * dp. For example, the arrow prefix yields ".../1.png" up to ".../24.png". Frames that fail to
     * load are skipped, so the array can be shorter or empty but is never null.
     */
    public final Bitmap[] loadBannerFrames(String prefix, boolean isSmallSize) {
        List<Bitmap> bitmapList = new ArrayList<>();
        int iconSizePx = AdCoreUtils.dip2px(isSmallSize ? 54 : 60);

        for (int i = 0; i < 24; i++) {
            // Locale.US keeps the frame number in ASCII digits whatever the device locale is.
            Bitmap frameBitmap = AdCoreUtils.bitmapFromAssets(
                    AdCoreUtils.CONTEXT,
                    String.format(
                            Locale.US,
                            "%s%d.png",
                            prefix, i + 1
                    ), iconSizePx, iconSizePx);
            if (frameBitmap != null) {
                bitmapList.add(frameBitmap);
            } else {
                SLog.w(TAG, "load banner bit map failed: ");
            }
        }

        return bitmapList.toArray(new Bitmap[0]);
    }

    /**
     * Loads the interactive icon folder of the current order as 60 dp squares. It returns null
     * when the folder is missing or holds no decodable images.
     */
    public final Bitmap[] loadBannerIconBitmaps() {
        int iconSizePx = AdCoreUtils.dip2px(60);
        //TODO 要不要检查这个框体图标的文件是否下载
        String zipIconPath = TadUtil.getInteractiveIconPath(getOrder());

        return loadZipIconBitmaps(zipIconPath, iconSizePx, iconSizePx);
    }

    /**
     * A bitmap already on the element is returned as is, without another processing pass.
     * Otherwise TadManager builds a bean for the encryption type, the bean is decoded and the
     * result is processed. The result is not stored on the element; callers assign it.
     */
    public final Bitmap loadSafeImageBitmap(SafetyCreativeElements.SafetyCreativeElement creativeElement, int encryptionType) {
        SLog.i(TAG, "loadSafeImageBitmap, creativeElement: " + creativeElement +
                ", encryptionType: " + encryptionType);
        if (creativeElement == null) {
            return null;
        }

        if (creativeElement.imageBitmap != null) {
            return creativeElement.imageBitmap;
        }

        Bitmap bitmap = null;
        ImageBean imageBean = TadManager.getInstance().getSafetyBgImageBean(creativeElement, encryptionType);
        if (imageBean != null) {
            bitmap = TadManager.getInstance().decodeBitmap(imageBean);
        }
        SLog.i(TAG, "loadSafeImageBitmap success: " + (bitmap != null));

        SplashManager.BitmapProcessor bitmapProcessor = SplashManager.getBitmapProcessor();
        if (bitmap != null && bitmapProcessor != null) {
            SLog.i(TAG, "loadSafeImageBitmap, start convert image");
            Bitmap convertBitmap = bitmapProcessor.processBitmap(bitmap);
            if (convertBitmap != null) {
                bitmap = convertBitmap;
                SLog.i(TAG, "loadSafeImageBitmap, convert image success");
            }
        }

        return bitmap;
    }

    /**
     * Returns a playable video path; a path already on the element is reused. The local file is
     * located by the MD5 of the element's url. Types 1 and 2 need non-empty paths and an existing
     * encrypted file, or they report the details and return null. Any other type returns the
     * getVideoPath result unchanged, with no existence check.
     */
    public final String loadSafeVideo(SafetyCreativeElements.SafetyCreativeElement creativeElement, int encryptionType) {
        SLog.i(TAG, "loadSafeVideo, creativeElement: " + creativeElement +
                ", encryptionType: " + encryptionType);
        if (creativeElement == null) {
            SLog.w(TAG, "loadSafeVideo, not found creativeElement, encryptionType: " + encryptionType);
            return null;
        }

        if (!TextUtils.isEmpty(creativeElement.videoFilePath)) {
            return creativeElement.videoFilePath;
        }

        String videoUrl = TadUtil.getSafetyElementFileUrl(creativeElement, encryptionType);
        if (TextUtils.isEmpty(videoUrl)) {
            SLog.w(TAG, "loadSafeVideo, not found videoUrl, encryptionType: " + encryptionType);
            return null;
        }

        String md5Path = AdCoreUtils.toMd5(videoUrl);
        String filePath = SplashVideoManager.getInstance().getVideoPath(md5Path);
        String decryptVideoPath = "";

        switch (encryptionType) {
            case 1:
                // fall down
            case 2:
                decryptVideoPath = SplashVideoManager.getInstance().getDecryptVideoPath(md5Path);
                boolean exist = SplashVideoManager.getInstance().isEncryptFileExist(filePath);
                if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(decryptVideoPath) || !exist) {
                    SLog.w(TAG, "loadSafeVideo, empty paths. filePath: " + filePath +
                            ", decryptFilePath: " + decryptVideoPath +
                            ", isEncryptFileExist: " + exist);

                    SplashReporter2.getInstance().fillKeysAndValues(69,
                            new String[]{"custom"},
                            new String[]{"url: " + videoUrl +
                                    ", videoUrlMd5: " + md5Path +
                                    ", filePath: " + filePath +
                                    ", decryptFilePath: " + decryptVideoPath +
                                    ", isEncryptFileExist: " + exist
                            }
                    );
                    return null;
                }

                SLog.i(TAG, "loadSafeVideo, filePath: " + filePath +
                        ", decryptFilePath: " + decryptVideoPath);
                // A decrypted file from an earlier call is reused. Otherwise type 1 decrypts by
                // AES and type 2 by Base64 into decryptVideoPath.
                if (!TextUtils.isEmpty(decryptVideoPath) && new File(decryptVideoPath).exists()) {
                    SLog.i(TAG, "loadSafeVideo, decrypt video cached: " + decryptVideoPath);
                    filePath = decryptVideoPath;
                } else {
                    boolean result = false;
                    if (encryptionType == 1) {
                        result = SafeResDecryptionUtils.decryptVideoByAES(videoUrl, filePath, decryptVideoPath);
                    } else {
                        result = SafeResDecryptionUtils.decryptVideoByBase64(videoUrl, filePath, decryptVideoPath);
                    }

                    SLog.i(TAG, "loadSafeVideo, decrypt video result: " + result);
                    // A failed decryption returns null instead of the decrypted path.
                    filePath = result ? decryptVideoPath : null;
                }
                break;
            default:
                break;
        }

        return filePath;
    }

    /**
     * Decodes every file in an unzipped folder at width by height. When the folder holds exactly
     * one subdirectory, it descends one level into it. It returns null for a null path, a missing
     * folder, no files, no decodable image or any Throwable.
     */
    public final Bitmap[] loadZipIconBitmaps(String unzipPath, int width, int height) {
        SLog.i(TAG, "loadZipIconBitmap - unzipPath: " + unzipPath);
        if (unzipPath == null) {
            return null;
        }

        try {
            File unzipFile = new File(unzipPath);
            if (!unzipFile.exists() || !unzipFile.isDirectory()) {
                SLog.w(TAG, "loadZipIconBitmap failed: unzipFile not exist or not directory");
                return null;
            }

            File[] subFiles = unzipFile.listFiles();
            if (subFiles != null && subFiles.length == 1 && subFiles[0] != null && subFiles[0].isDirectory()) {
                SLog.w(TAG, "loadZipIconBitmap: unzipFile has sub root directory - " + subFiles[0].getName());
                subFiles = subFiles[0].listFiles();
            }

            if (subFiles == null || subFiles.length == 0) {
                SLog.w(TAG, "loadZipIconBitmap failed: unzipFile has no sub file");
                return null;
            }

            //按照名称排序，支持 1.png 、02.png 这种命名方式
            Arrays.sort(subFiles, new Comparator<File>() {

                public final int parseFileIndex(File file) {
                    if (file == null || !file.isFile()) {
                        return -1;
                    }
                    try {
                        String name = file.getName();
                        // A name without a dot makes lastIndexOf return -1, so substring throws. A
                        // name such as 1.2.png leaves "1.2", which does not parse. Both cases give
                        // -1.
                        int index = Integer.parseInt(name.substring(0, name.lastIndexOf(".")));
                        return index;
                    } catch (Throwable e) {
                        return -1;
                    }
                }

                @Override
                public int compare(File file1, File file2) {
                    int index1 = parseFileIndex(file1);
                    int index2 = parseFileIndex(file2);
                    // When both indexes are negative the files compare equal.
                    if (index1 < 0 && index2 < 0) {
                        return 0;
                    }
                    if (index1 < 0) {
                        return 1;
                    }
                    if (index2 < 0) {
                        return -1;
                    }
                    // Both indexes are non-negative here, so the subtraction cannot overflow.
                    return index1 - index2;
                }
            });
            List<Bitmap> list = new ArrayList<>();
            for (File file : subFiles) {
                Bitmap bitmap = AdCoreUtils.bitmapFromFile(file, width, height);
                if (bitmap != null) {
                    list.add(bitmap);
                }
            }

            if (list.size() > 0) {
                return list.toArray(new Bitmap[0]);
            }
        } catch (Throwable e) {
        }

        return null;
    }

    /**
     * Reports the empty item once it exists and isExposured is not yet set, then records the last
     * play time with true. Like pingExposure, it does not set the flag itself.
     */
    public final void pingEmpty() {
        if (emptyItem != null && !emptyItem.isExposured) {
            SLog.d(TAG, "pingEmpty, ping empty.");
            EventCenter.getInstance().fireEmptyReport(emptyItem);
            SplashHighSpeedFileUtils.putLastOrderPlayTime(true, System.currentTimeMillis());
        }
    }
}

/*
 * Works out where downloaded splash images are stored and fetches them in the background. The
 * cached images are then checked against expected MD5 values. loadResource gathers every HTTP
 * image URL that each order's enabled features need into one list with no duplicate URLs. It gives
 * each URL to a TadFodderFetcher and, once every callback has fired, notifies the order-cache
 * listeners. getImagePath maps a URL and a numeric source to a file under one of four
 * subdirectories, and the status, cache and tmp-path methods all build on it. updateCache trims
 * the jpeg and sharpp directories, then drops MD5 records whose files are no longer in the jpeg
 * directory.
 */
package com.tencent.ams.splash.fodder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.ams.adcore.data.ImageListAnimation;
import com.tencent.ams.adcore.data.SafetyCreativeElements;
import com.tencent.ams.adcore.gesture.AdEasterEggInfo;
import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.gesture.FlipCardInfo;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.ImageDownloadTimestampSp;
import com.tencent.ams.splash.data.RotateItemInfo;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.http.LoadFailure;
import com.tencent.ams.splash.report.OneShotReportHelper;
import com.tencent.ams.splash.utility.SharpPMd5Helper;
import com.tencent.ams.splash.utility.SplashHttpUtils;
import com.tencent.ams.splash.utility.TadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片素材管理
 */
public class TadImageManager extends TadFodderManager {

    /**
     * Per-format cache directories under dirPath, chosen by getImagePath from the source code;
     * they stay null when no Context was available at construction.
     */
    public String sharpPDir;
    public String jpegDir;
    public String aesDir;
    public String base64Dir;
    /**
     * Created eagerly when the class loads, so AdCoreUtils.CONTEXT must already be set by then or
     * every path stays null.
     */
    public static final TadImageManager INSTANCE = new TadImageManager();

    /**
     * Sets the file suffix and size cap inherited from TadFodderManager, then derives the
     * directory layout from the Context's files directory.
     */
    public TadImageManager() {
        rootDir = ".pic";
        // 50 * 1024 * 1024 = 52,428,800 bytes, passed to trimCache for each image directory.
        maxCacheSize = 50 * 1024 * 1024;

        Context context = AdCoreUtils.CONTEXT;
        if (context != null) {
            // Despite the variable name, this is the app's internal files directory, not external
            // storage.
            File externalCacheDir = context.getFilesDir();
            if (externalCacheDir != null) {
                String externalCachePath = externalCacheDir.getAbsolutePath();
                dirPath = externalCachePath + FILE_SEPARATOR + "tad_cache" + FILE_SEPARATOR + "splash_img"
                        + FILE_SEPARATOR;
                sharpPDir = dirPath + "sharpp" + FILE_SEPARATOR;
                jpegDir = dirPath + "jpeg" + FILE_SEPARATOR;
                aesDir = dirPath + "aes" + FILE_SEPARATOR;
                base64Dir = dirPath + "base64" + FILE_SEPARATOR;
            }
        }
        SLog.d("TadImageManager", "TadImageManager: " + dirPath);
    }

    public static TadImageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the final cache path plus ".tmp", or null when getImagePath yields none (empty URL,
     * no Context, or an unrecognised source).
     */
    public String getTmpPath(String url, int source) {
        String path = getImagePath(url, source);
        if (path == null) {
            return null;
        }
        return path + ".tmp";
    }

    /**
     * Each feature check below adds its image URLs to enableUrlList; the fetch loop then starts
     * one fetcher per entry and shares a countdown across their callbacks.
     */
    public void loadResource(ArrayList<TadOrder> list) {
        if (AdCoreUtils.isEmpty(list)) {
            SLog.d("TadImageManager", "loadResource, Image, list is empty, return.");
            return;
        }
        ArrayList<ImageUrlItem> enableUrlList = new ArrayList<>();
        SLog.d("TadImageManager", "loadResource, Image, order list size: " + list.size());

        for (TadOrder order : list) {
            SLog.d("TadImageManager", "loadResource, Image, resourceUrl0: " + order.resourceUrl0);
            if (AdCoreUtils.isHttpUrl(order.resourceUrl0)) {
                ImageUrlItem item = new ImageUrlItem(order, order.resourceUrl0);
                // ImageUrlItem equality compares only the URL, so a URL shared by two orders is
                // kept once, tied to the first order that added it.
                if (!enableUrlList.contains(item)) {
                    enableUrlList.add(item);
                }
            }
            if (TadUtil.hasFollowIcon(order) || TadUtil.isOneShotSplash(order)) {
                // 获取标签的资源
                if (AdCoreUtils.isHttpUrl(order.followUIcon)) {
                    ImageUrlItem item = new ImageUrlItem(order, order.followUIcon);
                    if (!enableUrlList.contains(item)) {
                        enableUrlList.add(item);
                    }
                }
                // 获取一镜通底兜资源
                if (AdCoreUtils.isHttpUrl(order.videoLastFrameImg)) {
                    ImageUrlItem item = new ImageUrlItem(order, order.videoLastFrameImg);
                    if (!enableUrlList.contains(item)) {
                        enableUrlList.add(item);
                    }
                }
                // 获取轮播素材的图片
                if (!AdCoreUtils.isEmpty(order.rotateItems)) {
                    for (RotateItemInfo itemInfo : order.rotateItems) {
                        if (itemInfo != null && AdCoreUtils.isHttpUrl(itemInfo.resourceUrl0)) {
                            ImageUrlItem item = new ImageUrlItem(order, itemInfo.resourceUrl0);
                            if (!enableUrlList.contains(item)) {
                                enableUrlList.add(item);
                            }
                        }
                    }
                }
            }
            if (TadUtil.isCny5Enabled(order)
                    || TadUtil.isCny6Enabled(order)
                    || TadUtil.isCny8Enabled(order)
                    || TadUtil.isCny9Enabled(order)
                    || TadUtil.isCny10Enabled(order)
                    || TadUtil.isCny11Enabled(order)) {
                // The item is built before the URL is validated, but it is only added when the URL
                // is HTTP and not already listed.
                String url = TadUtil.getGestureIconUrl(order);
                ImageUrlItem item = new ImageUrlItem(order, url);
                if (AdCoreUtils.isHttpUrl(url) && !enableUrlList.contains(item)) {
                    enableUrlList.add(item);
                }
            }
            if (TadUtil.isCny11Enabled(order)) {
                String url = TadUtil.getEasterEggImageUrl(order);
                ImageUrlItem item = new ImageUrlItem(order, url);
                if (AdCoreUtils.isHttpUrl(url) && !enableUrlList.contains(item)) {
                    enableUrlList.add(item);
                }
            }
            addImageListUrls(order, enableUrlList);

            if (TadUtil.isCny15Enabled(order)) {
                AdEasterEggInfo eggInfo = order.easterEggInfo;
                if (eggInfo != null) {
                    // Source 0 matches no branch in getImagePath, so these items carry the UNKNOWN
                    // image type.
                    addImageUrl(order, eggInfo.imageUrl, 0, enableUrlList);
                    addImageUrl(order, eggInfo.bgImageUrl, 0, enableUrlList);
                }
                FlipCardInfo flipCardInfo = order.flipCardInfo;
                if (flipCardInfo != null) {
                    addImageUrl(order, flipCardInfo.logoUrl, 0, enableUrlList);
                    addImageUrl(order, flipCardInfo.imageUrl, 0, enableUrlList);
                }
            }
            if (TadUtil.isCny16Or17(order)) {
                SafetyCreativeElements safetyCreativeElements = order.safetyCreativeElements;
                if (safetyCreativeElements != null) {
                    // For example, encryptionType 1 gives source 3, so the background and group
                    // images are tagged OLYMPIC24_ENCRYPT by addImageUrl and stored under aesDir.
                    int imageType = mapEncryptionType(safetyCreativeElements.encryptionType);
                    SafetyCreativeElements.SafetyCreativeElement bgImg = safetyCreativeElements.bgImage;
                    if (bgImg != null) {
                        String fileUrl = TadUtil.getSafetyElementFileUrl(bgImg, safetyCreativeElements.encryptionType);
                        addImageUrl(order, fileUrl, imageType, enableUrlList);
                    }
                    SafetyCreativeElements.GroupListItem[] groupList = safetyCreativeElements.groupList;
                    if (groupList != null) {
                        for (SafetyCreativeElements.GroupListItem item : groupList) {
                            if (item != null) {
                                String fileUrl = TadUtil.getSafetyElementFileUrl(item.image, safetyCreativeElements.encryptionType);
                                addImageUrl(order, fileUrl, imageType, enableUrlList);

                                SafetyCreativeElements.BrokenInfo[] brokenInfos = item.brokenInfos;
                                if (brokenInfos != null) {
                                    for (SafetyCreativeElements.BrokenInfo info : brokenInfos) {
                                        if (info != null) {
                                            // Broken-piece images always use source 2 (jpeg),
                                            // whatever the element set's encryption type.
                                            addImageUrl(order, info.imageUrl, 2, enableUrlList);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (TadUtil.isCny20Enabled(order)) {
                AdGestureInfo gestureInfo = order.gestureInfo;
                if (gestureInfo != null) {
                    addImageUrl(order, gestureInfo.collisionAnimationUrl, 2, enableUrlList);
                }
            }
        }

        if (AdCoreUtils.isEmpty(enableUrlList)) {
            SLog.d("TadImageManager", "loadResource, Image, urlList is empty, return.");
            return;
        }

        // One-element arrays let the anonymous callbacks change the shared countdown and the done
        // flag; count starts at the list size because every listed item has already passed the
        // HTTP check.
        final int[] count = {enableUrlList.size()};
        final boolean[] update = {false};
        SLog.d("TadImageManager", "loadResource, Image, url list size: " + enableUrlList.size());
        for (ImageUrlItem data : enableUrlList) {
            if (data != null && AdCoreUtils.isHttpUrl(data.url)) {
                final TadOrder order = data.order;
                final String imageUrl = data.url;
                // The fetcher is given 0 and the item's imageType; the item's source field is not
                // passed.
                TadFodderFetcher fetcher =
                        new TadFodderFetcher(data.order, data.url, 0, data.imageType,
                                new TadFodderFetcher.FetchCallback() {
                                    @Override
                                    public void onResult(boolean isReady, String realPath) {
                                        count[0]--;
                                        SLog.d("TadImageManager", "Image cache rest: " + count[0]);
                                        if (isReady) {
                                            // Stores the download time in whole seconds, keyed by
                                            // the path the fetcher reports.
                                            ImageDownloadTimestampSp.getInstance().put(realPath, System.currentTimeMillis() / 1000);
                                        }
                                        // Only the fetch of a one-shot order's last-frame image
                                        // reports a one-shot result, with success or failure.
                                        if (TadUtil.isOneShotSplash(order) && !TextUtils.isEmpty(imageUrl)
                                                && imageUrl.equals(order.videoLastFrameImg)) {
                                            OneShotReportHelper.reportOneShotResult(order, isReady);
                                        }
                                        // Fires when the last callback arrives; with three URLs,
                                        // the third onResult takes count from 1 to 0 and notifies
                                        // every listener with 1.
                                        if (count[0] < 1 && !update[0]) {
                                            List<SplashManager.OrderCacheUpdateListener> listeners = SplashManager.getOrderCacheUpdateListeners();
                                            if (!AdCoreUtils.isEmpty(listeners)) {
                                                for (SplashManager.OrderCacheUpdateListener listener : listeners) {
                                                    if (listener != null) {
                                                        listener.onOrderCacheUpdated(1);
                                                    }
                                                }
                                                // The flag is set only when listeners existed, so
                                                // with none registered no notification is recorded.
                                                update[0] = true;
                                            }
                                        }
                                    }
                                });
                LoadFailure.getInstance().execute2(fetcher);
                SLog.d("TadImageManager", "loadResource, addRunnableTask Image, imageUrl: " + data.url);
            }
        }
    }

    /**
     * Returns false for an empty URL; otherwise it checks whether the derived path exists, which
     * is null-tolerant only as far as pathExists is.
     */
    public boolean isImageCached(String url, int source) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = getImagePath(url, source);
        return pathExists(path);
    }

    /**
     * 尽量用getImageStatusWithPath替换
     */
    public int getImageStatus(String URL, int source) {
        return getImageStatusWithPath(URL, null, source);
    }

    /**
     * 将数据库文件md5数据与缓存目录文件md5对齐
     */
    public final void syncMd5Db(String... dirPath) {
        SLog.d("TadImageManager", "syncMd5Db, dirPath: " + dirPath);
        if (dirPath == null || dirPath.length < 1) {
            return;
        }
        List<File> enableFileList = new ArrayList<>();
        for (String path : dirPath) {
            SLog.d("TadImageManager", "syncMd5Db, dirPath: " + path);
            if (path == null) {
                continue;
            }
            File dirFile = new File(path);
            if (!dirFile.exists() || !dirFile.isDirectory()) {
                SLog.d("TadImageManager", "syncMd5Db, dir not exist or not dir, continue.");
                continue;
            }
            File[] list = dirFile.listFiles();
            if (list != null) {
                enableFileList.addAll(Arrays.asList(list));
            }
        }

        List<SharpPMd5Helper.SharpPMd5Info> sharpPMd5InfoList = SharpPMd5Helper.getInstance().selectAll();
        if (sharpPMd5InfoList == null || sharpPMd5InfoList.size() <= 0) {
            return;
        }
        // With no files found, nothing is deleted, even if the database holds records.
        if (enableFileList.size() <= 0) {
            return;
        }
        for (SharpPMd5Helper.SharpPMd5Info sharpPMd5Info : sharpPMd5InfoList) {
            if (sharpPMd5Info == null || TextUtils.isEmpty(sharpPMd5Info.filePathHash)) {
                continue;
            }
            boolean isFileNotExists = true;
            for (File file : enableFileList) {
                if (file == null) {
                    continue;
                }
                // Records are keyed by the MD5 of a file's absolute path, so each record is
                // checked against the hash of every file path found (records × files comparisons).
                String md5Enable = AdCoreUtils.toMd5(file.getAbsolutePath());
                if (sharpPMd5Info.filePathHash.equals(md5Enable)) {
                    isFileNotExists = false;
                    break;
                }
            }
            if (isFileNotExists) {
                // 数据库里的这条记录没有对应的真实文件，执行删除动作
                SLog.d("TadImageManager", "syncMd5Db, no file match sharpPMd5Info.filePathHash, delete: " + sharpPMd5Info.filePathHash);
                SharpPMd5Helper.getInstance().deleteByFilePathHash(sharpPMd5Info.filePathHash);
            }
        }
    }

    /**
     * 通过数据库中记录的md5校验
     */
    public int getImageStatusByUrl(String URL) {
        if (TextUtils.isEmpty(URL)) {
            return 0;
        }
        SharpPMd5Helper.SharpPMd5Info sharpPMd5Info = SharpPMd5Helper.getInstance().selectByFilePathHash(AdCoreUtils.toMd5(URL));
        String md5Db = sharpPMd5Info == null ? null : sharpPMd5Info.md5;
        return validateFileMd5(URL, md5Db);
    }

    /**
     * 清理素材缓存目录并同步md5数据库
     */
    @Override
    public void updateCache() {
        // Each directory is trimmed against the same 50 MiB cap, and MD5 records are then synced
        // against the jpeg directory only, after trimming.
        trimCache(jpegDir, maxCacheSize);
        trimCache(sharpPDir, maxCacheSize);
        syncMd5Db(jpegDir);
    }

    /**
     * @brief 获取图片的选项值
     * @return BitmapFactory.Options
     */
    public BitmapFactory.Options getBitmapOptions(File imgFile) {
        // Returns a fresh Options even when the file is missing or decoding throws; only on a
        // successful bounds decode are outWidth and outHeight filled in.
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (imgFile.exists()) {
            try {
                options.inSampleSize = 1;
                options.inJustDecodeBounds = true;    // 设置成了true,不占用内存，只获取bitmap宽高
                options.inDither = false;     /*不进行图片抖动处理*/
                // With inJustDecodeBounds set, decodeFile reads only the image header and returns
                // no bitmap.
                BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);        // 读取图片长宽，放到options中
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return options;
    }

    /**
     * 加载bitmap
     */
    public Bitmap loadBitmap(String path) {
        if (path != null) {
            return SplashHttpUtils.loadBitmapFromFile(path);
        }
        return null;
    }

    /**
     * For source 2 the path is jpegDir + MD5(url) + ".pic"; any source other than 1 to 4 returns
     * null.
     */
    public String getImagePath(String url, int source) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (dirPath == null) {
            return null;
        }

        // 按来源选择缓存目录：2 jpeg，1 sharpp，3 aes，4 base64
        String path = null;
        if (source == 2) {
            path = jpegDir + AdCoreUtils.toMd5(url) + rootDir;
        } else if (source == 1) {
            path = sharpPDir + AdCoreUtils.toMd5(url) + rootDir;
        } else if (source == 3) {
            path = aesDir + AdCoreUtils.toMd5(url) + rootDir;
        } else if (source == 4) {
            path = base64Dir + AdCoreUtils.toMd5(url) + rootDir;
        }

        return path;
    }

    /**
     * Tags that ImageUrlItem carries to mark special handling: encrypted sources 3 and 4 get
     * OLYMPIC24_ENCRYPT, and image-list frames get RED_ENVELOPE_RAIN.
     */
    public @interface SpecialImageType {
        int UNKNOWN = 0;
        int RED_ENVELOPE_RAIN = 1;
        int OLYMPIC24_ENCRYPT = 2;
    }

    // 将加密类型映射为图片来源：1 -> 3(aes)，2 -> 4(base64)，其余 -> 2(jpeg)
    public int mapEncryptionType(int encryptionType) {
        // A safety element set with encryptionType 2 therefore has its images stored under
        // base64Dir.
        if (encryptionType == 1) {
            return 3;
        } else if (encryptionType == 2) {
            return 4;
        }
        return 2;
    }

    /**
     * Adds nothing when the order, URL or list is missing, when the URL is not HTTP, or when an
     * item with the same URL is already in the list.
     */
    public final void addImageUrl(TadOrder order, String url, int source, List<ImageUrlItem> list) {
        if (order != null && !TextUtils.isEmpty(url) && list != null) {
            ImageUrlItem item = null;
            if (source == 3 || source == 4) {
                item = new ImageUrlItem(order, url, source, SpecialImageType.OLYMPIC24_ENCRYPT);
            } else {
                item = new ImageUrlItem(order, url, source);
            }
            if (AdCoreUtils.isHttpUrl(url) && !list.contains(item)) {
                list.add(item);
            }
        }
    }

    /**
     * Returns early unless the order passes isCny7WithImageList and has a non-empty image list;
     * every frame is stored as jpeg (source 2).
     */
    public final void addImageListUrls(TadOrder order, List<ImageUrlItem> list) {
        if (!TadUtil.isCny7WithImageList(order) || list == null) {
            return;
        }
        List<String> imageListURSs = null;
        ImageListAnimation imageListAnimation = order.imageListAnimation;
        if (imageListAnimation != null) {
            imageListURSs = imageListAnimation.imageList;
        }
        if (imageListURSs == null || imageListURSs.isEmpty()) {
            SLog.w("TadImageManager", "order error. red enveloper order's image is empty.");
            return;
        }
        for (String url : imageListURSs) {
            ImageUrlItem item = new ImageUrlItem(order, url, 2, SpecialImageType.RED_ENVELOPE_RAIN);
            if (AdCoreUtils.isHttpUrl(url) && !list.contains(item)) {
                list.add(item);
            }
        }
    }

    /**
     * An explicit realPath takes precedence; otherwise the path comes from the URL and source. The
     * expected MD5 is parsed from the URL itself.
     */
    public int getImageStatusWithPath(String url, String realPath, int source) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        String fileName = realPath;
        if (TextUtils.isEmpty(fileName)) {
            fileName = getImagePath(url, source);
        }
        String md5Enable = parseMd5FromUrl(url);
        return validateFileMd5(fileName, md5Enable);
    }

    /**
     * One pending download: the order it belongs to, its URL, and its image tag.
     */
    public class ImageUrlItem {
        public TadOrder order;
        public String url;
        @SpecialImageType
        public int imageType;

        public ImageUrlItem(TadOrder order, String url) {
            this(order, url, 0);
        }

        public ImageUrlItem(TadOrder order, String url, int source) {
            this(order, url, source, SpecialImageType.UNKNOWN);
        }

        public ImageUrlItem(TadOrder order, String url, int source, int imageType) {
            this.imageType = SpecialImageType.UNKNOWN;
            this.order = order;
            this.url = url;
            this.imageType = imageType;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ImageUrlItem) {
                if (url == null) {
                    return ((ImageUrlItem) obj).url == null;
                }
                return url.equals(((ImageUrlItem) obj).url);
            }
            return false;
        }
    }
}

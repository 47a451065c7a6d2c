/*
 * Downloads one ad material for an order on a worker thread, where `type` selects the material: 0
 * image, 1 video, 2 H5 package, 4 Hippy bundle. `run` calls a fetch method up to three times while
 * it keeps asking for a retry, then reports the outcome through `FetchCallback` and `EventCenter`.
 * The resumable path (`fetchFodder` with `saveFile`) requests bytes from `startOffset` with an
 * HTTP Range header, writes them into `tmpPath` at that offset and advances `item.progress`. Once
 * a per-kind validator accepts the temp file, `renameTmpToReal` moves it to `savePath`. Images go
 * through `fetchImage` and `saveInputStreamToFile`, which rewrite the whole body each time.
 * `startOffset`, `savePath`, `tmpPath` and `imageStreamError` are mutable fields shared by these
 * methods during one run.
 */
package com.tencent.ams.splash.fodder;

import android.text.TextUtils;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.http.RequestListener2;
import com.tencent.ams.splash.report.HippyLinkReportHelper;
import com.tencent.ams.splash.utility.SharpPUtils;
import com.tencent.ams.splash.utility.TadUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 素材拉取 Runnable
 */
public class TadFodderFetcher extends WorkThreadManager.PriorityRunnable {

    private static final String TAG = "TadFodderFetcher";
    /**
     * Download record whose `progress` and `fileSize` drive the resume and completion checks; the
     * two url-based constructors leave it unset.
     */
    public TadFodderItem item;
    public FetchCallback listener;

    public TadOrder order;
    public String url;
    public String savePath;
    public String tmpPath;
    /**
     * Byte position where writing starts in the temp file. It is copied from `item.progress` and
     * set back to 0 whenever the server sends the whole body instead of a range.
     */
    public int startOffset;
    /**
     * Selects the branch taken in `run`. Any value other than 0, 1, 2 or 4 does nothing, and the
     * callback is not invoked.
     */
    public int type;

    // 素材索引，用于图片拉取结果上报
    public int index;

    /**
     * Set only when copying the image stream throws. `fetchImage` clears it before each save and
     * returns it as its retry flag.
     */
    private boolean imageStreamError;

    /**
     * @param order     物料所属的广告单
     * @param item      要拉取的物料
     * @param savePath  缓存绝对路径
     * @param tmpPath   临时绝对路径
     * @param type      要拉的物料类型
     * @param listener  拉取结果
     */
    public TadFodderFetcher(TadOrder order, TadFodderItem item, String savePath, String tmpPath, int type, FetchCallback listener) {
        super();
        this.order = order;
        this.item = item;
        this.url = item.url;
        this.startOffset = item.progress;
        this.savePath = savePath;
        this.tmpPath = tmpPath;
        this.type = type;
        this.listener = listener;
        // The priority key depends on the kind: video uses the item's `vid` and H5 uses the url.
        // Other types keep whatever priority the superclass constructor set.
        if (this.type == 1) {
            priority = TadFodderManager.getPriorityById(this.item.vid);
        } else if (this.type == 2) {
            priority = TadFodderManager.getPriorityById(url);
        }
    }

    /**
     * Builds a fetcher without a `TadFodderItem` and always keys the priority by url, whatever the
     * type.
     */
    public TadFodderFetcher(TadOrder order, String url, String savePath, String tmpPath, int type, FetchCallback listener) {
        super();
        this.order = order;
        this.url = url;
        this.savePath = savePath;
        this.tmpPath = tmpPath;
        this.type = type;
        this.listener = listener;
        priority = TadFodderManager.getPriorityById(url);
    }

    /**
     * `savePath` and `tmpPath` start null here; `fetchImage` fills them in from the response's
     * content type. `index` is passed along with the image success and error events.
     */
    public TadFodderFetcher(TadOrder order, String url, int type, int index, FetchCallback listener) {
        this(order, url, null, null, type, listener);
        this.index = index;
    }

    public interface FetchCallback {
        /**
         * 拉素材回调
         *
         * @param isSuccess 拉素材 是否成功
         * @param url       原始的素材 url
         */
        void onResult(boolean isSuccess, String url);
    }

    @Override
    public void run() {
        SLog.d(TAG, "run, type: " + this.type + ", priority: " + this.priority);
        // Every case follows one pattern: keep calling while the fetch asks for a retry, at most
        // three times. Success means the loop stopped before the counter reached 3. For example,
        // returns of true, true, false leave the counter at 2 and count as success, while three
        // trues mean failure. Early exits such as an already complete file or an unparsable URL
        // also count as success.
        boolean isSuccess = false;
        switch (this.type) {
            case 0:
                int retyCount = 0;
                while (retyCount < 3 && fetchImage()) {
                    retyCount++;
                }
                isSuccess = retyCount != 3;
                if (!isSuccess) {
                    SLog.d(TAG, "run, image download error, retryCount : " + retyCount);
                    EventCenter.getInstance().firePreloadMaterialErrorOfType(order, 0, "2", this.index);
                }
                if (listener != null) {
                    listener.onResult(isSuccess, url);
                }
                break;
            case 1:
                int videoRetryCount = 0;
                // Orders matching `isCny16Or17` fetch the whole video with no Range header and
                // skip the download if `savePath` already exists. Other orders use the resumable
                // `fetchFodder` path with tag "vi".
                if (TadUtil.isCny16Or17(order)) {
                    while (videoRetryCount < 3 && fetchVideoByUrl()) {
                        videoRetryCount++;
                    }
                } else {
                    while (videoRetryCount < 3 && fetchFodder("vi")) {
                        videoRetryCount++;
                    }
                }
                isSuccess = videoRetryCount != 3;
                if (!isSuccess) {
                    SLog.d(TAG, "run, video download error, retryCount : " + videoRetryCount);
                    EventCenter.getInstance().firePreloadMaterialError(order, 1, "2");
                }
                if (listener != null) {
                    listener.onResult(isSuccess, url);
                }
                break;
            case 2:
                // When the easter-egg page is enabled, the tag becomes "cny-h5". That tag changes
                // the material kind in the error event from 2 to 3 and selects the success kind
                // inside `fetchFodder`.
                boolean isCnyH5 = TadUtil.isEasterEggPageEnabled(order);
                String bizType = isCnyH5 ? "cny-h5" : "h5";
                int retyCount2 = 0;
                while (retyCount2 < 3 && fetchFodder(bizType)) {
                    retyCount2++;
                }
                isSuccess = retyCount2 != 3;
                if (!isSuccess) {
                    SLog.d(TAG, "run, h5 download error, retryCount : " + retyCount2);
                    EventCenter.getInstance().firePreloadMaterialError(order, isCnyH5 ? 3 : 2, "2");
                }
                if (listener != null) {
                    listener.onResult(isSuccess, url);
                }
                // Unzipping happens after the listener has been told the result. The easter-egg
                // zip is unpacked only on success, but the action-button and gesture-icon zips are
                // unpacked whether or not the H5 download succeeded.
                if (isCnyH5 && isSuccess) {
                    String h5UnzipUrl = TadUtil.getEasterEggZipUrl(order);
                    TadUtil.unzipResourceFile(h5UnzipUrl);
                }
                if (TadUtil.isActionBtnEnabled(order)) {
                    TadUtil.unzipResourceFile(TadUtil.getActionBtnIconZipUrl(order));
                }
                if (TadUtil.isCny20Enabled(order) || TadUtil.isCny19Enabled(order)) {
                    String gestureIconUrl = TadUtil.getGestureIconZipUrl(order);
                    TadUtil.unzipResourceFile(gestureIconUrl);
                    SLog.d(TAG, "run, unzip aura icon zip: " + gestureIconUrl);
                }
                break;
            case 4:
                HippyLinkReportHelper.reportDownloadStart(order);

                // The duration covers all attempts, retries included, and is reported only when
                // the Hippy download succeeds.
                long startTime = System.currentTimeMillis();
                int retyCount3 = 0;
                while (retyCount3 < 3 && fetchFodder("hippy")) {
                    retyCount3++;
                }
                isSuccess = retyCount3 != 3;
                if (!isSuccess) {
                    SLog.d(TAG, "run, hippy download error, retryCount : " + retyCount3);
                    EventCenter.getInstance().firePreloadMaterialError(order, 4, "2");
                } else {
                    long endTime = System.currentTimeMillis();
                    HippyLinkReportHelper.reportDownloadSuccess(order, endTime - startTime);
                }
                if (listener != null) {
                    listener.onResult(isSuccess, url);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 拉取素材
     *
     * @param tag 素材类型标识
     * @return true：需要重试，false：无需重试
     */
    public final boolean fetchFodder(String tag) {
        SLog.d(TAG, "fetchFodder, tag: " + tag + ", oid: " + (order == null ? "" : order.oid) + ", start: " + startOffset);
        // Returns false, so no retry, when the item is already complete or the start offset is
        // negative. A `fileSize` of 0 is treated as unknown and never short-circuits here.
        if ((item.fileSize > 0 && item.fileSize == item.progress) || (startOffset < 0)) {
            // 如果下载的文件已缓存完成，或起始位置非法
            SLog.d(TAG, "fetchFodder, file is completed or start < 0.");
            return false;
        }
        URL u;
        try {
            u = new URL(url);
        } catch (Throwable e) {
            /*
             * 如果初始化不成功，直接返回不需要重试
             */
            SLog.e(TAG, "fetchFodder, new RUL error.", e);
            return false;
        }
        // A fresh listener per attempt collects the network description and time cost that go into
        // the success events.
        RequestListener2 statReportListener = new RequestListener2(tag);
        // 需要重试标志，默认为true
        boolean needRetry = true;
        InputStream inStream = null;
        try {
            long now = System.currentTimeMillis();
            HttpURLConnection httpConn = (HttpURLConnection) u.openConnection();
            httpConn.setInstanceFollowRedirects(true);
            httpConn.setRequestMethod("GET");
            httpConn.setConnectTimeout(30 * 1000);
            // Asks only for the remainder of the file. With progress at 4096 the header is
            // "bytes=4096-", and a 206 reply is written by `saveFile` starting at byte 4096 of the
            // temp file.
            httpConn.addRequestProperty("Range", "bytes=" + startOffset + "-");
            // 此处设置 keepalive 为true
            httpConn.setRequestProperty("Connection", "Keep-Alive");
            // 开始请求数据
            httpConn.connect();
            int responseCode = httpConn.getResponseCode();
            SLog.d(TAG, "fetchFodder, download start, responseCode: " + responseCode);
            // Any status below 400 is read as a body; a server that ignores Range and answers
            // 200 sends the whole file, so writing restarts from the beginning.
            if (responseCode >= 0 && responseCode < 400) {
                inStream = httpConn.getInputStream();
                // Both values must go back to 0 because `saveFile` seeks to `startOffset` and adds
                // each chunk to `item.progress`. Otherwise a full 10000-byte body after 4096 saved
                // bytes would be counted as 14096.
                if (responseCode == HttpURLConnection.HTTP_OK && startOffset > 0) {
                    startOffset = 0;
                    item.progress = 0;
                }
                saveFile(inStream);
                // Records this attempt's elapsed milliseconds on the item; the same value is later
                // passed to the success event and `setTimeCost`.
                this.item.setTime(System.currentTimeMillis() - now);
                // Completion test. If `fileSize` was 0, `saveFile` has just set it to the bytes
                // received, so a stream read to its end passes. A stream cut short leaves progress
                // below `fileSize`.
                if (this.item.progress == this.item.fileSize) {
                    if ("vi".equals(tag)) {
                        // The validator returns 1 for a usable file and -1 for the case logged as
                        // an md5 check error. Any other value deletes the record without an error
                        // event.
                        int validateRet = SplashVideoManager.getInstance().validateFileForReason(order, item.vid, tmpPath);
                        SLog.d(TAG, "resource download, video, oid: " + (order == null ? "" : order.oid) + ", validate ret: " + validateRet);
                        if (validateRet == 1) {
                            // The temp file becomes the real cache file only after validation. If
                            // the rename fails, the record is deleted by `vid`, and the temp file
                            // is already gone because `renameTmpToReal` always deletes it.
                            boolean isRenameSuccess = renameTmpToReal();
                            if (!isRenameSuccess) {
                                EventCenter.getInstance().fireDebugEvent(6, "video preload rename file error.", null);
                                TadFodderItem.deleteByVid(item.vid);
                            } else {
                                String netString = statReportListener.getNetString();
                                EventCenter.getInstance().firePreloadMaterialSuccess(order, 1, this.item.time,
                                        netString);
                            }
                            SLog.d(TAG, "resource download, video, oid: " + (order == null ? "" : order.oid) + ", download success, isRenameSuccess: " + isRenameSuccess);
                            statReportListener.setTimeCost(this.item.time);
                        } else {
                            if (validateRet == -1) {
                                SLog.d(TAG, "resource download, video, oid: " + (order == null ? "" : order.oid) + ", md5 check error.");
                                EventCenter.getInstance().firePreloadMaterialError(order, 1, "1");
                            }
                            TadFodderItem.deleteByVid(item.vid);
                        }
                    } else if ("h5".equals(tag) || "cny-h5".equals(tag)) {
                        // H5 records are keyed by the md5 of the item url rather than by `vid`,
                        // for both validation and deletion.
                        String vId = AdCoreUtils.toMd5(this.item.url);
                        int validateRet = TadH5Manager.getInstance().validateFileForReason(vId, tmpPath);
                        SLog.d(TAG, "resource download, H5, oid: " + (order == null ? "" : order.oid) + ", validate ret: " + validateRet);
                        if (validateRet == 1) {
                            boolean isRenameSuccess = renameTmpToReal();
                            if (!isRenameSuccess) {
                                EventCenter.getInstance().fireDebugEvent(7, "H5 preload rename file error.", null);
                                TadFodderItem.deleteByVid(vId);
                            } else {
                                String netString = statReportListener.getNetString();
                                EventCenter.getInstance().firePreloadMaterialSuccess(order,
                                        "cny-h5".equals(tag) ? 3 : 2,
                                        this.item.time, netString);
                            }
                            SLog.d(TAG, "resource download, H5, oid: " + (order == null ? "" : order.oid) + ", download success, isRenameSuccess: " + isRenameSuccess);
                            statReportListener.setTimeCost(this.item.time);
                        } else {
                            if (validateRet == -1) {
                                SLog.d(TAG, "resource download, H5, oid: " + (order == null ? "" : order.oid) + ", md5 check error.");
                                EventCenter.getInstance().firePreloadMaterialError(order, 2, "1");
                            }
                            TadFodderItem.deleteByVid(vId);
                        }
                    } else if ("hippy".equals(tag)) {
                        // Hippy follows the same validate, rename, report sequence as H5, keyed by
                        // the md5 of the url and reported as kind 4.
                        String vId = AdCoreUtils.toMd5(this.item.url);
                        int validateRet = TadHippyManager.getInstance().validateFileForReason(vId, tmpPath);
                        SLog.d(TAG, "resource download, Hippy, oid: " + (order == null ? "" : order.oid) + ", validate ret: " + validateRet);
                        if (validateRet == 1) {
                            boolean isRenameSuccess = renameTmpToReal();
                            if (!isRenameSuccess) {
                                EventCenter.getInstance().fireDebugEvent(46, "Hippy preload rename file error.", null);
                                TadFodderItem.deleteByVid(vId);
                            } else {
                                String netString = statReportListener.getNetString();
                                EventCenter.getInstance().firePreloadMaterialSuccess(order, 4,
                                        this.item.time, netString);
                            }
                            SLog.d(TAG, "resource download, Hippy, oid: " + (order == null ? "" : order.oid) + ", download success, isRenameSuccess: " + isRenameSuccess);
                            statReportListener.setTimeCost(this.item.time);
                        } else {
                            if (validateRet == -1) {
                                SLog.d(TAG, "resource download, Hippy, oid: " + (order == null ? "" : order.oid) + ", md5 check error.");
                                EventCenter.getInstance().firePreloadMaterialError(order, 4, "1");
                            }
                            TadFodderItem.deleteByVid(vId);
                        }
                    } else {
                        // 其他类型，正常记录timecost
                        statReportListener.setTimeCost(this.item.time);
                    }
                    // Reached whenever the full size arrived, even if validation or rename failed.
                    // A rejected file is therefore not downloaded again within this run; the error
                    // event above records it instead.
                    needRetry = false;
                } else {
                    // Partial body: marked as failed, and `needRetry` stays true so `run` makes
                    // another attempt.
                    statReportListener.onFailed(0);
                }
            } else {
                statReportListener.onFailed(0);
            }
        } catch (Exception e) {
            // Exceptions such as connect timeouts or stream errors are only logged, leaving
            // `needRetry` true.
            SLog.e(TAG, "fetchFodder, download error.", e);
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Throwable e) {
                    //ignore
                }
            }
        }
        return needRetry;
    }

    public final boolean fetchVideoByUrl() {
        SLog.d(TAG, "fetchVideoByUrl, oid: " + (order == null ? "" : order.oid));

        // An existing cache file ends the attempt with no retry, so `run` treats it as success.
        boolean isExist = AdCoreUtils.isFileExist(savePath);
        if (isExist) {
            SLog.i(TAG, "fetchVideoByUrl, cache exist, url: " + url + ", path: " + savePath);
            return false;
        }

        try {
            // Creates the cache directory first so that `saveFile` can open the temp file beside
            // `savePath`. A failure here is ignored, and the download then fails when the temp
            // file cannot be opened.
            File cacheDir = new File(savePath).getParentFile();
            if (cacheDir != null) {
                cacheDir.mkdirs();
            }
        } catch (Throwable e) {
            // ignore
        }

        URL u;
        InputStream inStream = null;
        try {
            u = new URL(url);
        } catch (Throwable e) {
            SLog.e(TAG, "fetchVideoByUrl, new RUL error.", e);
            return false;
        }

        RequestListener2 statReportListener = new RequestListener2("vi");
        boolean needRetry = true;
        try {
            long now = System.currentTimeMillis();
            HttpURLConnection httpConn = (HttpURLConnection) u.openConnection();
            httpConn.setInstanceFollowRedirects(true);
            httpConn.setRequestMethod("GET");
            httpConn.setConnectTimeout(30 * 1000);

            // 此处设置 keepalive 为true
            httpConn.setRequestProperty("Connection", "Keep-Alive");
            // 开始请求数据
            httpConn.connect();
            int responseCode = httpConn.getResponseCode();

            SLog.d(TAG, "fetchVideoByUrl, download start, responseCode: " + responseCode);
            if (responseCode >= 0 && responseCode < 400) {
                inStream = httpConn.getInputStream();
                // No Range was sent, so the whole file arrives and is written from the beginning.
                startOffset = 0;
                item.progress = 0;
                saveFile(inStream);
                // Adds this attempt's duration to the item's time, where `fetchFodder` uses
                // `setTime`.
                this.item.addTime(System.currentTimeMillis() - now);

                boolean isRenameSuccess = false;
                // No size or md5 check happens on this path; the existence of the temp file is the
                // only test. If it is missing, the error event is fired with "1" and the attempt
                // is retried.
                boolean isTmpExist = AdCoreUtils.isFileExist(tmpPath);
                if (isTmpExist) {
                    isRenameSuccess = renameTmpToReal();
                    if (!isRenameSuccess) {
                        EventCenter.getInstance().fireDebugEvent(6, "video preload rename file error.", null);
                        TadFodderItem.deleteByVid(item.vid);
                    } else {
                        String netString = statReportListener.getNetString();
                        EventCenter.getInstance().firePreloadMaterialSuccess(order,
                                1, this.item.time, netString);
                    }
                    SLog.d(TAG, "fetchVideoByUrl resource download, video, oid: " + (order == null ? "" : order.oid) + ", download success, isRenameSuccess: " + isRenameSuccess);
                    statReportListener.setTimeCost(this.item.time);
                    // Set once the temp file existed, even if the rename failed, so a rename
                    // failure is not retried.
                    needRetry = false;
                } else {
                    SLog.d(TAG, "fetchVideoByUrl resource download, video, oid: " + (order == null ? "" : order.oid) + ", md5 check error.");
                    EventCenter.getInstance().firePreloadMaterialError(order, 1, "1");
                    statReportListener.onFailed(0);
                }
            } else {
                statReportListener.onFailed(0);
            }
        } catch (Exception e) {
            SLog.e(TAG, "fetchVideoByUrl, download error.", e);
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Throwable e) {
                    //  ignore
                }
            }
        }
        return needRetry;
    }

    /**
     * 检查图片文件状态
     *
     * @param type 图片类型
     * @return 图片文件状态
     */
    @CheckImageResult
    public final int checkImageFile(int type) {
        // Builds the cache path for this url and image type, then checks whether that file is
        // already there.
        String path = TadImageManager.getInstance().getImagePath(url, type);
        if (AdCoreUtils.isFileExist(path)) {
            // 图片文件已存在，尝试转换并复制到共享路径
            boolean convertRet = SharpPUtils.convertSharpPToJpegIfNeeded(order, url, path, type);
            SLog.d(TAG, "fetchImage, image file is exist, try copyFileToSharedPath, convertRet: " + convertRet);
            return convertRet ? CheckImageResult.EXISTS_AND_CONVERT_SUCCESS : CheckImageResult.EXISTS_AND_CONVERT_FAIL;
        } else {
            return CheckImageResult.NOT_EXISTS;
        }
    }

    /**
     * 拉取图片
     *
     * @return true：需要重试，false：无需重试
     */
    public final boolean fetchImage() {
        // 先检查本地有没有图片文件
        boolean needNewAPI = TadUtil.isCny16Or17(order);
        // `type` stays 0 outside the `isCny16Or17` branch, so the index-2 override below applies
        // only when a non-zero encryption mapping was found.
        int type = 0;
        if (needNewAPI) {
            type = TadImageManager.getInstance().mapEncryptionType(
                    TadUtil.getSafetyEncryptionType(order));
            // On this path only the file's existence is checked, with no conversion attempt.
            boolean isFileExist = AdCoreUtils.isFileExist(TadImageManager.getInstance().getImagePath(url, type));
            if (isFileExist) {
                return false;
            }
        } else {
            @CheckImageResult
            int jepgCheckResult = checkImageFile(2);
            if (jepgCheckResult == CheckImageResult.EXISTS_AND_CONVERT_SUCCESS) {
                return false;
            } else if (jepgCheckResult == CheckImageResult.EXISTS_AND_CONVERT_FAIL) {
                return true;
            }

            @CheckImageResult
            int pngCheckResult = checkImageFile(1);
            if (pngCheckResult == CheckImageResult.EXISTS_AND_CONVERT_SUCCESS) {
                return false;
            } else if (pngCheckResult == CheckImageResult.EXISTS_AND_CONVERT_FAIL) {
                return true;
            }
        }

        URL u;
        try {
            u = new URL(url);
        } catch (Exception e) {
            SLog.e(TAG, "image download error.", e);
            // 如果初始化不成功，直接返回不需要重试
            return false;
        }
        boolean needRetry = true;
        InputStream inStream = null;
        HttpURLConnection httpConn = null;
        RequestListener2 statReportListener = new RequestListener2("im");
        statReportListener.onStart();
        try {
            httpConn = (HttpURLConnection) u.openConnection();
            httpConn.setInstanceFollowRedirects(true);
            httpConn.setRequestMethod("GET");
            httpConn.setConnectTimeout(30 * 1000);
            // 开始请求数据
            httpConn.connect();
            int responseCode = httpConn.getResponseCode();
            String contentType = httpConn.getHeaderField("Content-Type");
            // The response's Content-Type picks the image type, which decides both cache paths
            // below.
            int pictureType = TadUtil.getImageTypeCode(contentType);
            // index 为 2 且已得到映射类型时沿用映射类型，否则使用 http 返回的类型
            if (index == 2) {
                if (type != 0) {
                    pictureType = type;
                }
            }

            // Both paths are recomputed on every attempt, so where the image is stored follows the
            // type of the latest response.
            this.savePath = TadImageManager.getInstance().getImagePath(url, pictureType);
            this.tmpPath = TadImageManager.getInstance().getTmpPath(url, pictureType);
            SLog.d(TAG, "fetchImage, download start, responseCode: " + responseCode + ", url: " + url + ", savePath: " + this.savePath);
            if (responseCode >= 0 && responseCode < 400) {
                inStream = httpConn.getInputStream();
                // A null stream counts as a failure but is not retried.
                if (inStream == null) {
                    statReportListener.onFailed(0);
                    needRetry = false;
                } else {
                    statReportListener.refreshTimeCost();
                    // Cleared first so that only an exception inside this save asks for a retry.
                    // Rejected validation statuses end the attempt.
                    imageStreamError = false;
                    saveInputStreamToFile(inStream, url, order, pictureType, statReportListener);
                    // Runs on `savePath` even when the save returned early because the real file
                    // already existed.
                    SharpPUtils.convertSharpPToJpegIfNeeded(order, url, savePath, pictureType);
                    needRetry = imageStreamError;
                }
            } else {
                statReportListener.onFailed(0);
                needRetry = true;
            }
        } catch (Exception e) {
            SLog.e(TAG, "image download error.", e);
        } finally {
            if (httpConn != null) {
                httpConn.disconnect();
            }
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
        return needRetry;
    }

    /**
     * rename文件
     *
     * @param origin       源文件
     * @param dest         目标文件
     * @param deleteOrigin 是否删除源文件
     * @return true:rename成功, false:rename失败
     */
    public final boolean renameFile(File origin, File dest, boolean deleteOrigin) {
        if ((origin == null) || (!origin.exists())) {
            SLog.d(TAG, "renameFile, origin file is null or origin file not exists.");
            return false;
        } else if (dest == null) {
            SLog.d(TAG, "renameFile, file rename error, dest is null.");
            return false;
        }
        boolean result = false;
        try {
            //修改文件名生成最终文件
            result = origin.renameTo(dest);
            SLog.d(TAG, "renameFile, file rename ret: " + result);
        } catch (Exception e) {
            SLog.e(TAG, "renameFile, file rename error.", e);
            EventCenter.getInstance().fireReportException(e, "renameFile, file rename error.");
        } finally {
            //删除临时文件
            if (deleteOrigin) {
                // Runs after a successful rename too. The origin is then usually already gone, so
                // this mainly throws away the data after a failed rename.
                origin.delete();
                SLog.d(TAG, "renameFile, finally delete origin file.");
            }
        }
        return result;
    }

    /**
     * rename fm文件，删除tmp
     */
    public final boolean renameTmpToReal() {
        // Always deletes the temp file, so callers that see false must start the download over;
        // they delete the item record.
        File tmpFile = new File(tmpPath);
        File realFile = new File(savePath);
        SLog.d(TAG, "renameTmpToReal, tmpFile: " + tmpFile + ", dest: " + realFile);
        return renameFile(tmpFile, realFile, true);
    }

    /**
     * 把进度和资源数据Stream保存到本地文件
     */
    public final void saveFile(InputStream inStream) {
        SLog.d(TAG, "saveFile, inStream: " + inStream);
        byte[] buffer = new byte[1024];
        int offset = 0;
        RandomAccessFile threadFile;
        try {
            //以可读写的rwd模式打开本地缓存临时文件
            threadFile = new RandomAccessFile(this.tmpPath, "rwd");
        } catch (FileNotFoundException e) {
            SLog.e(TAG, "saveFile error.", e);
            // If the temp file cannot be opened, nothing is read and progress stays unchanged, so
            // the caller sees an incomplete file.
            return;
        }
        try {
            //从文件的某个位置开始下载数据
            threadFile.seek(startOffset);
            while ((offset = inStream.read(buffer, 0, 1024)) != -1) {
                threadFile.write(buffer, 0, offset);
                item.progress += offset;
                item.updateProgress();
                SLog.d(TAG, "download, oid: " + (order == null ? "" : order.oid) + ", progress: " + item.progress + ", offset: " + offset);
            }
            // Only a stream read to its end with an unknown size fixes `fileSize`. For example,
            // `fileSize` 0 and a 5000-byte body give progress 5000 and `fileSize` 5000.
            if (offset == -1 && item.fileSize == 0) {
                item.fileSize = item.progress;
                item.update();
            }
            SLog.d(TAG, "download finished, oid: " + (order == null ? "" : order.oid) + ", progress: " + item.progress + ", fileSize: " + item.fileSize + ", offset: " + offset);
        } catch (Throwable e) {
            // Read or write errors are swallowed; the caller finds the shortfall through the
            // `progress` versus `fileSize` check.
            SLog.e(TAG, "download error.", e);
        } finally {
            try {
                threadFile.close();
            } catch (IOException e) {
                //ignore
            }
        }
    }

    public final void saveInputStreamToFile(InputStream inputStream, String realUrl, TadOrder order, int pictureType,
            RequestListener2 statReportListener) {
        // With no target path, or a real file already present, the stream is left unread and
        // `imageStreamError` stays false, so `fetchImage` asks for no retry.
        if (TextUtils.isEmpty(savePath)) {
            return;
        }
        File realFile = new File(this.savePath);
        if (realFile.exists()) {
            SLog.d(TAG, "saveInputStreamToFile, absPath file exists, return. path: " + this.savePath);
            return;
        }
        File cacheDir = realFile.getParentFile();
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        boolean isValidateSuccess = false;
        boolean hasError = false;
        File tmpFile = new File(this.tmpPath);
        FileOutputStream outputStream = null;
        try {
            // Unlike `saveFile`, this always rewrites the temp file from byte 0 using a 16 KB
            // buffer, with no resume.
            outputStream = new FileOutputStream(tmpFile);
            byte[] buffer = new byte[1024 * 16];
            int length = 0;
            int sum = 0;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
                sum += length;
            }
            outputStream.flush();

            // Validation runs only when the stream ended and at least one byte arrived. An empty
            // body falls through to the cleanup, which deletes the files and sends no event.
            if (length < 0 && sum > 0) {
                int status = TadImageManager.getInstance().getImageStatusWithPath(realUrl, tmpPath, pictureType);
                SLog.d(TAG, "resource download, Image, oid: " + (order == null ? "" : order.oid) + ", validate ret: " + status);
                if (status == 1) {
                    // Set before the rename so that the cleanup in `finally` keeps `realFile` even
                    // if the rename reports failure.
                    isValidateSuccess = true;
                    boolean isRenameSuccess = renameTmpToReal();
                    if (!isRenameSuccess) {
                        EventCenter.getInstance().fireDebugEvent(8, "image preload rename file error.", null);
                    } else {
                        long timeCost = statReportListener == null ? 0 : statReportListener.getTimeCost();
                        String netString = statReportListener == null ? "" : statReportListener.getNetString();
                        EventCenter.getInstance().firePreloadMaterialSuccessOfType(order, 0,
                                timeCost, netString, this.index);
                    }
                    SLog.d(TAG, "resource download, image, oid: " + (order == null ? "" : order.oid) + ", download success, isRenameSuccess: " + isRenameSuccess);
                } else if (status == -1) {
                    SLog.d(TAG, "resource download, image, oid: " + (order == null ? "" : order.oid) + ", md5 check error.");
                    EventCenter.getInstance().firePreloadMaterialErrorOfType(order, 0, "1", this.index);
                }
            }
        } catch (Throwable e) {
            SLog.e(TAG, "saveInputStreamToFile error.", e);
            isValidateSuccess = false;
            hasError = true;
            // Any thrown error during copy or validation makes `fetchImage` return true, so `run`
            // tries again.
            imageStreamError = true;
        } finally {
            try {
                // Any outcome other than a validated image removes both the temp file and the real
                // file, so no unvalidated image stays in the cache. `hasError` only suppresses
                // this log line, because the catch already logged.
                if (!isValidateSuccess) {
                    if (tmpFile.exists()) {
                        tmpFile.delete();
                    }
                    if (realFile.exists()) {
                        realFile.delete();
                    }
                    if (!hasError) {
                        SLog.d(TAG, "saveInputStreamToFile error, delete tmpFile and realFile, realFilePath: " + this.savePath + ", tmpFilePath: " + this.tmpPath);
                    }
                }
            } catch (Throwable th) {
                // Both streams are closed on either route out of `finally`, including the input
                // stream that `fetchImage` also closes afterwards.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                throw th;
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 检查图片文件状态返回的结果
    public @interface CheckImageResult {
        // 图片文件不存在
        int NOT_EXISTS = 0;
        // 图片文件存在，但是转换失败
        int EXISTS_AND_CONVERT_FAIL = 1;
        // 图片文件存在，且转换成功
        int EXISTS_AND_CONVERT_SUCCESS = 2;
    }
}

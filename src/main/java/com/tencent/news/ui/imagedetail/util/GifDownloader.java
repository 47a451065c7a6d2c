/*
 * Saves a GIF, identified by its URL string, to the device, reusing cached files where possible
 * and downloading the original otherwise. saveImage first checks the regular image cache for GIF
 * data, then a cache entry tagged "gif_original_cache_tag", and only then calls
 * downloadWithNetworkCheck, which downloads at once on Wi-Fi, asks for confirmation on mobile
 * data, and otherwise reports an error. A finished download is handled by GifDownloadCallback,
 * whose CheckFileTask looks up the tagged cache file and feeds it back into saveFromPath.
 * saveFromPath copies the file on a background pool, then saveToGallery or showDownloadError post
 * the outcome through TaskBridge. Every method first asks PatchRedirectCenter for a redirector
 * and, when one is returned, hands it the arguments and skips its own body.
 */
package com.tencent.news.ui.imagedetail.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.fresco.imageformat.ImageFormat;
import com.tencent.fresco.imageformat.ImageFormatChecker;
import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.AppStringIds;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.jobqueue.JobPriority;
import com.tencent.news.res.ResStrings;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.io.File;
import java.lang.ref.WeakReference;

public class GifDownloader {
    /**
     * Held weakly so the downloader does not keep the Context reachable; every reader must cope
     * with get() returning null, in which case the dialog and the saved toast are skipped.
     */
    public WeakReference<Context> contextRef;
    /**
     * Handle of the most recent download; each downloadOriginal call replaces it, so
     * cancelDownload reaches only the latest one.
     */
    public ImageLoader.ImageResult pendingJob;

    public GifDownloader(Context context) {
        // When a redirector exists it receives the context and contextRef stays null, which the
        // null checks on contextRef elsewhere allow for.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6972, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * An empty URL is ignored without any message. The checks run from cheapest to costliest: the
     * plain cache file is used only if its content is detected as GIF, so a still image cached for
     * the same URL is passed over; next comes the tagged original copy, and only then the network.
     */
    public void saveImage(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6972, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, str);
            return;
        }
        if (StringUtil.isEmpty(str)) {
            return;
        }
        String imagePath = ImageCachePaths.getImagePath(str);
        if (ImageFormatChecker.getImageFormat(imagePath) == ImageFormat.GIF) {
            saveFromPath(imagePath, str);
            return;
        }
        // Fall back to a previously downloaded original GIF before going to the network
        String imagePathWithSuffix = ImageCachePaths.getImagePathWithSuffix(str, "gif_original_cache_tag");
        if (isFileExists(imagePathWithSuffix)) {
            saveFromPath(imagePathWithSuffix, str);
            return;
        } else {
            downloadWithNetworkCheck(str);
            return;
        }
    }

    /**
     * Four outcomes: an empty URL, or a connection that is neither Wi-Fi nor mobile, shows the
     * failure toast; Wi-Fi downloads straight away; mobile data shows a confirm dialog, and if the
     * context has already been released nothing happens and no error is shown.
     */
    public final void downloadWithNetworkCheck(final String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6972, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str);
            return;
        }
        if (StringUtil.isEmpty(str)) {
            showDownloadError();
        } else if (NetStatusHelper.isWifi()) {
            downloadOriginal(str);
        } else if (NetStatusHelper.isMobile()) {
            // On mobile data, ask before downloading the original image
            Context context = this.contextRef != null ? this.contextRef.get() : null;
            if (context != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, ResourceIdSubset.dialogTheme);
                // The message warns that downloading the original on mobile data uses traffic.
                // Only the positive button starts downloadOriginal; the cancel button has no
                // listener, so it just closes the dialog.
                builder.setTitle(AppStringIds.promptTitle).setMessage("你目前使用移动网络，下载原图会消耗流量，确定继续吗？").setPositiveButton(ResStrings.confirm, new DialogInterface.OnClickListener() {
                    {
                        // An instance initializer cannot skip construction, so the redirector is
                        // called here without returning.
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6966, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, GifDownloader.this, str);
                        }
                    }

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6966, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this, dialog, which);
                            return;
                        }
                        GifDownloader.this.downloadOriginal(str);
                    }
                }).setNegativeButton(ResStrings.cancel, null);
                builder.create().show();
            }
        } else {
            showDownloadError();
        }
    }

    /**
     * The request carries the tag "gif_original_cache_tag", the same suffix that saveImage and
     * CheckFileTask pass to getImagePathWithSuffix to find the stored file, so changing one
     * without the others breaks the cache lookup. The job runs at low priority.
     */
    public final void downloadOriginal(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6972, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, str);
            return;
        }
        this.pendingJob = ImageLoader.getInstance().fetchImageWithTag(str, ImageRequest.ImageType.DEFAULT, null, new GifDownloadCallback(this, str), false, null, false, JobPriority.LOW, true, true, "gif_original_cache_tag");
    }

    /**
     * Does nothing when no download has been started.
     */
    public void cancelDownload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6972, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (this.pendingJob != null) {
            this.pendingJob.cancel();
        }
    }

    /**
     * path is the file to copy; str is the URL, used only to derive the saved file name through
     * getFileName. The copy runs on the background pool because it touches the file system.
     */
    public final void saveFromPath(final String path, final String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6972, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, path, str);
            return;
        }
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("GifDownloader_image_onlongclick_save_image") {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6969, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, GifDownloader.this, "GifDownloader_image_onlongclick_save_image", path, str);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6969, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                // A missing source file, a null result from saveImageData and any exception all
                // end in the same failure toast.
                if (new File(path).exists()) {
                    try {
                        String savedPath = ImageUtil.saveImageData(path, StringUtil.getFileName(str), "");
                        if (savedPath != null) {
                            GifDownloader.this.saveToGallery(new File(savedPath));
                        } else {
                            GifDownloader.this.showDownloadError();
                        }
                    } catch (Exception e) {
                        GifDownloader.this.showDownloadError();
                    }
                } else {
                    GifDownloader.this.showDownloadError();
                }
            }
        });
    }

    /**
     * Runs through TaskBridge rather than on the background thread that produced the file. It
     * passes the saved path to ImageUtil.scanMediaPath and shows the saved toast, both skipped
     * when the context is gone.
     */
    public final void saveToGallery(final File file) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6972, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, file);
            return;
        }
        TaskBridge.getInstance().post(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6970, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, GifDownloader.this, file);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6970, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                Context context;
                if (!(GifDownloader.this.contextRef == null || (context = GifDownloader.this.contextRef.get()) == null)) {
                    ImageUtil.scanMediaPath(context, file.getPath());
                    ToastHelper2.getInstance().showLegacy("已保存到手机");
                }
            }
        });
    }

    /**
     * Posted through TaskBridge because it is reached from the background save task, from the
     * loader's onError and from downloadWithNetworkCheck alike.
     */
    public final void showDownloadError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6972, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        TaskBridge.getInstance().post(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6971, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, GifDownloader.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6971, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                ToastHelper2.getInstance().showTip("下载失败");
            }
        });
    }

    /**
     * Returns false for an empty path without touching the file system.
     */
    public final boolean isFileExists(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6972, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, str);
        }
        if (StringUtil.isEmpty(str)) {
            return false;
        }
        return new File(str).exists();
    }

    /**
     * Static nested class that keeps explicit references to the downloader and the URL, because
     * the loader's result is not what locates the file to save.
     */
    public static class GifDownloadCallback implements ImageLoadCallback {
        public final GifDownloader downloader;
        public final String url;

        public GifDownloadCallback(GifDownloader downloader, String str) {
            this.downloader = downloader;
            this.url = str;
            // The fields are set before the redirector call, so they are filled in whether or not
            // redirection happens.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6968, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, downloader, str);
            }
        }

        @Override
        public void onError(ImageLoader.ImageResult imageResult) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6968, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, imageResult);
                return;
            }
            // Any load error ends as the failure toast.
            this.downloader.showDownloadError();
        }

        @Override
        public void onReceiving(ImageLoader.ImageResult imageResult, int i, int i2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6968, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, new Object[]{this, imageResult, Integer.valueOf(i), Integer.valueOf(i2)});
            }
        }

        @Override
        public void onResponse(ImageLoader.ImageResult imageResult) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6968, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, imageResult);
                return;
            }
            // A response with no local path is dropped silently. The local path serves only as a
            // signal; the file actually saved is the tagged cache file, looked up again in
            // CheckFileTask.
            if (imageResult != null && imageResult.getLocalPath() != null) {
                TaskDispatcher.postToBackgroundPool(new CheckFileTask(this, "GifDownloader_checkFileExistence"));
            }
        }

        /**
         * Runs the existence check on the background pool so the callback itself does no file
         * access.
         */
        private static class CheckFileTask extends NamedPriorityTask {
            private final GifDownloadCallback callback;

            CheckFileTask(GifDownloadCallback gifDownloadCallback, String str) {
                super(str);
                this.callback = gifDownloadCallback;
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6967, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, gifDownloadCallback, str);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6967, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                String imagePathWithSuffix = ImageCachePaths.getImagePathWithSuffix(this.callback.url, "gif_original_cache_tag");
                // If the tagged file is not found, no save and no message follow.
                if (new File(imagePathWithSuffix).exists()) {
                    GifDownloadCallback gifDownloadCallback = this.callback;
                    gifDownloadCallback.downloader.saveFromPath(imagePathWithSuffix, gifDownloadCallback.url);
                }
            }
        }
    }
}

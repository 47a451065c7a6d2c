/*
 * Downloads GIFs through ImageLoader and copies each finished file from the image cache to a path
 * the caller chooses, with at most four downloads in flight. downloadGif either starts a fetch and
 * records the url in pendingUrls, or parks the url and its destination in queuedUrls.
 * GifDownloadCallback posts a GifSaveTask to the UI pool, which copies the cached file and asks
 * EmojiSyncManager to filter its items. Each outcome, success or failure, removes the url from
 * pendingUrls and starts the oldest queued request. Both collections are modified while
 * downloadGif or one of the two remove methods holds the instance lock.
 */
package com.tencent.news.ui.emojiinput.controller;

import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.jobqueue.JobPriority;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.emojiinput.EmojiSyncManager;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.text.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GifCacheManager {
    /**
     * Created on the first getInstance call.
     */
    public static GifCacheManager instance;
    /**
     * Urls whose fetch is running; at most four entries, each url listed once.
     */
    public List<String> pendingUrls;
    /**
     * Waiting url-to-destination pairs kept in insertion order, so the oldest request is started
     * first.
     */
    public LinkedHashMap<String, String> queuedUrls;

    public GifCacheManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19059, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.pendingUrls = new ArrayList();
        this.queuedUrls = new LinkedHashMap<>();
    }

    public class GifDownloadCallback implements ImageLoadCallback {
        public final String destPath;
        public final GifCacheManager manager;
        public final String url;

        public GifDownloadCallback(GifCacheManager gifCacheManager, String url, String destPath) {
            this.manager = gifCacheManager;
            this.url = url;
            // The fields are set before the redirector check, so they hold their values even when
            // the rest of the body is redirected.
            this.destPath = destPath;
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19058, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, gifCacheManager, url, destPath);
            }
        }

        @Override
        public void onError(ImageLoader.ImageResult imageResult) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19058, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, imageResult);
                return;
            }
            // A failed fetch frees its slot at once, so a queued download can start.
            GifCacheManager.handleDownloadFailed(this.manager, this.url);
        }

        @Override
        public void onReceiving(ImageLoader.ImageResult imageResult, int received, int total) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19058, (short) 4);
            if (redirector != null) {
                // Download progress is used only by the patch hook.
                redirector.redirect((short) 4, new Object[]{this, imageResult, Integer.valueOf(received), Integer.valueOf(total)});
            }
        }

        @Override
        public void onResponse(ImageLoader.ImageResult imageResult) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19058, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, imageResult);
                return;
            }
            // Empty results are not saved; they are removed from pendingUrls as failures, so
            // that slot is freed.
            if (imageResult != null && imageResult.getLocalPath() != null) {
                // The copy runs later, as a separate task posted to the UI pool, rather than
                // inside this callback.
                TaskDispatcher.postToUiPool(new GifSaveTask("emoji_image_onlongclick_save_image"));
            } else {
                GifCacheManager.handleDownloadFailed(this.manager, this.url);
            }
        }

        public class GifSaveTask extends NamedPriorityTask {
            public GifSaveTask(String name) {
                super(name);
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19057, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, GifDownloadCallback.this, name);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19057, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Looks up the cache file from the url and the same tag passed to
                // fetchImageWithTag, not from the result's local path.
                String imagePathWithSuffix = ImageCachePaths.getImagePathWithSuffix(GifDownloadCallback.this.url, "gif_original_cache_tag");
                // If the cache file is missing, nothing is copied and the url is released as failed.
                if (new File(imagePathWithSuffix).exists()) {
                    GifCacheManager.copyCachedFile(GifDownloadCallback.this.manager, GifDownloadCallback.this.url, imagePathWithSuffix, GifDownloadCallback.this.destPath);
                    // Runs whenever the cache file existed, even if saveCachedGif caught a copy
                    // failure.
                    EmojiSyncManager.getInstance().filterEmojiItems();
                } else {
                    GifCacheManager.handleDownloadFailed(GifDownloadCallback.this.manager, GifDownloadCallback.this.url);
                }
            }
        }
    }

    /**
     * Static bridge the nested task uses to reach saveCachedGif on the given manager.
     */
    public static void copyCachedFile(GifCacheManager manager, String url, String cachePath, String destPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19059, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, manager, url, cachePath, destPath);
            return;
        }
        manager.saveCachedGif(url, cachePath, destPath);
    }

    /**
     * Static bridge that releases the url's slot as a failure on the given manager.
     */
    public static void handleDownloadFailed(GifCacheManager manager, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19059, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, manager, url);
            return;
        }
        manager.removeFailedUrl(url);
    }

    public final void saveCachedGif(String url, String cachePath, String destPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19059, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, url, cachePath, destPath);
            return;
        }
        File file = new File(destPath);
        File file2 = new File(cachePath);
        if (file2.exists()) {
            try {
                // The destination file and its parent folders are created first when absent, and
                // then the cache file is copied into it.
                if (!file.exists()) {
                    FileUtil2.createFileWithParents(file.getPath());
                }
                FileUtil2.copyFile(file2, file);
                // Only a copy that returns without an exception counts as complete.
                removeCompletedUrl(url);
            } catch (Exception e) {
                // Any exception, from creating the file or from copying, releases the url as
                // failed so the queue keeps moving.
                removeFailedUrl(url);
            }
        } else {
            removeFailedUrl(url);
        }
    }

    public synchronized void downloadGif(String url, String destPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19059, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, url, destPath);
            return;
        }
        // An empty url or destination is ignored, and a url already pending is neither fetched
        // twice nor queued.
        if (!StringUtil.isEmpty(url) && !StringUtil.isEmpty(destPath)) {
            if (!this.pendingUrls.contains(url)) {
                // With four downloads running, new requests wait in queuedUrls.
                if (this.pendingUrls.size() >= 4) {
                    // A url that is already queued keeps its first destination; for example, with
                    // four pending, asking for url A to X and then A to Y queues only A to X.
                    if (!this.queuedUrls.containsKey(url)) {
                        this.queuedUrls.put(url, destPath);
                    }
                    return;
                }
                // The url is recorded as pending before the fetch starts, so the callback finds it
                // there to remove.
                this.pendingUrls.add(url);
                ImageLoader.getInstance().fetchImageWithTag(url, ImageRequest.ImageType.DEFAULT, null, new GifDownloadCallback(this, url, destPath), false, null, false, JobPriority.NORMAL, true, true, "gif_original_cache_tag");
            }
        }
    }

    public static synchronized GifCacheManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19059, (short) 2);
        if (redirector != null) {
            return (GifCacheManager) redirector.redirect((short) 2);
        }
        GifCacheManager gifCacheManager;
        synchronized (GifCacheManager.class) {
            // Both the synchronized method and the block lock the class, so only one instance is
            // created.
            if (instance == null) {
                instance = new GifCacheManager();
            }
            gifCacheManager = instance;
        }
        return gifCacheManager;
    }

    public final synchronized void removeCompletedUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19059, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, url);
            return;
        }
        this.pendingUrls.remove(url);
        // Trace: with four pending and B queued, finishing A leaves three pending; then B is
        // dequeued and started, which brings the count back to four.
        processNextQueued();
    }

    public final synchronized void removeFailedUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19059, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, url);
            return;
        }
        this.pendingUrls.remove(url);
        // A failure frees a slot exactly as a completion does, and neither one retries the url.
        processNextQueued();
    }

    /**
     * Not synchronized itself; here it runs only from the two synchronized remove methods, which
     * hold the lock, and the nested downloadGif call re-enters that same lock.
     */
    public final void processNextQueued() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19059, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        if (this.queuedUrls.size() == 0) {
            return;
        }
        // LinkedHashMap iteration starts with the earliest inserted entry, which gives first-in
        // first-out order.
        Map.Entry<String, String> next = this.queuedUrls.entrySet().iterator().next();
        // Removed before downloadGif so the entry does not stay in the queue once it is
        // started.
        this.queuedUrls.remove(next.getKey());
        downloadGif(next.getKey(), next.getValue());
    }
}

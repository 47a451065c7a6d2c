/*
 * Starts image downloads for a detail page before they are shown, and later releases them.
 * preloadImages posts a task to the network pool that asks the PageGenerator for the page's image
 * URLs, fetches each one at preload priority and keeps every result in imageSources by URL.
 * cancelImageLoading sets isClosed so that a running preload stops between URLs, then posts a
 * second task that closes every stored result. The preload loop and the close loop both lock
 * imageSources, so closing waits for a preload that is inside its loop to leave it. Each method
 * and task body first checks a PatchRedirectCenter redirector and hands the call over when one
 * exists.
 */
package com.tencent.news.module.webdetails;

import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.jobqueue.JobPriority;
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator;
import com.tencent.news.startup.boot.FrescoBootConfig;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;

import java.util.HashMap;
import java.util.List;

/**
 * 新闻详情页图片预加载
 */
public class ImagePreloader {

    public PageGenerator pageViewManager;
    /**
     * Volatile because cancelImageLoading writes it on the caller's thread while the preload task
     * reads it on a network pool thread.
     */
    public volatile boolean isClosed;
    /**
     * Maps each URL to its fetch result; a URL that appears twice in the list replaces its earlier
     * entry.
     */
    public HashMap<String, ImageLoader.ImageResult> imageSources;

    public ImagePreloader(PageGenerator pageViewManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8168, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, pageViewManager);
            return;
        }
        this.isClosed = false;
        this.imageSources = new HashMap<>();
        FrescoBootConfig.initFresco();

        this.pageViewManager = pageViewManager;
    }

    /**
     * 异步预加载页面图片
     */
    public void preloadImages() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8168, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }

        TaskDispatcher.postToNetPool(new NamedPriorityTask("preloadImg") {

            {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(8166, (short) 1);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 1, this, ImagePreloader.this, "preloadImg");
                }
            }

            @Override
            public void run() {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(8166, (short) 2);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 2, this);
                    return;
                }

                // A cancel that happens before the task starts skips the whole preload.
                if (ImagePreloader.this.isClosed) return;

                // Pages in text mode (flag 1) are not preloaded.
                if (ImagePreloader.this.pageViewManager.getTextModeFlag() == 1) return;

                List<String> urls = ImagePreloader.this.pageViewManager.getParamValues();
                // A null or empty URL list means there is nothing to fetch, and the map stays
                // empty.
                if ((urls == null) || (urls.size() <= 0)) {
                    return;
                }
                synchronized (imageSources) {
                    for (String url : urls) {
                        // Checked before each URL so that a cancel arriving mid-loop stops further
                        // fetches; results fetched so far stay in the map for closeImageSources.
                        if (isClosed) return;
                        ImageLoader.ImageResult result = ImageLoader.getInstance().fetchImageWithFlag(url, ImageRequest.ImageType.DEFAULT, null, null, false, null, false, JobPriority.PRIORITY_PRELOAD);
                        imageSources.put(url, result);
                    }
                }
            }
        });
    }

    public void cancelImageLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8168, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
        else {
            // Set on the calling thread before the close task is posted, so a running preload loop
            // can stop at its next URL.
            this.isClosed = true;
            // Closing runs inside a task on the same network pool as the preload, not on the
            // calling thread.
            TaskDispatcher.postToNetPool(new NamedPriorityTask("closeImageDataSources") {
                {
                    IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(8167, (short) 1);
                    if (taskRedirector != null) {
                        taskRedirector.redirect((short) 1, this, ImagePreloader.this, "closeImageDataSources");
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(8167, (short) 2);
                    if (taskRedirector != null) {
                        taskRedirector.redirect((short) 2, this);
                    }
                    else {
                        ImagePreloader.this.closeImageSources();
                    }
                }
            });
        }
    }

    public final void closeImageSources() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8168, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
        else if (this.imageSources != null) {
            // Takes the same lock as the preload loop, so results are not closed while that loop
            // is adding to the map; null results are skipped.
            synchronized (this.imageSources) {
                for (ImageLoader.ImageResult result: this.imageSources.values()) {
                    if (result != null) {
                        result.close();
                    }
                }
            }
        }
    }
}

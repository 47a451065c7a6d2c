/*
 * Resolves an image URL to a local file for the gallery, first from the on-disk image cache and
 * otherwise through a shared background fetch. getImage keys in-flight work by URL string in
 * pendingTasks, so concurrent callers for one URL attach LoadFuture waiters to a single
 * ImageFetchTask submitted to the application's thread pool. When the fetch finishes, onFutureDone
 * hands one ImageResult to every waiter and drops the map entry; a waiter that cancels removes
 * itself, and the last one to leave cancels the fetch. pendingTasks is the lock guarding both the
 * map and each task's waiter set, and every method first defers to a PatchRedirectCenter
 * redirector when one is returned.
 */
package com.tencent.news.gallery.preview;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.gallery.app.imp.GalleryAppImpl;
import com.tencent.news.gallery.data.DownloadCache;
import com.tencent.news.gallery.tool.Assertions;
import com.tencent.news.gallery.util.Future2;
import com.tencent.news.gallery.util.FutureListener;
import com.tencent.news.gallery.util.ThreadPool.CancelListener;
import com.tencent.news.gallery.util.ThreadPool.Job;
import com.tencent.news.gallery.util.ThreadPool.JobContext;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.model.pojo.ImageType;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class PreviewImageLoader extends DownloadCache {
    /**
     * One caller's handle on a shared fetch: the caller blocks in awaitResult until complete
     * supplies a result or a cancel marks it cancelled, both signalled through this object's
     * monitor.
     */
    public static class LoadFuture {
        public boolean cancelled;
        public ImageResult result;
        public ImageFetchTask task;

        public LoadFuture() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6634, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            this.cancelled = false;
        }

        /**
         * Registers a cancel listener before blocking so that cancelling the job detaches this
         * waiter from its task and wakes the wait loop; returns null when cancelled, otherwise the
         * result set by complete. Interrupts are swallowed and the loop re-checks its condition,
         * so only a result or a cancel ends the wait.
         */
        public ImageResult awaitResult(JobContext jc) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6634, (short) 3);
            if (redirector != null) {
                return (ImageResult) redirector.redirect((short) 3, this, jc);
            }
            jc.setCancelListener(new CancelListener() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(6633, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, PreviewImageLoader.LoadFuture.this);
                    }
                }

                @Override
                public void onCancel() {
                    IPatchRedirector cancelRedirector = PatchRedirectCenter.getRedirector(6633, (short) 2);
                    if (cancelRedirector != null) {
                        cancelRedirector.redirect((short) 2, this);
                        return;
                    }
                    // Detaching first lets the task cancel its fetch once no waiters remain; task
                    // was set by addWaiter in getImage, so this future must have been registered
                    // before awaitResult runs.
                    PreviewImageLoader.LoadFuture.this.task.removeWaiter(PreviewImageLoader.LoadFuture.this);
                    synchronized (PreviewImageLoader.LoadFuture.this) {
                        PreviewImageLoader.LoadFuture.this.cancelled = true;
                        PreviewImageLoader.LoadFuture.this.notifyAll();
                    }
                }
            });
            synchronized (this) {
                while (!this.cancelled && this.result == null) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            // Clears the listener so a later cancel of the job no longer touches this finished
            // waiter.
            jc.setCancelListener(null);
            return this.result;
        }

        /**
         * Ignored once cancelled, so a waiter that gave up keeps a null result; synchronized on
         * the same monitor as the cancel path so the two cannot interleave.
         */
        public synchronized void complete(ImageResult result) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6634, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, result);
                return;
            }
            if (!this.cancelled) {
                this.result = result;
                notifyAll();
            }
        }
    }

    /**
     * Background job that downloads one URL and also listens for its own future's completion;
     * waiters holds every LoadFuture wanting this URL, and lock with loading coordinates loadFile
     * with the image loader's asynchronous callbacks.
     */
    public class ImageFetchTask implements Job, FutureListener<File> {
        public Future2<File> future;
        public HashSet<LoadFuture> waiters;
        public Object lock;
        public volatile boolean loading;
        public String url;

        public ImageFetchTask(String url) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6632, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, PreviewImageLoader.this, url);
                return;
            }
            this.waiters = new HashSet<>();
            this.lock = new Object();
            this.loading = false;
            this.url = url;
        }

        /**
         * Not synchronized itself; getImage calls it while holding pendingTasks, the same lock
         * removeWaiter and onFutureDone use around waiters.
         */
        public void addWaiter(LoadFuture future) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6632, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, future);
                return;
            }
            future.task = this;
            this.waiters.add(future);
        }

        public void removeWaiter(LoadFuture future) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6632, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, future);
                return;
            }
            synchronized (PreviewImageLoader.this.pendingTasks) {
                // The assertion fails if the waiter was not registered with this task.
                Assertions.ensure(this.waiters.remove(future));
                if (this.waiters.isEmpty()) {
                    this.future.cancel();
                    // If the URL has since been mapped to another task, that entry is kept; only
                    // an entry pointing at this task is removed.
                    if (PreviewImageLoader.this.pendingTasks.get(this.url) == this) {
                        PreviewImageLoader.this.pendingTasks.remove(this.url);
                    }
                }
            }
        }

        @Override // com.tencent.news.gallery.util.FutureListener
        public void onFutureDone(Future2<File> future) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6632, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, future);
                return;
            }
            File file = future.get();
            // The result id is the absolute path's hashCode, matching the id getImage gives a
            // cache hit on the same file; a null file gives id 0.
            long result = file == null ? 0 : (long) file.getAbsolutePath().hashCode();
            if (future.isCancelled()) {
                // The assertion expects no waiters here, since removeWaiter cancels the future
                // only once the set is empty.
                Assertions.ensure(PreviewImageLoader.ImageFetchTask.this.waiters.isEmpty());
                return;
            }
            // Completing waiters and removing the entry under one lock means a getImage call for
            // this URL either joins before delivery or creates a fresh task afterward.
            synchronized (PreviewImageLoader.this.pendingTasks) {
                ImageResult imageResult = new ImageResult(result, file);
                Iterator<LoadFuture> waiterIterator = PreviewImageLoader.ImageFetchTask.this.waiters.iterator();
                while (waiterIterator.hasNext()) {
                    waiterIterator.next().complete(imageResult);
                }
                PreviewImageLoader.this.pendingTasks.remove(PreviewImageLoader.ImageFetchTask.this.url);
            }
        }

        /**
         * Starts the load through ImageLoader with a callback; if the call returns a result with
         * both URL and local path, that file is returned at once. Otherwise the thread waits on
         * lock until onResponse or onError clears loading, then builds the file only from the
         * result the synchronous call returned, giving null when it had no local path. The job
         * mode is set to 2 for the load and back to 0 on both return paths.
         */
        public File loadFile(JobContext jc) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6632, (short) 5);
            if (redirector != null) {
                return (File) redirector.redirect((short) 5, this, jc);
            }
            File file;
            jc.setMode(2);
            synchronized (this.lock) {
                // Setting loading before the request means a callback that arrives before the wait
                // begins still clears it, so the wait loop below is skipped.
                this.loading = true;
            }
            ImageLoader.ImageResult result = ImageLoader.getInstance().loadImageWithFlag(this.url, this.url, ImageType.SMALL_IMAGE, true, new ImageLoadCallback() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(6631, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, PreviewImageLoader.ImageFetchTask.this);
                    }
                }

                @Override
                public void onError(ImageLoader.ImageResult result) {
                    IPatchRedirector errorRedirector = PatchRedirectCenter.getRedirector(6631, (short) 4);
                    if (errorRedirector != null) {
                        errorRedirector.redirect((short) 4, this, result);
                        return;
                    }
                    // Clearing loading and notifying under lock wakes loadFile's wait; the loading
                    // check makes a repeated or late callback a no-op.
                    synchronized (PreviewImageLoader.ImageFetchTask.this.lock) {
                        if (PreviewImageLoader.ImageFetchTask.this.loading) {
                            PreviewImageLoader.ImageFetchTask.this.loading = false;
                            PreviewImageLoader.ImageFetchTask.this.lock.notifyAll();
                        }
                    }
                }

                @Override
                public void onReceiving(ImageLoader.ImageResult result, int currentSize, int totalSize) {
                    IPatchRedirector receivingRedirector = PatchRedirectCenter.getRedirector(6631, (short) 3);
                    if (receivingRedirector != null) {
                        receivingRedirector.redirect((short) 3, new Object[]{this, result, Integer.valueOf(currentSize), Integer.valueOf(totalSize)});
                    }
                }

                @Override
                public void onResponse(ImageLoader.ImageResult result) {
                    IPatchRedirector responseRedirector = PatchRedirectCenter.getRedirector(6631, (short) 2);
                    if (responseRedirector != null) {
                        responseRedirector.redirect((short) 2, this, result);
                        return;
                    }
                    synchronized (PreviewImageLoader.ImageFetchTask.this.lock) {
                        if (PreviewImageLoader.ImageFetchTask.this.loading) {
                            PreviewImageLoader.ImageFetchTask.this.loading = false;
                            PreviewImageLoader.ImageFetchTask.this.lock.notifyAll();
                        }
                    }
                }
            }, null);
            // Without a complete synchronous result, wait for a callback to clear loading; an
            // interrupt ends the wait early because the catch sits outside the loop.
            if (result == null || result.getUrl() == null || result.getLocalPath() == null) {
                try {
                    synchronized (this.lock) {
                        while (this.loading) {
                            this.lock.wait();
                        }
                    }
                } catch (InterruptedException e) {
                }
            } else {
                synchronized (this.lock) {
                    // Cleared here so a later callback finds nothing to signal.
                    this.loading = false;
                }
                file = new File(result.getLocalPath());
                jc.setMode(0);
                return file;
            }
            file = null;
            jc.setMode(0);
            if (result != null && result.getLocalPath() != null) {
                file = new File(result.getLocalPath());
            }
            return file;
        }

        @Override
        public Object run(JobContext jc) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6632, (short) 6);
            if (redirector != null) {
                return redirector.redirect((short) 6, this, jc);
            }
            // The returned File becomes the Future2 value that onFutureDone reads, since getImage
            // submits this task as its own listener.
            return loadFile(jc);
        }
    }

    /**
     * Maps a URL string to the task currently fetching it; also the lock for every task's waiter
     * set.
     */
    public HashMap<String, ImageFetchTask> pendingTasks;
    public GalleryAppImpl mApplication;

    public PreviewImageLoader(GalleryAppImpl application) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6635, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, application);
            return;
        }
        this.pendingTasks = new HashMap();
        this.mApplication = application;
    }

    @Override
    public ImageResult getImage(JobContext jc, URL url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6635, (short) 2);
        if (redirector != null) {
            return (ImageResult) redirector.redirect((short) 2, this, jc, url);
        }
        // Cache hit: ImageCachePaths maps the URL to a local path, and an existing file is
        // returned without touching pendingTasks. Example: two callers asking for one uncached URL
        // at once find a single task in the map; the second only adds its waiter and both receive
        // the same ImageResult.
        if (!TextUtils.isEmpty(url.toString())) {
            File imageFile = new File(ImageCachePaths.getImagePath(url.toString()));
            if (imageFile.exists()) {
                String path = imageFile.getAbsolutePath();
                return new ImageResult((long) path.hashCode(), imageFile);
            }
        }
        LoadFuture future = new LoadFuture();
        synchronized (this.pendingTasks) {
            ImageFetchTask task = this.pendingTasks.get(url.toString());
            if (task == null) {
                task = new ImageFetchTask(url.toString());
                this.pendingTasks.put(url.toString(), task);
                // Submitted with the task as both job and listener, so run does the download and
                // onFutureDone distributes the file; future is assigned under the lock before any
                // waiter can reach removeWaiter.
                task.future = this.mApplication.getThreadPool().submit(task, task);
            }
            task.addWaiter(future);
        }
        // Blocks outside the pendingTasks lock so other callers and the task's completion can take
        // it meanwhile.
        return future.awaitResult(jc);
    }

    @Override
    public void release() {
        // Without a redirector this does nothing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6635, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }
}

/*
 * Loads one album thumbnail on a worker thread and delivers it to an AlbumImageCache.LoadCallback
 * on the main thread. run gives up when the cache is dirty or the callback no longer wants this
 * path. Otherwise it decodes the cached thumbnail file. If that file is missing, it scales the
 * source image and queues a BitmapSaveTask to write the thumbnail. It then stores the result
 * through putBitmap and posts the callback. Methods delegate to a PatchRedirectCenter redirector
 * when one is returned.
 */
package com.tencent.news.album.task;

import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.album.utils.AlbumImageCache;
import com.tencent.news.album.utils.ImageSaveExecutor;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.gallery.common.BitmapScaler;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.text.StringUtil;

/**
 * 加载图片的异步任务
 */
public class ImageLoadTask extends NamedPriorityTask {
    public AlbumImageCache.LoadCallback callback;
    public String path;

    public ImageLoadTask(String path, AlbumImageCache.LoadCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9735, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, path, callback);
            return;
        }
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9735, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        if (AlbumImageCache.getInstance().isDirty()) {
            return;
        }
        final AlbumImageCache.LoadCallback callback = getCallback();
        if (callback == null) {
            return;
        }

        // 任务取消，直接返回
        if (callback.isCancelled()) {
            return;
        }
        // 如果路径发生了修改，直接返回，避免回调错误
        if (!StringUtil.isEqualNonEmpty(callback.getFilePath(), path)) {
            return;
        }


        // The thumbnail file is derived from the source path, and a successful decode here avoids
        // scaling the original.
        String thumbPath = ImageCachePaths.getImagePath(path);

        Bitmap loaded = ImageUtil.decodeFileWithConfig(thumbPath, Bitmap.Config.ARGB_8888);

        // On a miss the source is scaled, and the result is written back to thumbPath on
        // ImageSaveExecutor, so a later load of the same path can decode the file directly. If
        // scaling yields null, BitmapSaveTask and putBitmap both ignore it.
        if (loaded == null) {
            loaded = BitmapScaler.scaleBitmap(path);

            ImageSaveExecutor.getInstance()
                    .submit(new BitmapSaveTask(thumbPath, loaded));
        }

        AlbumImageCache.getInstance().putBitmap(path, loaded);

        final Bitmap finalLoaded = loaded;

        // Cancellation and the callback's path are checked again on the main thread because either
        // can change while the post is pending. The bitmap handed to onLoaded may be null when
        // both the decode and the scaling failed.
        AppUtil.postToMainThread(new Runnable() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9734, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, ImageLoadTask.this, callback, finalLoaded);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9734, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                if (callback.isCancelled() || !StringUtil.isEqualNonEmpty(callback.getFilePath(), path)) {
                    return;
                }
                callback.onLoaded(path, finalLoaded);
            }
        });
    }

    public final AlbumImageCache.LoadCallback getCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9735, (short) 2);
        if (redirector != null) {
            return (AlbumImageCache.LoadCallback) redirector.redirect((short) 2, this);
        }
        return callback;
    }
}

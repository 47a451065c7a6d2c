/*
 * Serves an image's bytes as a lazily opened InputStream. On the first read it opens a locally
 * cached file for the image if one exists; otherwise it starts an asynchronous ImageLoader fetch
 * and blocks the reading thread on mLock until the loader callback either supplies a stream or
 * marks the load finished. All three read overloads go through readImpl. mark, skip, reset,
 * available and markSupported pass through to the stream once it exists. destroy sets a flag,
 * cancels the fetch and wakes any waiting reader so pending and later reads return -1. Every
 * method first asks PatchRedirectCenter for a redirector; when one is returned, the call is handed
 * to it and the method's own body is skipped.
 */
package com.tencent.news.webview;

import com.tencent.fresco.imageformat.ImageFormat;
import com.tencent.fresco.imageformat.ImageFormatChecker;
import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.fresco.animate.gif.AnimatedFrame;
import com.tencent.news.fresco.animate.sharpp.SharpPAnimationDecoder;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.jobqueue.JobPriority;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;

public class CacheImageInputStream extends InputStream {
    private static final boolean SHOW_LOG = false;
    private static final String TAG = "CacheImageInputStream";
    /**
     * Request handle from fetchImageWithFlag, kept so that close and destroy can cancel it; it
     * stays null when a cached file was opened directly.
     */
    private ImageLoader.ImageResult mDataSource;
    private Image imageObj;
    /**
     * Volatile so that readImpl and waitInputStream see a destroy made on another thread without
     * holding mLock.
     */
    private volatile boolean mIsDestroy;
    /**
     * Monitor for the handoff of mInputStream and mLoadFinished between the loader callback thread
     * and the reading thread; the callbacks and destroy call notifyAll on it.
     */
    private Object mLock;
    private String mImageUrl;
    /**
     * Set once a cached file is opened or a fetch is started, so later reads only wait and never
     * start a second fetch.
     */
    private boolean mDownloadingImage;
    /**
     * Stream that actually supplies bytes; null until a cache hit or onResponse, and it can stay
     * null after the load finishes.
     */
    private InputStream mInputStream;
    /**
     * Set under mLock once the loader callback has finished, with or without a stream.
     */
    private boolean mLoadFinished;

    /**
     * Only stores its arguments; no loading happens until the first read. imageUrl is what the
     * loader fetches, while img is used only to find a cached file.
     */
    public CacheImageInputStream(String imageUrl, Image img) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21021, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, imageUrl, img);
            return;
        }
        this.mLock = new Object();
        this.mImageUrl = imageUrl;
        this.imageObj = img;
    }

    /**
     * Order matters: the destroy check comes first, then the load is started, then the method
     * waits, then it reads. isOneByte selects read() over read(buffer, start, length). It returns
     * -1 when destroyed or when no stream exists after waiting, as after onError or a missing
     * downloaded file.
     */
    private int readImpl(byte[] buffer, int start, int length, boolean isOneByte) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21021, (short) 6);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 6, this, buffer, Integer.valueOf(start), Integer.valueOf(length), Boolean.valueOf(isOneByte))).intValue();
        }
        if (this.mIsDestroy) {
            return -1;
        }
        if (!this.mDownloadingImage) {
            downloadImage();
        }
        // A cache hit already set the stream synchronously inside downloadImage, so the wait is
        // skipped in that case.
        if (this.mInputStream == null) {
            waitInputStream();
        }
        InputStream inputStream = this.mInputStream;
        if (inputStream == null) {
            LogFacade.error("CacheImageInputStream", "read, inputStream is null, close, return -1, url:" + this.mImageUrl);
            return -1;
        }
        return isOneByte ? inputStream.read() : inputStream.read(buffer, start, length);
    }

    private void waitInputStream() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21021, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this);
        } else {
            if (this.mIsDestroy) {
                return;
            }
            // The condition is checked under the lock, so a callback that already finished
            // (mLoadFinished true) is not waited for. After a notify or an interrupt the method
            // just returns, and readImpl re-reads mInputStream and returns -1 if it is still null.
            synchronized (this.mLock) {
                if (this.mInputStream == null && !this.mIsDestroy && !this.mLoadFinished) {
                    try {
                        this.mLock.wait();
                    } catch (InterruptedException e) {
                        LogFacade.errorWithThrowable("CacheImageInputStream", "waitInputStream, url:" + this.mImageUrl + " ThreadId:" + Thread.currentThread().getId() + " error:" + e.getMessage(), e);
                    }
                }
            }
        }
    }

    /**
     * Writes obj with Java serialization into an in-memory buffer and wraps those bytes, so the
     * stream carries the serialized object form. It returns null if serialization throws, for
     * example when the object is not Serializable.
     */
    private InputStream convertObjectToStream(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21021, (short) 14);
        if (redirector != null) {
            return (InputStream) redirector.redirect((short) 14, (Object) this, obj);
        }
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(obj);
            byte[] bytes = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            objectOutputStream.close();
            byteArrayInputStream = new ByteArrayInputStream(bytes);
        } catch (Exception e) {
            SLog.e(e);
        }
        return byteArrayInputStream;
    }

    private void downloadImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21021, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, (Object) this);
            return;
        }
        Image image = this.imageObj;
        if (image != null) {
            String url = "";
            // An isGif of "1" uses getUrl; any other value, including null, uses getOrigUrl. A
            // null or empty URL leaves url as "", which skips the cache lookup and goes straight
            // to the fetch.
            if ("1".equals(image.getIsGif())) {
                Image image2 = this.imageObj;
                if (image2.getUrl() != null && this.imageObj.getUrl().length() > 0) {
                    url = this.imageObj.getUrl();
                }
            } else {
                Image image3 = this.imageObj;
                if (image3.getOrigUrl() != null && this.imageObj.getOrigUrl().length() > 0) {
                    url = this.imageObj.getOrigUrl();
                }
            }
            if (url.length() > 0) {
                // The cache lookup is keyed by the Image object's URL, while the fetch below uses
                // mImageUrl.
                File file = new File(ImageCachePaths.getCachedImagePath(url));
                if (file.exists()) {
                    try {
                        // Cache hit: the stream is ready at once and mDownloadingImage is set, so
                        // readImpl skips both the fetch and the wait, and mDataSource stays null.
                        this.mInputStream = new FileInputStream(file);
                        this.mDownloadingImage = true;
                        return;
                    } catch (FileNotFoundException unused) {
                    }
                }
            }
        }
        // The callback runs when the loader finishes, and hands its result to the reader through
        // mLock.
        this.mDataSource = ImageLoader.getInstance().fetchImageWithFlag(this.mImageUrl, ImageRequest.ImageType.DEFAULT, null, new ImageLoadCallback() {
            {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(21020, (short) 1);
                if (redirector2 != null) {
                    redirector2.redirect((short) 1, (Object) this, (Object) CacheImageInputStream.this);
                }
            }

            @Override
            public void onResponse(final ImageLoader.ImageResult imageResult) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(21020, (short) 2);
                if (redirector2 != null) {
                    redirector2.redirect((short) 2, (Object) this, (Object) imageResult);
                    return;
                }
                // The whole handoff holds mLock, so the reader sees mInputStream and mLoadFinished
                // set together before it wakes.
                synchronized (CacheImageInputStream.this.mLock) {
                    String filePath = imageResult.getLocalPath();
                    File file2 = new File(filePath);
                    if (file2.exists()) {
                        if (AppUtil.isDebugMode()) {
                            LogFacade.warnMessage("CacheImageInputStream", "downloadImage success, file:" + file2.getAbsolutePath() + " file size:" + file2.length() + " url:" + CacheImageInputStream.this.mImageUrl);
                        }
                        try {
                            // For an animated SharpP file only the first frame is decoded, and its
                            // bitmap is serialized. If the frame or its bitmap is null,
                            // mInputStream stays null and the read returns -1.
                            if (ImageFormatChecker.getImageFormat(filePath) == ImageFormat.SHARPP_ANIMATE) {
                                AnimatedFrame nextFrame = new SharpPAnimationDecoder(filePath).getNextFrame();
                                if (nextFrame != null && nextFrame.bitmap != null) {
                                    CacheImageInputStream.this.mInputStream = CacheImageInputStream.this.convertObjectToStream(nextFrame.bitmap);
                                }
                            } else {
                                CacheImageInputStream.this.mInputStream = new FileInputStream(file2);
                            }
                        } catch (FileNotFoundException unused2) {
                            LogFacade.error("CacheImageInputStream", "downloadImage, onResponse FileNotFoundException, filePath:" + filePath + " ThreadId:" + Thread.currentThread().getId() + " mUrl:" + CacheImageInputStream.this.mImageUrl);
                        }
                    } else {
                        LogFacade.error("CacheImageInputStream", "downloadImage, onResponse fileNot exist, filePath:" + filePath + " ThreadId:" + Thread.currentThread().getId() + " mUrl:" + CacheImageInputStream.this.mImageUrl);
                    }
                    // This is reached on every path through onResponse, including a missing file
                    // and FileNotFoundException, so a waiting reader is always released once the
                    // callback runs.
                    CacheImageInputStream.this.mLoadFinished = true;
                    CacheImageInputStream.this.mLock.notifyAll();
                }
            }

            @Override
            public void onError(ImageLoader.ImageResult imageResult) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(21020, (short) 3);
                if (redirector2 != null) {
                    redirector2.redirect((short) 3, (Object) this, (Object) imageResult);
                    return;
                }
                // No stream is produced on error; marking the load finished wakes the reader,
                // which then returns -1.
                LogFacade.error("CacheImageInputStream", "downloadImage onError ThreadId:" + Thread.currentThread().getId() + " mUrl:" + CacheImageInputStream.this.mImageUrl);
                synchronized (CacheImageInputStream.this.mLock) {
                    CacheImageInputStream.this.mLoadFinished = true;
                    CacheImageInputStream.this.mLock.notifyAll();
                }
            }

            @Override
            public void onReceiving(ImageLoader.ImageResult imageResult, int i, int i2) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(21020, (short) 4);
                if (redirector2 != null) {
                    redirector2.redirect((short) 4, this, imageResult, Integer.valueOf(i), Integer.valueOf(i2));
                }
            }
        }, false, null, false, JobPriority.NORMAL);
        // Set after the fetch has been requested, so that subsequent reads only wait on mLock.
        this.mDownloadingImage = true;
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21021, (short) 3);
        // buffer is unused in one-byte mode, so null and zeros are passed.
        return redirector != null ? ((Integer) redirector.redirect((short) 3, (Object) this)).intValue() : readImpl(null, 0, 0, true);
    }

    @Override // java.io.InputStream
    public int read(byte[] buffer) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21021, (short) 4);
        // A null buffer throws NullPointerException at buffer.length before any loading starts.
        return redirector != null ? ((Integer) redirector.redirect((short) 4, (Object) this, (Object) buffer)).intValue() : readImpl(buffer, 0, buffer.length, false);
    }

    @Override // java.io.InputStream
    public int read(byte[] buffer, int start, int length) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21021, (short) 5);
        return redirector != null ? ((Integer) redirector.redirect((short) 5, this, buffer, Integer.valueOf(start), Integer.valueOf(length))).intValue() : readImpl(buffer, start, length, false);
    }

    @Override // java.io.InputStream
    public void close() throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21021, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this);
        } else if (this.mInputStream != null) {
            try {
                this.mInputStream.close();
                if (this.mDataSource != null) {
                    this.mDataSource.cancel();
                }
            } catch (IOException e) {
                LogFacade.errorWithThrowable("CacheImageInputStream", "close, url:" + this.mImageUrl + " error:" + e.getMessage(), e);
            }
        }
    }

    @Override // java.io.InputStream
    public void mark(int readlimit) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21021, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, Integer.valueOf(readlimit));
        } else if (this.mInputStream != null) {
            this.mInputStream.mark(readlimit);
        } else {
            super.mark(readlimit);
        }
    }

    @Override // java.io.InputStream
    public long skip(long byteCount) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21021, (short) 9);
        // Before a stream exists, InputStream.skip reads through read(byte[], int, int), so
        // skipping then triggers the load and wait just as a read would.
        return redirector != null ? ((Long) redirector.redirect((short) 9, this, Long.valueOf(byteCount))).longValue() : this.mInputStream != null ? this.mInputStream.skip(byteCount) : super.skip(byteCount);
    }

    @Override // java.io.InputStream
    public synchronized void reset() throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21021, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) this);
        } else if (this.mInputStream != null) {
            // Without a stream, reset does nothing and throws nothing.
            this.mInputStream.reset();
        }
    }

    @Override // java.io.InputStream
    public int available() throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21021, (short) 11);
        // Before a stream exists this returns InputStream's 0 and does not trigger loading.
        return redirector != null ? ((Integer) redirector.redirect((short) 11, (Object) this)).intValue() : this.mInputStream != null ? this.mInputStream.available() : super.available();
    }

    @Override // java.io.InputStream
    public boolean markSupported() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21021, (short) 12);
        // Returns false before a stream exists and the wrapped stream's answer afterwards, so the
        // result can change after the first read.
        return redirector != null ? ((Boolean) redirector.redirect((short) 12, (Object) this)).booleanValue() : this.mInputStream != null ? this.mInputStream.markSupported() : super.markSupported();
    }

    public void destroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21021, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, (Object) this);
            return;
        }
        // The flag is set before cancelling and notifying, so a reader woken here returns -1
        // instead of reading. The stream itself is not closed here.
        this.mIsDestroy = true;
        if (this.mDataSource != null) {
            this.mDataSource.cancel();
        }
        synchronized (this.mLock) {
            this.mLock.notifyAll();
        }
    }
}

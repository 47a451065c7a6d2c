/*
 * Downloads an audio URL with a GET request and streams the response body into a cache file named
 * after the URL, with its extension replaced by .daudio. Callers set url, taskKey, listener and
 * cache before calling run. run stores the content length in the cache and reports the total
 * length, throttled progress, finish or error through the report methods. It closes both the body
 * stream and the file on every path.
 */
package com.tencent.news.audioplay.player.nativeplayer.proxy.utils;

import com.tencent.news.audioplay.player.nativeplayer.proxy.cache.CacheManager;
import com.tencent.news.audioplay.player.nativeplayer.proxy.cache.StreamFileItem;
import com.tencent.news.audioplay.player.nativeplayer.proxy.cache.AbsFileItem;
import com.tencent.news.audioplay.player.nativeplayer.download.DownloadCallback;
import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.audioplay.common.net.HttpRequest2;
import com.tencent.news.audioplay.common.net.HttpResponse2;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

public class CacheDownloadTask implements Runnable {

    public String url;
    public DownloadCallback listener;
    /**
     * Identifier passed back with each listener report.
     */
    public String taskKey;

    /**
     * Returns the suffix from the last dot onward, dot included, or an empty string when there is
     * no dot; for example "song.mp3" gives ".mp3".
     */
    public static String getExtension(String url) {
        int extensionIndex = url.lastIndexOf(".");
        if (extensionIndex == -1) {
            return "";
        }
        return url.substring(extensionIndex);
    }

    /**
     * Receives the content length keyed by cache file name, so it must be set before run whenever
     * the server returns a positive length.
     */
    public CacheManager cache;

    /**
     * "track.mp3" becomes "track.daudio", and "track" also becomes "track.daudio". An unparsable
     * URL yields an empty string, which UriPlayer treats as meaning there is no cache.
     */
    public static String getCacheFileName(String url) {
        try {
            String fileName = CacheManager.getFileNameFromUri(URI.create(url));
            if (getExtension(fileName).isEmpty()) {
                return fileName + ".daudio";
            } else {
                return fileName.replace(getExtension(fileName), ".daudio");
            }
        } catch (IllegalArgumentException e) {
            // URI.create 解析失败时抛出
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void run() {
        InputStream in = null;
        AbsFileItem tofile = new StreamFileItem(getCacheFileName(url));
        try {
            AudioLog.info("开始下载 [" + tofile.getFileName() + "]", "TTCacheTask");

            tofile.recreateFile();

            HttpResponse2 response = HttpRequest2.get().setUrl(url).execute();                 //网络请求
            if (response != null && response.isSuccess()) {                                  //请求成功
                int totalSize = ProxyCacheUtils.getContentLength(response);
                // A non-positive length is still reported to the listener but is not stored in the
                // cache.
                if (totalSize > 0) {
                    cache.putContentLength(tofile.getFileName(), totalSize);
                }
                reportTotalLength(totalSize);
                in = response.getBody();
                if (in != null) {
                    long downloadSize = 0;
                    // Timestamp of the last progress report, used to send at most one report every
                    // two seconds.
                    long mDownloadPercent = System.currentTimeMillis();
                    byte[] b = new byte[1024];
                    int length;
                    long start = System.currentTimeMillis();
                    // The loop also stops once the file item is no longer open, so closing it
                    // elsewhere ends the download early.
                    while (tofile.isOpen() && (length = in.read(b, 0, b.length)) != -1) {
                        tofile.writeBytes(b, length);
                        downloadSize += length;

                        if (System.currentTimeMillis() - mDownloadPercent > 2000) {
                            reportProgress(downloadSize);
                            mDownloadPercent = System.currentTimeMillis();
                        }
                    }
                    long duration = System.currentTimeMillis() - start;
                    String speed;
                    // Speed is bytes per millisecond: 2,000,000 bytes in 1,000 ms gives "2000". A
                    // zero duration would divide by zero, so it is reported as "Max".
                    if (duration > 0) {
                        speed = String.valueOf(downloadSize / duration);
                    } else {
                        speed = "Max";
                    }
                    reportFinish();
                    AudioLog.error("下载成功 [" + tofile.getFileName() + "]，长度：" + downloadSize + " b，耗时：" + duration + " ms，速率：" + speed + " kb/s", "TTCacheTask");
                } else {
                    AudioLog.error("data is null", "TTCacheTask");
                }
            } else {
                AudioLog.error("Could not download, network error.", "TTCacheTask");
                reportError("net work error");
            }
        } catch (IOException e) {
            AudioLog.error("下载异常 [" + tofile.getFileName() + "] " + e.getMessage(), "TTCacheTask");
            reportError("get error:" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            AudioLog.error("下载异常 [" + tofile.getFileName() + "] " + e.getMessage(), "TTCacheTask");
            reportError("get error:" + e.getMessage());
        } catch (Throwable e) {
            e.printStackTrace();
            AudioLog.error("下载异常 [" + tofile.getFileName() + "] " + e.getMessage(), "TTCacheTask");
            reportError("get error:" + e.getMessage());
        } finally {
            // The body stream is closed first, and the file item is closed afterwards even if
            // closing the stream fails.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            tofile.close();
        }
    }

    /**
     * Each report method forwards to the listener with taskKey and does nothing when no listener
     * is set.
     */
    public final void reportTotalLength(long totalLength) {
        if (listener != null) {
            listener.onProgress(taskKey, totalLength);
        }
    }

    public final void reportProgress(long downloadLength) {
        if (listener != null) {
            listener.onStart(taskKey, downloadLength);
        }
    }

    public final void reportError(String error) {
        if (listener != null) {
            listener.onComplete(taskKey, error);
        }
    }

    public final void reportFinish() {
        if (listener != null) {
            listener.onError(taskKey);
        }
    }
}

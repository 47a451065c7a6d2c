/*
 * Helpers for the local audio proxy. trimCache deletes the oldest cache files on an executor
 * thread and keeps CacheManager's entries in step with disk, skipping the file being played and
 * files changed in the last 30 minutes. It relies on listFilesSorted, which returns files newest
 * first. The header helpers build a ranged HTTP response for the proxy to send, and
 * getContentLength reads the total size from an upstream response.
 */
package com.tencent.news.audioplay.player.nativeplayer.proxy.utils;

import android.text.TextUtils;

import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.audioplay.common.net.HttpResponse2;
import com.tencent.news.audioplay.common.task.TaskExecutor;
import com.tencent.news.audioplay.manager.AudioPlayerManager;
import com.tencent.news.audioplay.player.nativeplayer.proxy.cache.AbsFileItem;
import com.tencent.news.audioplay.player.nativeplayer.proxy.cache.CacheManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 和代理本地服务相关的工具
 */
public class ProxyCacheUtils {

    public static List listCacheFiles(final String cacheDir) {
        return listFilesSorted(cacheDir);
    }

    /**
     * Even with zero files reserved, the playing file and recently modified files survive this
     * call.
     */
    public static void clearCache() {
        trimCache(0);
    }

    public static void trimCache(final int reserveCount) {
        TaskExecutor.getInstance().execute3(new Runnable() {
            @Override
            public void run() {
                // The listing happens when the task runs, not when trimCache is called, so it sees
                // the cache as it stands at that moment.
                List<File> list = listCacheFiles(AudioPlayerManager.getInstance().getConfig().getCacheDir());
                // This is how many files exceed the reserve; for example, 12 files with
                // reserveCount 10 gives 2 deletions at most.
                int size = list.size() - reserveCount;
                if (size <= 0) {
                    return;
                }
                int actualCount = 0;
                Collections.reverse(list);
                Iterator<File> iterator = list.iterator();
                // The list is reversed to run oldest first, so this walk deletes the oldest files.
                // It stops after size deletions; skipped files don't count toward size.
                while (iterator.hasNext() && actualCount < size) {
                    File file = iterator.next();
                    AbsFileItem fileItem = CacheManager.getCurrentFile();
                    if (fileItem != null && file.getName().equals(fileItem.getFileName())) {
                        //正在播放的，后面再删除吧
                        continue;
                    }
                    //30分钟内修改过的资源不做删除
                    long time = System.currentTimeMillis() - file.lastModified();
                    // A file with a future modification time gives a negative age, so it is not
                    // protected by this check.
                    if (time > 0 && time < TimeUnit.MINUTES.toMillis(30)) {
                        continue;
                    }
                    actualCount++;
                    // A failed delete still counts toward size and still drops the CacheManager
                    // entry below, so the index can lose a file that remains on disk.
                    if (!file.delete()) {
                        AudioLog.error("delete file failed: " + file.getAbsolutePath(), "ProxyUtils");
                    }
                    iterator.remove();
                    CacheManager.getInstance().removeEntry(file.getName());
                }
            }
        });
    }

    public static String partialContentHeader(int startBytes, int endBytes, int totalBytes) {
        return buildResponseHeader(startBytes, endBytes, totalBytes, 206, "Partial Content");
    }

    /**
     * Content-Length comes from the inclusive byte range; for example, start 0 and end 999 give
     * 1000.
     */
    public static String buildResponseHeader(int startBytes, int endBytes, int totalBytes, int status, String text) {
        return "HTTP/1.1 " + status + " " + text + "\n"
                + "Content-Type: audio/mpeg"+ "\n"
                + "Content-Length: " + (endBytes - startBytes + 1) + "\n"
                + "Connection: keep-alive" + "\n"
                + "Accept-Ranges: bytes" + "\n"
                + "Content-Range: " + String.format(Locale.CHINA, "bytes %d-%d/%d", startBytes, endBytes, totalBytes) + "\n"
                + "\n";
    }

    /**
     * Returns 0 when neither header is present. A malformed number makes parseInt throw
     * NumberFormatException.
     */
    public static int getContentLength(HttpResponse2 response) {
        int contentLength = 0;
        String contentRange = response.getHeader("Content-Range");
        if (!TextUtils.isEmpty(contentRange)) {
            //Content-Range: bytes 2488350-65321249/65321250
            int totalIndex = contentRange.indexOf("/");
            // For "bytes 2488350-65321249/65321250" the text after the slash gives 65321250, which
            // is the whole resource size, not the length of this range.
            contentLength = Integer.parseInt(contentRange.substring(totalIndex + 1));
        } else {
            String strLength = response.getHeader("Content-Length");
            if (!TextUtils.isEmpty(strLength)) {
                contentLength = Integer.parseInt(strLength);
            }
        }
        return contentLength;
    }


    /**
     * Returns an empty list when the directory is missing, unreadable or empty, so callers never
     * get null.
     */
    public static List<File> listFilesSorted(String dir) {
        final List<File> fileItems = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files == null || files.length == 0) {
            return fileItems;
        }
        sortByModifiedTime(files);
        fileItems.addAll(Arrays.asList(files));
        return fileItems;
    }

    public static void sortByModifiedTime(final File[] files) {
        try {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // A positive difference means o2 is newer, so o2 sorts first; the result is
                    // newest first.
                    long time = o2.lastModified() - o1.lastModified();
                    if (time > 0) {
                        return 1;
                    }
                    if (time < 0) {
                        return -1;
                    }
                    // Files with equal times are ordered by abstract path, which keeps the order
                    // deterministic.
                    return o1.compareTo(o2);
                }
            });
        } catch (Throwable e) {
            // A failure during sorting is only printed, and the array is returned in whatever
            // order it then has.
            e.printStackTrace();
        }
    }
}

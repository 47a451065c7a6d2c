/*
 * Keeps an on-disk cache of downloaded resources with one file per URL, named by Utils.toMd5 of
 * the URL, inside a directory resolved once from the app context. put streams the data into a
 * temporary file, swaps it in under the final name by rename and then runs trim. get returns the
 * path and refreshes the file's modification time, so lastModified works as a last-access time.
 * trim uses that time first to drop entries older than seven days. It then deletes the least
 * recently used entries until the cache fits in 20 MB and the data partition has at least 20 MB
 * free.
 */
package com.tencent.ads.legonative.loader;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.ads.legonative.LNManager;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

public class ResourceCache {
    private static final String TAG = ResourceCache.class.getSimpleName();

    /**
     * Cache directory path with a trailing separator, set by the first successful getCacheDir call
     * and reused after that.
     */
    private static String dirStr;

    /**
     * Used both as the ceiling on total cache bytes and as the minimum free space trim tries to
     * leave on the data partition.
     */
    private static final long MAX_CACHE_SIZE = 20 * 1024 * 1024; // 20M
    /**
     * 7 × 24 × 3600 × 1000 = 604,800,000 ms, compared against each file's lastModified.
     */
    private static final long MAX_CACHE_DURATION = 7 * 24 * 3600 * 1000l; // 7 days

    /**
     * Returns the path the entry for url would have even when nothing is cached yet, so callers
     * must check that it exists. An existing file is touched so trim treats it as recently used.
     */
    public static String get(String url) {
        String dirStr = getCacheDir();
        if (dirStr == null) {
            return null;
        }
        String fileName = dirStr + getCacheFileName(url);
        touch(fileName);
        return fileName;
    }

    /**
     * Free bytes are block size times available blocks, e.g. 4096 × 5000 = 20,480,000. They are
     * measured on Environment.getDataDirectory whichever directory getCacheDir picked.
     */
    public static long getAvailableSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

    /**
     * Prefers the external files dir's ad/canvas/ folder and falls back to the internal files
     * dir's ad_cache/. It returns null without storing anything while there is no context or no
     * directory, so a later call can try again. The directory is not created here; put calls
     * mkdirs.
     */
    private static String getCacheDir() {
        if (null == dirStr) {
            if (LNManager.getAppContext() == null) {
                return null;
            }

            File dir = LNManager.getAppContext().getExternalFilesDir(null);
            if (dir != null) {
                dirStr = String.valueOf(dir.getAbsoluteFile()) + File.separator + "ad" + File.separator + "canvas" + File.separator;
            } else {
                File fileDir = LNManager.getAppContext().getFilesDir();
                if (fileDir == null) {
                    return null;
                }
                dirStr = fileDir.getAbsolutePath() + File.separator + "ad_cache" + File.separator;
            }
        }
        return dirStr;
    }

    private static String getCacheFileName(String url) {
        return Utils.toMd5(url);
    }

    /**
     * Sorts the entries oldest lastModified first so that trim deletes the least recently used
     * files first; returns null when the directory is missing.
     */
    private static File[] getCacheFiles() {
        String dirStr = getCacheDir();
        if (dirStr == null) {
            return null;
        }
        File dir = new File(dirStr);
        if (!dir.exists())
            return null;
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    File file1 = (File) o1;
                    File file2 = (File) o2;
                    // Returning only the sign of the difference avoids narrowing a long difference
                    // to an int.
                    long diff = file1.lastModified() - file2.lastModified();
                    if (diff > 0)
                        return 1;
                    else if (file1.lastModified() < file2.lastModified())
                        return -1;
                    return 0;
                }
            });
        }
        return files;
    }

    /**
     * Sums the lengths of the directory's direct entries and returns 0 when the directory does not
     * exist.
     */
    private static long getCacheSize() {
        long size = 0;
        String dirStr = getCacheDir();
        if (dirStr == null) {
            return 0;
        }
        File dir = new File(dirStr);
        if (!dir.exists())
            return 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        return size;
    }

    /**
     * Returns true only when the copy and the final rename both succeed. Once the copy starts,
     * input is closed in the finally block; the early false returns leave it open.
     */
    public static boolean put(String url, InputStream input) {
        if (TextUtils.isEmpty(url) || input == null) {
            return false;
        }
        String dirStr = getCacheDir();
        if (dirStr == null) {
            return false;
        }
        File dir = new File(dirStr);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName = getCacheFileName(url);
        if (fileName == null) {
            return false;
        }
        // Writing under a millisecond-suffixed name keeps a partial download from ever showing up
        // under the final name that get returns.
        File tmpFile = new File(dirStr + fileName + "." + System.currentTimeMillis());

        if (tmpFile.exists()) {
            tmpFile.delete();
        }

        boolean result = false;
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(tmpFile);
            byte[] buffer = new byte[16 * 1024];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            output.flush();
            Log.d(TAG, "put url:" + url + " success");

            // The old entry is deleted first because File.renameTo is not guaranteed to replace an
            // existing target.
            File file = new File(dirStr + fileName);
            if (file.exists()) {
                file.delete();
            }
            result = tmpFile.renameTo(file);
        } catch (Exception e) {
            Log.e(TAG, "put url:" + url + " failed", e);
            tmpFile.delete();
        } finally {
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // trim runs after every put, whether it succeeded or failed, and its exceptions are
            // swallowed so they cannot change the result.
            try {
                trim();
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * Setting the modification time to now is what makes lastModified an access time for the LRU
     * order; returns false when the file is missing.
     */
    private static boolean touch(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            return false;
        }
        return file.setLastModified(System.currentTimeMillis());
    }

    public static void trim() {
        String dirStr = getCacheDir();
        if (dirStr == null) {
            return;
        }
        File dir = new File(dirStr);
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();

        long now = System.currentTimeMillis();

        // 删除过期的文件
        if (files != null) {
            for (File file : files) {
                if (file == null) {
                    continue;
                }
                // A file last touched 8 days ago gives about 691,200,000 ms, which is above the
                // limit, so it is deleted.
                if (now - file.lastModified() > MAX_CACHE_DURATION) {// 缓存超过有效期
                    file.delete();
                    Log.d(TAG, "trim out of date -> file deleted: " + file.getName());
                }
            }
        }

        long availableSize = getAvailableSize(); // 可用存储空间
        // Measured after the expiry pass so that deleted files are no longer counted.
        long cacheSize = getCacheSize(); // 缓存空间

        Log.d(TAG, "availableSize: " + availableSize + " cacheSize: " + cacheSize);

        // 删除访问时间较早的缓存
        if (cacheSize > MAX_CACHE_SIZE || availableSize < MAX_CACHE_SIZE) {
            // Relisting picks up only what survived expiry, sorted oldest first.
            files = getCacheFiles();

            if (files != null) {
                for (File file : files) {
                    if (file != null) {
                        Log.d(TAG, "trim out of size -> file deleted: " + file.getName());
                        long fileSize = file.length();
                        // The running totals are adjusted from each file's length instead of being
                        // measured again. For example, a 25 MB cache drops to 20 MB after deleting
                        // a 3 MB file and then a 2 MB file, and the loop stops once free space is
                        // also at least 20 MB.
                        cacheSize -= fileSize;
                        availableSize += fileSize;
                        file.delete();
                    }
                    // The stop condition is checked after every slot, including null ones.
                    if (cacheSize <= MAX_CACHE_SIZE && availableSize >= MAX_CACHE_SIZE) {
                        break;
                    }
                }
            }
        }
    }
}

/*
 * Keeps a disk cache of downloaded ad images and videos under the app's files directory, storing
 * each at a path derived from its URL. loadImage, loadVideo and fetchImageSynchronizedByImgUrl map
 * a URL to that path and can check the file against an expected MD5, which deletes it on mismatch.
 * They then call fetchToFile, which downloads through getStreamFromUrl only when no file is
 * present. updateCacheFiles trims the directory first by age, then by deleting the oldest files
 * against a 10 MB limit. The directory path is resolved from AdCoreUtils.CONTEXT and kept in a
 * static field, and the path-based methods return null or do nothing until that context is set.
 */
package com.tencent.ads.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.ams.adcore.utility.AdCoreUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

public class FileCache {

    public static final String CHARACTER_DIVIDER = File.separator;

    private static final String TAG = "FileCache";

    /**
     * 10 MiB (10,485,760 bytes), used by updateCacheFiles both as the most the cache may hold and
     * as the least free space to leave on the data partition.
     */
    private static final long MAX_CACHE_SIZE = 10 * 1024 * 1024; // 10M

    /**
     * Seven days in milliseconds (604,800,000); updateCacheFiles deletes files last modified
     * longer ago than this.
     */
    private static final long MAX_CACHE_DURATION = 7 * 24 * 60 * 60 * 1000L;

    /**
     * Cache directory path ending in a separator; stays null until getCacheDir finds a context.
     */
    private static String dirStr = null;

    /**
     * Images get this suffix whatever format the downloaded bytes are in, since fetchToFile writes
     * them unchanged.
     */
    public static final String PNG_IMAGE_SUFFIX = ".pic";

    public static final String MP4_VIDEO_SUFFIX = ".mp4";

    public static Bitmap loadImage(String imgUrl) {
        return loadImage(imgUrl, null);
    }

    /**
     * Decodes the cached image, downloading it again if the file is missing, fails the MD5 check
     * or does not decode. Returns null if the cache directory is unknown, the download fails or
     * the check still fails; a null md5 skips the check.
     */
    public static Bitmap loadImage(String imgUrl, String md5) {
        Bitmap bitmap = null;
        String file = FileCache.getImageFileName(imgUrl);
        if (file != null && (md5 == null || FileCache.validateFile(file, md5))) {
            bitmap = AdCoreUtils.bitmapFromFile(file);
        }
        if (bitmap == null) {
            // fetchToFile skips existing files, so a file that is present but does not decode is
            // removed first so that it is fetched again here.
            if (file != null) {
                new File(file).delete();
            }
            FileCache.fetchToFile(imgUrl, file);
            if (file != null && (md5 == null || FileCache.validateFile(file, md5))) {
                bitmap = AdCoreUtils.bitmapFromFile(file);
            }
        }
        return bitmap;
    }

    /**
     * Returns the cached video when it exists and matches md5 (or md5 is null), otherwise
     * downloads it and checks again, returning null on failure. A mismatching file has been
     * deleted by validateFile, so fetchToFile writes a fresh copy instead of skipping.
     */
    public static File loadVideo(String videoUrl, String md5) {
        String file = FileCache.getVideoFileName(videoUrl);
        if (file != null) {
            File videoFile = new File(file);
            if (videoFile.exists()) {
                if (md5 == null || FileCache.validateFile(file, md5)) {
                    return videoFile;
                }
            }
            FileCache.fetchToFile(videoUrl, file);
            // The File is returned only when the download wrote something.
            if (videoFile.exists() && (md5 == null || FileCache.validateFile(file, md5))) {
                return videoFile;
            }
        }
        return null;
    }

    public static void updateCacheFiles() {
        String dir = getCacheDir();
        if (dir == null) {
            return;
        }
        File cacheDir = new File(dir);
        if (!cacheDir.exists()) {
            return;
        }

        File[] files = cacheDir.listFiles();

        // delete files cached longer than 7 days
        long now = System.currentTimeMillis();
        if (files != null) {
            for (File f : files) {
                if (f != null) {
                    long time = f.lastModified();
                    if ((now - time) > MAX_CACHE_DURATION) {
                        f.delete();
                    }
                }
            }
        }

        // Free space is read once and raised by the length of each deleted cache file.
        long availableSize = getAvailableSize();
        long size = getCacheSize();

        // delete based on file size, oldest first
        if (size > MAX_CACHE_SIZE || availableSize < MAX_CACHE_SIZE) {
            // Example: cache 12 MB with 50 MB free; deleting a 3 MB oldest file leaves 9 MB cached
            // and 53 MB free, so the loop stops.
            files = getCacheFiles();
            if (files != null) {
                for (File f : files) {
                    if (f != null) {
                        long fsize = f.length();
                        size -= fsize;
                        f.delete();
                        availableSize += fsize;
                    }
                    // Both limits must hold before stopping, so if other data keeps free space
                    // under 10 MB, every cache file is deleted.
                    if (size <= MAX_CACHE_SIZE && availableSize >= MAX_CACHE_SIZE) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Downloads strUrl into path unless a file already exists there, so a stale file must be
     * deleted first to refresh it. The cache directory is created even when path is null or lies
     * elsewhere. A null stream writes nothing, and a read or write error deletes the partial file.
     */
    public static void fetchToFile(String strUrl, String path) {
        String dir = getCacheDir();
        if (dir == null) {
            return;
        }
        File cacheDir = new File(dir);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        if (path == null) {
            return;
        }
        File fileCache = new File(path);
        if (fileCache.exists()) {
            return;
        }

        InputStream input = null;
        try {
            input = getStreamFromUrl(strUrl);
        } catch (Exception ignored) {
        }
        if (input == null) {
            return;
        }

        FileOutputStream output = null;
        try {
            output = new FileOutputStream(fileCache);
            // Copies in 16 KB chunks until the stream reports end of data.
            byte[] buffer = new byte[1024 * 16];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
        } catch (Exception ex) {
            // Removing the partial file makes later calls treat it as missing and download again.
            try {
                fileCache.delete();
            } catch (Throwable ignored) {
            }
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException ignored) {
            }
            try {
                // input is non-null here, because a null stream returned above.
                input.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Writes bitmap as PNG to path, replacing any existing file, and ignores failures. PNG is
     * lossless, so the quality value 85 has no effect.
     */
    public static void saveBitmapToFile(String path, Bitmap bitmap) {
        String dir = getCacheDir();
        if (dir == null) {
            return;
        }
        File cacheDir = new File(dir);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        if (bitmap == null || path == null) {
            return;
        }
        File fileCache = new File(path);

        FileOutputStream output = null;
        try {
            output = new FileOutputStream(fileCache);
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, output);
            output.flush();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Cache directory plus the value Utils.toMd5 gives for the URL, so each URL maps to one fixed
     * file; null until the directory is known.
     */
    public static String getImageFileName(String url) {
        if (getCacheDir() == null) {
            return null;
        }
        return getCacheDir() + Utils.toMd5(url) + PNG_IMAGE_SUFFIX;
    }

    /**
     * Same scheme as getImageFileName with the .mp4 suffix, so an image and a video from one URL
     * use different files.
     */
    public static String getVideoFileName(String url) {
        if (getCacheDir() == null) {
            return null;
        }
        return getCacheDir() + Utils.toMd5(url) + MP4_VIDEO_SUFFIX;
    }

    /**
     * Returns true without reading the file when fileMD5 is null or empty, so that result does not
     * prove the file exists. Otherwise it compares the file's MD5 hex case-insensitively. On a
     * mismatch, or when the file cannot be read or is missing, it deletes the file and returns
     * false.
     */
    public static boolean validateFile(String fullFileName, String fileMD5) {
        if (fullFileName == null) {
            return false;
        }
        if (TextUtils.isEmpty(fileMD5)) {
            return true;
        }
        File file = new File(fullFileName);
        String md5 = getFileMD5(file);
        if (md5 == null || !fileMD5.equalsIgnoreCase(md5)) {
            file.delete();
            return false;
        }
        return true;
    }

    /**
     * Resolves <files dir>/ad_cache/ once and keeps it in dirStr. While AdCoreUtils.CONTEXT or its
     * files dir is null it returns null and tries again on the next call; the directory itself is
     * not created here.
     */
    public static String getCacheDir() {
        if (dirStr == null) {
            Context ctx = AdCoreUtils.CONTEXT;
            if (ctx == null) {
                return null;
            }
            File cacheDir = ctx.getFilesDir();
            if (cacheDir == null) {
                return null;
            }
            dirStr = cacheDir.getAbsolutePath() + CHARACTER_DIVIDER + "ad_cache" + CHARACTER_DIVIDER;
        }
        return dirStr;
    }

    /**
     * Free bytes on the data partition. Both counts are held in long before multiplying, so
     * 1,000,000 blocks of 4096 bytes give 4,096,000,000 without int overflow.
     */
    public static long getAvailableSize() {
        File root = Environment.getDataDirectory();
        StatFs sf = new StatFs(root.getPath());
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        return availCount * blockSize;
    }

    /**
     * Sums the lengths of the directory's direct entries without recursing; 0 if the directory is
     * unknown or missing.
     */
    private static long getCacheSize() {
        String dir = getCacheDir();
        if (dir == null) {
            return 0;
        }
        File cacheDir = new File(dir);
        if (!cacheDir.exists()) {
            return 0;
        }

        long size = 0;
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.length();
            }
        }
        return size;
    }

    /**
     * Lists cache entries oldest first by last-modified time for updateCacheFiles. Returns null,
     * so nothing is trimmed by size, if the directory is unknown or missing or the sort throws.
     */
    private static File[] getCacheFiles() {
        String dir = getCacheDir();
        if (dir == null) {
            return null;
        }
        File cacheDir = new File(dir);
        if (!cacheDir.exists()) {
            return null;
        }

        File[] files = cacheDir.listFiles();

        if (files != null) {
            try {
                Arrays.sort(files, new Comparator<Object>() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        File file1 = (File) o1;
                        File file2 = (File) o2;
                        return Long.compare(file1.lastModified(), file2.lastModified());
                    }
                });
            } catch (Throwable ignored) {
                return null;
            }
        }

        return files;
    }

    /**
     * Returns the file's MD5 as 32 lowercase hex digits, or null if it is not a regular file or
     * reading fails.
     */
    public static String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[8192];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        // digest is non-null here, because any exception already returned null.
        return toHexString(digest.digest(), "");
    }

    /**
     * Each byte becomes two lowercase hex digits, zero-padded, with txtsep after every byte
     * including the last: {0x0A, 0xFF} with ":" gives "0a:ff:".
     */
    public static String toHexString(byte[] b, String txtsep) {
        StringBuilder str = new StringBuilder();
        for (byte element : b) {
            // Masking turns a negative byte such as -1 into 255 before formatting.
            int v = element & 0xff;
            if (v < 16) {
                str.append("0" + Integer.toHexString(v));
                str.append(txtsep);
            } else {
                str.append(Integer.toHexString(v));
                str.append(txtsep);
            }
        }
        return str.toString();
    }

    /**
     * Returns the response stream for imageUrl, and the caller must close it. Returns null for an
     * empty URL, a non-HTTP URL or any error, including the exception HttpURLConnection throws on
     * error status codes.
     */
    public static InputStream getStreamFromUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }

        InputStream input;
        try {
            URL url;
            HttpURLConnection connection = null;
            url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            // Both the connect and the read timeouts are set.
            connection.setConnectTimeout(6000);
            connection.setReadTimeout(6000);
            connection.setDoInput(true);
            // Bypasses the HTTP response cache so each fetch goes to the network.
            connection.setUseCaches(false);
            connection.connect();

            input = connection.getInputStream();
            return input;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Downloads the image for imgUrl if it is missing or fails md5, holding a per-URL lock so
     * concurrent callers in this process fetch it once. The key is interned so equal URLs share
     * one lock object, while different URLs do not block each other.
     */
    public static void fetchImageSynchronizedByImgUrl(String imgUrl, String md5) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        synchronized (("FILECACHE_LOCK:" + imgUrl).intern()) {
            String file = getImageFileName(imgUrl);
            if (file != null) {
                // validateFile passes on an empty md5 even with no file, so existence is checked
                // too; a mismatch has already deleted the file, letting fetchToFile proceed.
                if (!validateFile(file, md5) || !new File(file).exists()) {
                    fetchToFile(imgUrl, file);
                }
            }
        }
    }

}

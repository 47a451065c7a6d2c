/*
 * Keeps downloaded JS and CSS files in an on-disk cache and names the MIME type to serve them
 * with. A cache path comes from the MD5 of the resource URL, under css_cache or js_cache in the
 * app "data" directory. doDownloadResRequest fetches the URL on the calling thread and hands the
 * result to saveDownloadRes, which writes a temporary file, checks its MD5 with md5OfFile against
 * the expected digest, and only then moves it to the target path. Every completed attempt with a
 * result reports status 1 (stored), 2 (digest mismatch) or 3 (exception).
 */
package com.tencent.news.webview.utils;

import android.text.TextUtils;

import com.tencent.news.storage.export.AppStorageExport;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class WebViewCacheFileUtil {
    private static final String CACHE_DIR = "data";
    private static final String CACHE_CSS_DIR = "css_cache";
    private static final String CACHE_JS_DIR = "js_cache";
    private static final String CACHE_CSS_SUFFIX = ".css";
    private static final String CACHE_JS_SUFFIX = ".js";
    private static final String CHARACTER_DIVIDER = File.separator;

    public static final String JS_MIME_TYPE = "application/x-javascript";
    public static final String CSS_MIME_TYPE = "text/css";
    public static final String JS_FILE = "js";
    public static final String CSS_FILE = "css";
    /**
     * Keyed by JS_FILE and CSS_FILE; any other type gets null from getCacheFileMime.
     */
    private static Map<String, String> cacheFileMime = new HashMap<String, String>();

    static {
        cacheFileMime.put(JS_FILE, JS_MIME_TYPE);
        cacheFileMime.put(CSS_FILE, CSS_MIME_TYPE);
    }

    public static String getCacheFileMime(String fileType) {
        return cacheFileMime.get(fileType);
    }

    /**
     * The first two characters of the URL digest name a subfolder, spreading files across
     * directories, and the same URL always maps back to the same path.
     */
    public static String getCacheCssFileName(String url) {
        String cacheFileName = StringUtil.md5OfString(url);
        return AppStorageExport.getAppDir("data")
                            .addSegment(CACHE_CSS_DIR)
                            .addSegment(cacheFileName.substring(0, 2))
                            .addFilePart(cacheFileName + CACHE_CSS_SUFFIX)
                            .getAltPath();
    }

    public static String getCacheJsFileName(String url) {
        String cacheFileName = StringUtil.md5OfString(url);
        return AppStorageExport.getAppDir("data")
                            .addSegment(CACHE_JS_DIR)
                            .addSegment(cacheFileName.substring(0, 2))
                            .addFilePart(cacheFileName + CACHE_JS_SUFFIX)
                            .getAltPath();
    }

    //下载js、css文件，并以对应md5校验
    public static void doDownloadResRequest(final String url, final String targetFilePath, final String urlMd5) {
        // A null or empty URL or target path skips the request entirely; nothing is written or
        // reported.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(targetFilePath)) {
            TNRequest.GetRequest<String> builder = TNRequest.get(url);
            builder.readBody(false);
            TNRequest<String> commandN = builder.build();
            CommandResult result = commandN.execute();
            saveDownloadRes(result, url, targetFilePath, urlMd5);
        }
    }

    //存储下载下来的js、css文件
    private static void saveDownloadRes(CommandResult result, String downloadUrl, final String targetFilePath, String targetMd5) {
        // A null result ends here with nothing written and no status reported.
        if (result == null) {
            return;
        }
        File downloadFileTmpCache = null;
        InputStream input = null;
        try {
            input = result.getInputStream();

            File targetFile = new File(targetFilePath);
            // Writing to a ".tmp" sibling leaves any existing cached file in place until the new
            // bytes pass the digest check.
            String writeFileName = targetFilePath + ".tmp";
            // Checked before the download so the old file is queued for deletion only when one
            // existed.
            boolean isTargetFileExists = targetFile.exists();

            downloadFileTmpCache = FileUtil2.createFileWithParents(writeFileName);
            FileUtil2.copyStreamToFile(input, downloadFileTmpCache);

            String actualDownloadMd5 = md5OfFile(downloadFileTmpCache);

            // Compared ignoring case because md5OfFile yields lowercase hex; an empty expected
            // digest counts as a mismatch, so the temp file is discarded and status 2 is reported.
            if (!TextUtils.isEmpty(targetMd5) && targetMd5.equalsIgnoreCase(actualDownloadMd5)) {
                if(isTargetFileExists){
                    FileUtil2.deleteFileDeferred(targetFile.getAbsolutePath());
                }
                downloadFileTmpCache.renameTo(new File(targetFilePath));
                DownloadReportUtilKt.reportDownloadStatus(downloadUrl, targetMd5, actualDownloadMd5, 1);
            } else {
                FileUtil2.deleteFileDeferred(downloadFileTmpCache.getAbsolutePath());
                DownloadReportUtilKt.reportDownloadStatus(downloadUrl, targetMd5, actualDownloadMd5, 2);
            }
        } catch (Exception e) {
            SLog.e(e);

            // On any exception the existing target is removed as well as the temp file, so a
            // failed refresh leaves no cached copy; status 3 carries an empty actual digest and
            // the exception message.
            final File targetFile = new File(targetFilePath);
            if (targetFile.exists()) {
                FileUtil2.deleteRecursively(targetFile, true);
            }
            if (downloadFileTmpCache != null && downloadFileTmpCache.exists()) {
                FileUtil2.deleteFileDeferred(downloadFileTmpCache.getAbsolutePath());
            }

            final String errorMsg = e.getMessage();
            DownloadReportUtilKt.reportDownloadStatus(downloadUrl, targetMd5, "", 3, errorMsg);
        } finally {
            // The response stream is closed on every path, and a failing close is only logged.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    SLog.e(e);
                }
            }
        }
    }

    /**
     * Reads the file in 8 KB chunks, so memory use does not grow with file size. Each digest byte
     * becomes two lowercase hex digits, for example -1 masked to 0xff gives "ff", making a
     * 32-character string. Read errors propagate to saveDownloadRes, which handles them as a
     * failed download.
     */
    static String md5OfFile(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}

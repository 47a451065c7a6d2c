/*
 * Provides two kinds of helper: decoding image files downsampled toward the screen size, and GET
 * or POST requests that expect a JSON text reply. loadBitmapFromFile reads the image size, asks
 * calculateInSampleSize for a power-of-two reduction against TadUtil's screen dimensions, then
 * decodes again with it. getHttpJson and postHttpJson delegate to the header- or timeout-aware
 * variants, which rebuild a connection on every failed attempt and funnel the reply through
 * readResponse and readStreamToString. Failures in all of these surface to callers as a null
 * result rather than an exception, except unexpected errors during bitmap decoding.
 */
package com.tencent.ams.splash.utility;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import com.tencent.ams.adcore.network.AdCoreCookieHelper;
import com.tencent.ams.adcore.network.AdCoreHttpUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.report.SplashReporter2;
import com.tencent.ams.splash.service.SplashConfig;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class SplashHttpUtils extends AdCoreHttpUtils {

    /**
     * Returns 1 when options is null, a requested size is not positive, or the image already fits.
     * Example: a 3000x4000 image against 1080x1920 halves to 1500x2000; at 1, 2000>1920 and
     * 1500>1080 so it doubles to 2; at 2, 1000 is not above 1920, so 2 is returned and the decoded
     * 1500x2000 still covers the request.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (options != null && reqWidth > 0 && reqHeight > 0) {
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            SLog.d("AdHttpUtils", "calculateInSampleSize, imageWidth: " + imageWidth + ", imageHeight: " + imageHeight + ", reqWidth: " + reqWidth + ", reqHeight: " + reqHeight);
            // Downsampling starts as soon as either dimension exceeds its requested size.
            if (imageHeight > reqHeight || imageWidth > reqWidth) {
                int halfHeight = imageHeight / 2;
                int halfWidth = imageWidth / 2;
                // largest power of two that keeps both halved dimensions above the requested size
                while (true) {
                    int scaledHeight = halfHeight / inSampleSize;
                    if (scaledHeight > reqHeight && halfWidth / inSampleSize > reqWidth) {
                        inSampleSize *= 2;
                    } else {
                        break;
                    }
                }
            }
        }
        return inSampleSize;
    }

    /**
     * Returns null for a missing file, an undecodable image, or an out-of-memory, illegal-argument
     * or file-not-found failure; any other error closes the stream and propagates.
     */
    public static Bitmap loadBitmapFromFile(String path) {
        Bitmap bitmap;
        boolean exists = new File(path).exists();
        BufferedInputStream bufferedInputStream = null;
        if (exists) {
            try {
                int screenWidth = TadUtil.screenWidth;
                int screenHeight = TadUtil.screenHeight;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                // The bounds pass runs only when the screen size is known; otherwise the sample
                // size stays 1 and the image decodes at full resolution.
                if (screenWidth > 0 && screenHeight > 0) {
                    options.inJustDecodeBounds = true;
                    bufferedInputStream = new BufferedInputStream(new FileInputStream(path));
                    // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight
                    // without allocating pixels, which calculateInSampleSize then reads.
                    BitmapFactory.decodeStream(bufferedInputStream, null, options);
                    options.inSampleSize = calculateInSampleSize(options, screenWidth, screenHeight);
                    // The bounds pass has consumed this stream, so it is closed and a fresh stream
                    // is opened for the real decode.
                    try {
                        bufferedInputStream.close();
                    } catch (Exception ignored) {
                    }
                } else {
                    bufferedInputStream = null;
                }
                SLog.d("AdHttpUtils", "fromFileToBitmap, screenWidth: " + screenWidth + ", screenHeight: " + screenHeight + ", imSampleSize: " + options.inSampleSize);
                bufferedInputStream = new BufferedInputStream(new FileInputStream(path));
                options.inJustDecodeBounds = false;
                options.inDither = false;
                // decodeStream can itself return null for data it cannot decode; that null is
                // returned as-is.
                bitmap = BitmapFactory.decodeStream(bufferedInputStream, null, options);
            } catch (OutOfMemoryError e) {
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                return null;
            } catch (IllegalArgumentException e) {
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                return null;
            } catch (FileNotFoundException e) {
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                return null;
            } catch (Throwable th) {
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                throw th;
            }
            // Reaching here means the full decode succeeded, so the second stream was opened and
            // is closed now.
            try {
                bufferedInputStream.close();
            } catch (Exception ignored) {
            }
        } else {
            bitmap = null;
        }
        SLog.d("AdHttpUtils", "fromFileToBitmap, mPath: " + path + ", bitmap: " + bitmap + ", isFileExists: " + exists);
        return bitmap;
    }

    public static String getHttpJson(String requestUrl, int timeout, int retryTimes) {
        // Same request as the header variant with no caller-supplied headers.
        return getHttpJsonWithHeaders(requestUrl, timeout, retryTimes, null);
    }

    /**
     * Returns null for a null URL, for a URL that fails to parse (no retries then), or when every
     * attempt fails. A failed attempt is retried up to retryTimes more times whatever the
     * exception, so retryTimes 2 allows three attempts.
     */
    public static String getHttpJsonWithHeaders(String requestUrl, int timeout, int retryTimes, List<Pair<String, String>> list) {
        if (requestUrl == null) {
            return null;
        }
        HttpURLConnection httpURLConnection = null;
        String result = null;
        try {
            URL url = new URL(requestUrl);
            int retryCount = 0;
            boolean retry = true;
            while (retry) {
                retry = false;
                try {
                    SLog.d("AdHttpUtils", "getHttpJson, url: " + url);
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setInstanceFollowRedirects(true);
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.setRequestProperty("Accept", "application/json");
                    httpURLConnection.setRequestProperty("Charset", "UTF-8");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Compress", "gzip");
                    // Caller headers are applied after the defaults, so a pair naming a default
                    // header replaces its value; null pairs are skipped.
                    if (list != null) {
                        for (Pair<String, String> pair : list) {
                            if (pair != null) {
                                httpURLConnection.setRequestProperty(pair.first, pair.second);
                            }
                        }
                    }
                    httpURLConnection.setConnectTimeout(timeout);
                    httpURLConnection.setReadTimeout(timeout);
                    // Cookies are attached before the request is sent and stored only after the
                    // reply has been read successfully.
                    AdCoreCookieHelper.injectCookieIfNessary(requestUrl, httpURLConnection);
                    // readResponse opens the input stream, which is what actually sends the
                    // request and waits for the reply under the read timeout.
                    result = readResponse(httpURLConnection);
                    AdCoreCookieHelper.saveCookieToCookieStore(requestUrl, httpURLConnection);
                } catch (Exception e) {
                    SLog.e("AdHttpUtils", "getHttpJson, network error.", e);
                    // Each failed attempt disconnects its own connection before any retry.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    // Once retries are used up, retry stays false and the loop ends with result as
                    // it was.
                    if (retryCount < retryTimes) {
                        SLog.d("AdHttpUtils", "getHttpJson, timeout, retryTimes " + retryCount);
                        retryCount++;
                        retry = true;
                    }
                }
            }
        } catch (Throwable th) {
            SLog.e("AdHttpUtils", "getHttpJson, network error.", th);
        } finally {
            // Disconnects the last connection, which on success is the only disconnect; after a
            // failure it was already disconnected once, so this is guarded.
            if (httpURLConnection != null) {
                try {
                    httpURLConnection.disconnect();
                } catch (Throwable ignored) {
                }
            }
        }
        return result;
    }

    public static String postHttpJson(String requestUrl, String body, int timeout, int retryTimes) {
        // Uses the single timeout for both the read and the connect phase.
        return postHttpJsonWithRetry(requestUrl, body, timeout, timeout, retryTimes);
    }

    /**
     * Note the argument order: readTimeout comes before connectTimeout. A null URL or null body
     * yields null without any request.
     */
    public static String postHttpJsonWithRetry(String requestUrl, String body, int readTimeout, int connectTimeout, int retryTimes) {
        if (requestUrl != null && body != null) {
            HttpURLConnection httpURLConnection = null;
            String result = null;
            try {
                URL url = new URL(requestUrl);
                int retryCount = 0;
                boolean retry = true;
                while (retry) {
                    retry = false;
                    try {
                        SLog.d("AdHttpUtils", "getHttpJson, start request.");
                        httpURLConnection = (HttpURLConnection) url.openConnection();
                        httpURLConnection.setInstanceFollowRedirects(true);
                        httpURLConnection.setRequestMethod("POST");
                        httpURLConnection.setRequestProperty("Accept", "application/json");
                        httpURLConnection.setRequestProperty("Charset", "UTF-8");
                        httpURLConnection.setRequestProperty("Content-Type", "application/json");
                        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                        httpURLConnection.setRequestProperty("Compress", "gzip");
                        httpURLConnection.setConnectTimeout(connectTimeout);
                        httpURLConnection.setReadTimeout(readTimeout);
                        // Output must be enabled before getOutputStream, which the body write
                        // below relies on.
                        httpURLConnection.setDoOutput(true);
                        // The time is measured and reported even when injection is disabled by
                        // config, in which case it is close to zero.
                        long injectStartTime = System.currentTimeMillis();
                        if (SplashConfig.getInstance().isEnableSplashRequestInjectCookies()) {
                            AdCoreCookieHelper.injectCookieIfNessary(requestUrl, httpURLConnection);
                        }
                        long injectDelta = System.currentTimeMillis() - injectStartTime;
                        SLog.d("AdHttpUtils", "getHttpJson, injectCookieIfNessary, delta: " + injectDelta);
                        SplashReporter2.getInstance().fillKeysAndValues(58, new String[]{"duration"}, new String[]{String.valueOf(injectDelta)});
                        DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                        // getBytes uses the platform default charset, not necessarily the UTF-8
                        // named in the Charset header.
                        dataOutputStream.write(body.getBytes());
                        dataOutputStream.flush();
                        result = readResponse(httpURLConnection);
                        long saveStartTime = System.currentTimeMillis();
                        // Storing response cookies is gated by the same config flag as injecting
                        // them, and is also timed and reported.
                        if (SplashConfig.getInstance().isEnableSplashRequestInjectCookies()) {
                            AdCoreCookieHelper.saveCookieToCookieStore(requestUrl, httpURLConnection);
                        }
                        long saveDelta = System.currentTimeMillis() - saveStartTime;
                        SLog.d("AdHttpUtils", "getHttpJson, saveCookieToCookieStore, delta: " + saveDelta);
                        SplashReporter2.getInstance().fillKeysAndValues(59, new String[]{"duration"}, new String[]{String.valueOf(saveDelta)});
                    } catch (Exception e) {
                        SLog.e("AdHttpUtils", "network error.", e);
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                        if (retryCount < retryTimes) {
                            SLog.d("AdHttpUtils", "timeout, retryTimes " + retryCount);
                            retryCount++;
                            retry = true;
                        }
                    }
                }
            } catch (Throwable th) {
                SLog.e("AdHttpUtils", "network error.", th);
            } finally {
                if (httpURLConnection != null) {
                    try {
                        httpURLConnection.disconnect();
                    } catch (Throwable ignored) {
                    }
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Concatenates lines without separators, so line breaks are dropped: "{\n\"a\":1\n}" becomes
     * "{\"a\":1}". An empty stream gives "". Decoding uses the platform default charset, and the
     * stream is left open for the caller to close.
     */
    public static String readStreamToString(InputStream inputStream) throws IOException {
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        for (String readLine = bufferedReader.readLine(); readLine != null; readLine = bufferedReader.readLine()) {
            sb.append(readLine);
        }
        return sb.toString();
    }

    /**
     * Returns null for a null connection; any IOException from getInputStream, such as for an
     * error status, propagates and triggers the callers' retry logic.
     */
    public static String readResponse(HttpURLConnection httpURLConnection) throws IOException {
        if (httpURLConnection == null) {
            return null;
        }
        String contentEncoding = httpURLConnection.getContentEncoding();
        SLog.i("AdHttpUtils", "content encoding: " + contentEncoding);
        InputStream inputStream = httpURLConnection.getInputStream();
        // Both request methods ask for gzip explicitly, so a gzip-encoded body is unwrapped here;
        // only the exact value "gzip" matches, and any other encoding is read unchanged.
        if ("gzip".equals(contentEncoding)) {
            inputStream = new GZIPInputStream(inputStream);
        }
        String response = readStreamToString(inputStream);
        // Closing the outermost stream also closes the connection stream it wraps.
        AdCoreUtils.closeQuietly(inputStream);
        return response;
    }
}

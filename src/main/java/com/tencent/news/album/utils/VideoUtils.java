/*
 * Reads video metadata with MediaMetadataRetriever and formats times. extractDuration and
 * getVideoSize each open a retriever on a path, read metadata strings and free the retriever in a
 * finally block, so it is released on every exit path. Both return a default, 0 or an empty
 * FloatPoint, instead of throwing. formatTime is pure arithmetic on a count of seconds.
 */
package com.tencent.news.album.utils;

import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.album.tav.FloatPoint;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.IOException;
import java.util.Locale;

public class VideoUtils {
    public static int extractDuration(String str) {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(9762, (short) 2);
        if (iRedirector != null) {
            return ((Integer) iRedirector.redirect((short) 2, (Object) str)).intValue();
        }
        // A null or empty path skips the retriever entirely and returns 0.
        if (!TextUtils.isEmpty(str)) {
            MediaMetadataRetriever mediaMetadataRetriever = null;
            try {
                mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(str);
                String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
                // A missing value makes Integer.valueOf throw NumberFormatException, and the empty
                // catch turns that into a return of 0. The result is computed before finally
                // releases the retriever.
                return Integer.valueOf(extractMetadata).intValue();
            } catch (Exception unused) {
            } finally {
                if (mediaMetadataRetriever != null) {
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Exception unused) {
                    }
                }
            }
        }
        return 0;
    }

    public static String formatTime(long j) {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(9762, (short) 4);
        // Takes seconds and drops whole hours: 3725 gives (125 / 60) = 2 minutes and 5 seconds, so
        // "02:05". Locale.CHINA fixes the digit formatting regardless of the device locale.
        return iRedirector != null ? (String) iRedirector.redirect((short) 4, new Object[]{Long.valueOf(j)}) : String.format(Locale.CHINA, "%02d:%02d", Long.valueOf((j % 3600) / 60), Long.valueOf(j % 60));
    }

    public static FloatPoint getVideoSize(String str) {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(9762, (short) 3);
        if (iRedirector != null) {
            return (FloatPoint) iRedirector.redirect((short) 3, (Object) str);
        }
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(str);
            String width = mediaMetadataRetriever.extractMetadata(18);
            String height = mediaMetadataRetriever.extractMetadata(19);
            String rotation = mediaMetadataRetriever.extractMetadata(24);
            // If either dimension is missing, the default FloatPoint is returned.
            if (StringUtil.isEmpty(height) || StringUtil.isEmpty(width)) {
                return new FloatPoint();
            }
            // Rotated videos report width and height swapped
            if (StringUtil.isEqual("90", rotation) || StringUtil.isEqual("270", rotation)) {
                return new FloatPoint(Float.parseFloat(height), Float.parseFloat(width));
            }
            return new FloatPoint(Float.parseFloat(width), Float.parseFloat(height));
        } catch (Exception | Error e) {
            LogUtils.logError("VideoUtils", "getVideoSize error", e);
            return new FloatPoint();
        } finally {
            if (mediaMetadataRetriever != null) {
                try {
                    // MediaMetadataRetriever offers close() from API 29; older devices use
                    // release() instead.
                    if (Build.VERSION.SDK_INT >= 29) {
                        mediaMetadataRetriever.close();
                    } else {
                        mediaMetadataRetriever.release();
                    }
                } catch (IOException e) {
                    LogUtils.logError("VideoUtils", "close MediaMetadataRetriever error", e);
                }
            }
        }
    }
}

package com.airbnb.lottie;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;

import java.io.Closeable;
import java.security.MessageDigest;

/**
 * The lottie fork's helpers: cache keys for urls, quiet closing, main-thread posting, view
 * hierarchy dumps for logs, and the accessibility check of click handling.
 */
public final class LottieExtUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LottieExtUtils() {
    }

    /**
     * Cache key of a url: the lower-case hex md5 of it, which the disk cache accepts as a key.
     */
    public static String cacheKey(String url) {
        if (url == null) {
            url = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(url.hashCode() & 0x7fffffff);
        }
    }

    /**
     * Closes without throwing; null is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs the task on the main thread: at once when already there, else posted.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * The view and up to maxDepth of its parents, innermost first, for logs.
     */
    public static String describeViewParents(View view, int maxDepth) {
        StringBuilder sb = new StringBuilder();
        Object current = view;
        int depth = 0;
        while (current != null && depth <= maxDepth) {
            if (depth > 0) {
                sb.append(" <- ");
            }
            sb.append(current.getClass().getSimpleName());
            if (current instanceof View) {
                sb.append('@').append(Integer.toHexString(System.identityHashCode(current)));
            }
            current = current instanceof View ? ((View) current).getParent() : (current instanceof ViewParent ? ((ViewParent) current).getParent() : null);
            depth++;
        }
        return sb.toString();
    }

    /**
     * Whether clicks come through accessibility (touch exploration on), where a view's click
     * listener, not its touch handling, sees the tap.
     */
    public static boolean isTouchExplorationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }
}

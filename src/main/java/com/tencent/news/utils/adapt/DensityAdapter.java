/*
 * Pushes an adapted density into each DisplayMetrics the app renders with: first the global
 * application's resources, then a given Context's resources, the active night-theme resources, and
 * resources from registered providers. The global metrics are changed in place and then serve as
 * the source copyDensity clones from, so they must be updated before any copy. The static
 * listeners set is shared state; both registration and the update loop lock on it.
 */
package com.tencent.news.utils.adapt;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.NightThemeResources;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class DensityAdapter {
    /**
     * 监听
     */
    public static final Set<ResourcesProvider> listeners = new HashSet<>();

    public static void setBitmapDefaultDensity(float scale, DisplayMetrics dm) {
        // 160 dpi is Android's baseline for density 1.0, so scale 2.75 becomes 440 dpi.
        int dpi = (int) (scale * 160.0F);
        try {
            // Writes Bitmap's private static sDefaultDensity by reflection, so bitmaps that carry
            // no explicit density use the adapted dpi.
            Field mDefaultDensity = Bitmap.class.getDeclaredField("sDefaultDensity");
            mDefaultDensity.setAccessible(true);
            mDefaultDensity.set(null, dpi);
        } catch (Exception ignored) {
            // On failure, dm.densityDpi keeps its old value even though the caller has already
            // changed density and scaledDensity.
            return;
        }
        dm.densityDpi = dpi;
    }

    public interface ResourcesProvider {
        @Nullable
        Resources getResources3();
    }

    public static void applyDensity(Context context, float density) {
        // Rejects zero, negative or near-zero densities, such as a strategy's density computed
        // from a zero screen width.
        if (density <= 0.01) {
            return;
        }
        Resources resources = AppUtil.getGlobalApplication().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        dm.density = density;
        // Setting scaledDensity equal to density means sp values no longer include the system font
        // scale.
        dm.scaledDensity = density;
        DensityAdapter.setBitmapDefaultDensity(density, dm);
        AppUtil.isDebugMode();

        // 更新context的density
        if (context != null) {
            // A Context's Resources can hold its own DisplayMetrics, separate from the
            // application's, so they are synced explicitly.
            copyDensity(dm, context.getResources().getDisplayMetrics());
        }

        // 更新夜间模式的density
        Resources nightPluginResources = getNightPluginResources();
        if (null != nightPluginResources) {
            copyDensity(dm, nightPluginResources.getDisplayMetrics());
        }

        // 更新监听的density
        synchronized (listeners) {
            // Each provider's getResources3 is called while the set's lock is held.
            for (ResourcesProvider o : listeners) {
                Resources res = o.getResources3();
                if (res != null) {
                    copyDensity(dm, res.getDisplayMetrics());
                }
            }
        }
    }

    public static void copyDensity(DisplayMetrics srcDm, DisplayMetrics dstDm) {
        // Does nothing when either side is null, so callers need no null checks.
        if (srcDm != null && dstDm != null) {
            dstDm.density = srcDm.density;
            dstDm.scaledDensity = srcDm.scaledDensity;
            dstDm.densityDpi = srcDm.densityDpi;
        }
    }

    @Nullable
    public static Resources getNightPluginResources() {
        try {
            // Any exception is logged and turned into null, so applyDensity simply skips the night
            // resources.
            return NightThemeResources.getActiveResources();
        } catch (Exception e) {
            logWarning("getNightPluginRes error: %s", e.getMessage());
        }
        return null;
    }

    /**
     * 注册监听地址，在适配后，需要更新其中的值
     */
    public static void registerListener(ResourcesProvider provider) {
        if (provider == null) {
            return;
        }
        synchronized (listeners) {
            listeners.add(provider);
        }
    }

    public static void logWarning(String fmt, Object... params) {
        // Formats with StringUtil.formatSafe and logs at info level under the tag DensityAdapter.
        LogUtils.logInfo("DensityAdapter", StringUtil.formatSafe(fmt, params));
    }
}

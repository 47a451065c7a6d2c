/*
 * Process-wide singleton that holds the AdaptStrategy given to init and applies it to contexts and
 * display metrics. init must run first. Until then, attachContext and applyDensityCompat do
 * nothing, and the getters return "" or 1f. After init, configuration changes re-apply the
 * strategy to the global application, and activity and fragment creation are handled by
 * AdaptActivityCallbacks. A name-keyed map also caches drawables for callers.
 */
package com.tencent.news.utils.adapt;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 屏幕适配管理
 */
public class AdaptScreenManager {

    public AdaptScreenManager() {
        drawableCache = new HashMap<>();
    }

    public static class SingletonHolder {
        public static final AdaptScreenManager instance = new AdaptScreenManager();

        public static AdaptScreenManager getInstance() {
            return instance;
        }
    }

    public static AdaptScreenManager getInstance() {
        return AdaptScreenManager.SingletonHolder.getInstance();
    }

    public AdaptStrategy delegate;

    public void init(@NonNull final Application app, @NonNull final AdaptStrategy strategy) {
        delegate = strategy;
        // The application is adapted at once, before any activity exists.
        delegate.applyTo(app);
        app.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
                // Cached dimensions are dropped only when DeviceBrandUtil.isEnabled() is true, so
                // later lookups use the new configuration.
                if (DeviceBrandUtil.isEnabled()) {
                    DimenCache.clearCaches();
                }
                // The strategy is applied to the global application, not to the app passed to
                // init.
                strategy.applyTo(AppUtil.getGlobalApplication());
                LogUtils.logInfo("[car]-AdaptScreenManager",
                        "#onConfigurationChanged W=" + (Resources.getSystem().getConfiguration().screenWidthDp)
                        + " | H=" + (Resources.getSystem().getConfiguration().screenHeightDp)
                        + " | orientation=" + newConfig.orientation);
            }

            @Override
            public void onLowMemory() {
            }
        });
        // Each call to init registers one more ComponentCallbacks and one more
        // AdaptActivityCallbacks.
        app.registerActivityLifecycleCallbacks(new AdaptActivityCallbacks(strategy));
    }

    public void attachContext(Context ctx) {
        if (delegate == null) {
            return;
        }
        delegate.applyTo(ctx);
    }

    public void applyDensityCompat(Context ctx, Resources resources) {
        if (ctx == null || resources == null) return;
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        if (metrics == null) return;

        if ((delegate == null)) {
            return;
        }
        final float scale = delegate.getAdaptDensity();
        // densityDpi follows the 160-dpi baseline: a scale of 2.75 gives (int)(160 * 2.75) = 440.
        int densityDpi = (int) (160 * scale);
        float oldDensity = metrics.density;
        // The metrics are written only when the density differs from the target, and only then is
        // a log line written. scaledDensity is set to the same scale, so text scales with the
        // adapted density.
        if (Float.compare(oldDensity, scale) != 0) {
            metrics.density = scale;
            metrics.scaledDensity = scale;
            metrics.densityDpi = densityDpi;
            LogUtils.logInfo("[car]-AdaptScreenManager"
                    , String.format("#adaptScreenCompat改了density，context:%s，old:%s, new:%s"
                    , ctx.getClass().getSimpleName(), oldDensity, scale));
        }
    }

    public void logScreenInfo(String entry) {
        double size = AdaptStrategy.DensityUtils.getScreenDiagonalInches();
        float w = AdaptStrategy.DensityUtils.getPhysicalWidthInches();
        float density = AdaptStrategy.DensityUtils.getSystemDensity();
        Resources res = AppUtil.getGlobalApplication().getResources();
        getInstance().logInfo("HW:%s, From:%s; 屏%.2f寸|宽%.2f寸|密度%.2f; \n屏幕适配：%s, metrics:%s, config:%s"
                , getPlatformKey(), entry, size, w, density, getScreenTag(), res.getDisplayMetrics(), res.getConfiguration());
    }

    public void logInfo(String format, Object... params) {
        LogUtils.logInfo("[car]-AdaptScreenManager", StringUtil.formatSafe(format, params));
    }

    public String getScreenTag() {
        if (delegate == null) {
            return "";
        }
        return delegate.describe();
    }

    public float getCurrentScale() {
        if (delegate == null) {
            return 1f;
        }
        return delegate.getScale();
    }

    public float getDensityScale() {
        if (delegate == null) {
            return 1f;
        }
        return delegate.getAdaptDensity();
    }

    public String getPlatformKey() {
        // Joins the manufacturer and device id with "_", and logScreenInfo uses the result to
        // identify the device.
        return DeviceBrandUtil.getManufacturer() + "_" + DeviceBrandUtil.getDeviceId();
    }

    // 车机适配，存个drawable
    public Map<String, Drawable> drawableCache;

    public AdaptScreenManager putDrawable(String name, Drawable drawable) {
        // Empty names and null drawables are ignored. A repeated name replaces the earlier
        // drawable, and returning this allows chained puts.
        if (!StringUtil.isEmpty(name) && (drawable != null)) {
            drawableCache.put(name, drawable);
        }
        return this;
    }

    @Nullable
    public Drawable getDrawable(String name) {
        // An empty name returns null without a lookup; an unknown name also returns null from the
        // map.
        if (StringUtil.isEmpty(name)) {
            return null;
        }
        return drawableCache.get(name);
    }
}

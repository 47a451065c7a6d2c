/*
 * Supplies theme resources for the skin layer: night-theme values come from a separately installed
 * night plugin, and the host app's resources are used whenever the skin is day, the plugin is
 * unavailable or a plugin lookup throws. The plugin and host Resources, the version-match flag and
 * the uninstall flag are static, so all instances share them, and appContext comes from the most
 * recently constructed instance. A lookup follows one path: resolveResourceId follows references
 * in the host, mapNightResourceId may swap the id, then a getNight method reads the plugin. Colors
 * and drawables are then passed through GreyModeHelper. Subclasses change the source by overriding
 * isDaySkin.
 */
package com.tencent.news.utils.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.annotation.AnyRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.tencent.news.skin.core.SkinInternalHelper;
import com.tencent.news.skin.core.SkinResources;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;

import java.io.IOException;

/**
 * 优先从夜间插件读取资源，取不到时回退到宿主资源
 */
public class NightThemeResources implements SkinResources {
    /**
     * Cached once a fetch succeeds; a null fetch result leaves it null, so the fetch is retried on
     * the next call.
     */
    public static Resources pluginResources;
    public static Resources hostResources;
    /**
     * Only ever set to true; once the versions match, the check is skipped for the rest of the
     * process.
     */
    public static boolean nightModeActive;
    /**
     * Ensures the background uninstall is posted at most once per process.
     */
    public static boolean uninstallScheduled;

    public static Context appContext;

    /**
     * Overwrites the static context that getHostResources reads on first use, so an instance must
     * be constructed before any static host lookup.
     */
    public NightThemeResources(final Context base) {
        appContext = base;
    }

    /**
     * 插件版本与宿主匹配且能取到插件资源时返回true
     */
    public static boolean isNightPluginReady() {
        // Ready means both a matching version and a successful plugin resource fetch; an exception
        // during the fetch counts as not ready.
        if (!isNightVersionMatched()) {
            return false;
        }

        try {
            if (getPluginResources() == null) {
                return false;
            }
        } catch (Exception ignored) {
            return false;
        }

        return true;
    }

    public static int getNightPluginVersion(){
        return queryPluginVersion();
    }

    @NonNull
    public static Resources getActiveResources() throws Exception {
        // Reaching this point with mismatched versions is treated as an error in debug builds;
        // otherwise host resources are returned.
        if (!isNightVersionMatched()) {
            AppUtil.throwIfDebug("should not go here");
            return getHostResources();
        }

        final Resources resources = getPluginResources();

        return resources == null ? getHostResources() : resources;
    }

    public static boolean isNightVersionMatched() {
        if (nightModeActive) {
            return true;
        }

        // A missing plugin reports version -1, which differs from any positive host version code,
        // so it counts as a mismatch.
        final int hostVersion = AppEnv.getConfig().getHostVersionCode();
        final int pluginVersion = queryPluginVersion();
        nightModeActive = pluginVersion == hostVersion;
        if (!nightModeActive && !uninstallScheduled) {
            uninstallScheduled = true;
            // 版本不匹配时在后台卸载夜间插件
            TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("uninstall-night") {
                @Override
                public void run() {
                    // Runs on a background thread; the log records the compared versions together
                    // with the version queried again after the uninstall.
                    final boolean result = RePlugin.uninstallImmediately("com.tencent.news.nightplugin");
                    LogUtils.logInfo(
                            "nightplugin_", String.format("version not match: hostPUID:%s pluginVersion:%s uninstallVersion:%s, result:%s", hostVersion, pluginVersion, getNightPluginVersion(), result));
                }
            });
        }
        return nightModeActive;
    }

    public static Resources getHostResources() {
        // Read lazily from appContext; if appContext is still null at this point, this throws.
        if (hostResources == null) {
            hostResources = appContext.getResources();
        }
        return hostResources;
    }

    @Nullable
    public static Resources getPluginResources() throws Exception {
        if (pluginResources == null) {
            try {
                pluginResources = RePlugin.fetchResources("com.tencent.news.nightplugin");
            } catch (Exception e) {
                pluginResources = null;
                // Rethrown so callers can tell a failed fetch apart from a plugin that returned no
                // resources.
                throw e;
            }
        }

        return pluginResources;
    }

    public static int queryPluginVersion() {
        final PluginInfo pluginInfo = RePlugin.getPluginInfo("com.tencent.news.nightplugin");
        return pluginInfo != null ? pluginInfo.getVersion() : -1;
    }

    @Override
    public boolean isThemeEnabled(Context cx) {
        final boolean enable = AppEnv.getConfig().isThemeEnabled(cx);
        return enable;
    }

    @Override
    public float getScale() {
        final float scale = AppEnv.getConfig().getScale();
        return scale;
    }

    @Override
    public boolean isThemeSupported(Context cx) {
        final boolean supported = AppEnv.getConfig().isThemeSupported(cx);
        return supported;
    }

    @Override
    public Drawable getDrawable(@DrawableRes int resource) {
        return getDrawable(resource, false);
    }

    public final int resolveResourceId(int id) {
        // getValue with resolveRefs set to true follows reference chains, so an alias id resolves
        // to the id it finally points at; ids the host does not know are returned unchanged.
        TypedValue tv = new TypedValue();
        try {
            getHostResources().getValue(id, tv, true);
        } catch (Resources.NotFoundException e) {
            return id;
        }

        return tv.resourceId;
    }
    @Override
    public Drawable getDrawable(@AnyRes int resource, boolean internal) {
        if (resource == 0) {
            return null;
        }

        final String resourceType = getHostResources().getResourceTypeName(resource);
        if ("drawable".equals(resourceType)) {
            // The internal flag forces host resources even when a night skin is active.
            if (isDaySkin() || internal) {
                return GreyModeHelper.applyGreyToDrawable(getHostResources().getDrawable(resource));
            }

            // The parameter is reassigned here, so the host fallback below also uses the resolved
            // id.
            resource = resolveResourceId(resource);
            try {
                return GreyModeHelper.applyGreyToDrawable(getNightDrawable(resource));
            } catch (final Exception e) {
                return GreyModeHelper.applyGreyToDrawable(getHostResources().getDrawable(resource));
            }
        }

        // A color resource becomes a ColorDrawable of the chosen color, using the same order as
        // drawables: day or internal first, then night, then host.
        if ("color".equals(resourceType)) {
            if (isDaySkin() || internal) {
                return GreyModeHelper.applyGreyToDrawable(new ColorDrawable(getHostResources().getColor(resource)));
            }

            resource = resolveResourceId(resource);
            try {
                return GreyModeHelper.applyGreyToDrawable(new ColorDrawable(getNightColor(resource)));
            } catch (final Exception e) {
                return GreyModeHelper.applyGreyToDrawable(new ColorDrawable(getHostResources().getColor(resource)));
            }
        }

        // Ids of any other resource type produce null.
        return null;
    }

    @Override
    public int getColor(@ColorRes int resource) {
        // In day skin the host color is used. Otherwise the night color is tried first; if it
        // throws, the host color is used.
        if (isDaySkin()) {
            return GreyModeHelper.applyGreyToColor(getHostResources().getColor(resource));
        }
        try {
            resource = resolveResourceId(resource);
            return GreyModeHelper.applyGreyToColor(getNightColor(resource));
        } catch (Exception e) {
            return GreyModeHelper.applyGreyToColor(getHostResources().getColor(resource));
        }
    }

    @Override
    public Resources getResourcesByName(String skinPackageName) {
        if (TextUtils.isEmpty(skinPackageName)) {
            return getHostResources();
        }
        // Asset lookups by name consult the plugin only while ThemeSettingsHelper reports night
        // mode.
        if (ThemeSettingsHelper.getInstance().isNightMode() == false) {
            return getHostResources();
        }
        try {
            // The name splits at its last slash: "skin/bg.png" gives dir "skin" and file "bg.png",
            // and the plugin is used only if that dir holds "night_bg.png". With no slash, the dir
            // is empty and the whole name is the file.
            final int index = skinPackageName.lastIndexOf("/");
            final String fileName = skinPackageName.substring(index + 1);
            final String dir = skinPackageName.substring(0, index >= 0 ? index : 0);
            Resources res = null;
            try {
                res = getPluginResources();
            } catch (final Exception e) {
            }
            // If there are no plugin resources, whether because the fetch threw or returned null,
            // host resources are used.
            if (res == null) {
                return getHostResources();
            }

            boolean hasNightSkin = false;
            final String[] childs = res.getAssets().list(dir);
            for (String name : childs) {
                if (!TextUtils.isEmpty(name) && name.equals("night_" + fileName)) {
                    hasNightSkin = true;
                    break;
                }
            }

            return hasNightSkin ? res : getHostResources();
        } catch (IOException e) {
            return getHostResources();
        }
    }

    @Override
    public ColorStateList getColorStateList(@ColorRes int colorId) {
        // Uses the same day, night, host order as getColor, but without grey-mode processing.
        if (isDaySkin()) {
            return getHostResources().getColorStateList(colorId);
        }

        colorId = resolveResourceId(colorId);
        try {
            return getNightColorStateList(colorId);
        } catch (final Exception e) {
            return getHostResources().getColorStateList(colorId);
        }
    }

    @Override
    public int getColorValue(@ColorRes int id) {
        // Always reads the host value whatever the skin, though grey mode still applies.
        return GreyModeHelper.applyGreyToColor(getHostResources().getColor(id));
    }

    @Override
    public Resources getResourcesFor(@AnyRes int resId) {
        Resources resources = getHostResources();
        if (resId == 0) {
            return getHostResources();
        }

        // The plugin is reported only when a night drawable for the resolved id actually loads;
        // colors and failed lookups keep the host resources.
        if (!isDaySkin() && isNightPluginReady()) {
            try {
                if ("drawable".equals(getHostResources().getResourceTypeName(resId))) {
                    getNightDrawable(resolveResourceId(resId));
                    resources = getPluginResources();
                }
            } catch (final Exception e) {
            }
        }

        return resources;
    }

    public final int getNightColor(@ColorRes int id) throws Exception {
        // Ids for which ColorUtils.isTranslucent holds are replaced by ColorUtils.withHalfAlpha
        // before the plugin is read; a null plugin Resources makes the next line throw, and every
        // caller catches that and returns host values.
        id = mapNightResourceId(id);
        return getPluginResources().getColor(id);
    }

    public final ColorStateList getNightColorStateList(@ColorRes int id) throws Exception {
        id = mapNightResourceId(id);
        return getPluginResources().getColorStateList(id);
    }

    public final Drawable getNightDrawable(@DrawableRes int id) throws Exception {
        id = mapNightResourceId(id);
        return getPluginResources().getDrawable(id);
    }

    public final int mapNightResourceId(final int id) {
        return ColorUtils.isTranslucent(id) ? ColorUtils.withHalfAlpha(id) : id;
    }

    /**
     * Subclasses override this to fix the lookup path to host or plugin regardless of the skin
     * helper.
     */
    public boolean isDaySkin() {
        return SkinInternalHelper.isDaySkin();
    }
}

/*
 * Groups text-size helpers: reading the current scale, storing a chosen size, reapplying a
 * TextView's size, and forcing the resource font scale back to 1.0. applyFontScaleToAll resets the
 * application's configuration first. It then calls applyFontScale for each live Activity, or
 * Fragment host, found among ThemeSettingsHelper's observers, and AdaptScreenManager is attached
 * again after each reset. saveTextSize writes the size into SettingInfo, notifies
 * SettingObservable and then persists through SettingPrefs. Every method first checks
 * PatchRedirectCenter under id 28535 and lets a returned redirector handle the call.
 */
package com.tencent.news.textsize;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.SettingPrefs;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.ui.listitem.ItemDisplayApi;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.adapt.AdaptScreenManager;
import com.tencent.news.utils.lang.DoubleUtils;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 更改字体大小时的工具类。
 */
public class TextSizeUtils {

    /**
     * 获取当前textSize。
     */
    public static float getTextSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28535, (short) 2);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 2);
        }
        // Returns the value from TextSizeHelper.getCurrentTextScale.
        return TextSizeHelper.getCurrentTextScale();
    }

    /**
     * 将字体缩放重置为1，并应用到所有仍在显示的页面
     */
    public static void applyFontScaleToAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28535, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            return;
        }
        Context context = AppUtil.getGlobalApplication();
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // This block runs only when the application's scale is not near 1.0. It forces the scale
        // to 1.0, pushes the change into Resources, attaches AdaptScreenManager and has
        // ItemDisplayApi run onRelease and clearCache.
        if (!DoubleUtils.isNearlyEqual(configuration.fontScale, 1.0)) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());

            AdaptScreenManager.getInstance().attachContext(AppUtil.getGlobalApplication());
            Services.call(ItemDisplayApi.class).onRelease();
            Services.call(ItemDisplayApi.class).clearCache();
        }
        // This runs whether or not the scale changed, so a changed scale leads to two
        // attachContext calls on the application.
        AdaptScreenManager.getInstance().attachContext(AppUtil.getGlobalApplication());
        List<WeakReference<ThemeSettingsHelper.ThemeObserver>> listenersCopy = ThemeSettingsHelper.getInstance().getListenersCopy();
        if (listenersCopy != null) {
            for (WeakReference<ThemeSettingsHelper.ThemeObserver> weakObserver : listenersCopy) {
                if (weakObserver == null) {
                    continue;
                }
                ThemeSettingsHelper.ThemeObserver observer = weakObserver.get();
                // Only Activities and Fragments are handled. Cleared references, other observer
                // types, finishing Activities and Fragments with no Activity are skipped.
                if (observer instanceof Activity) {
                    if (((Activity) observer).isFinishing()) {
                        continue;
                    }
                    applyFontScale((Activity) observer);
                } else if (observer instanceof Fragment) {
                    Activity activity = ((Fragment) observer).getActivity();
                    if (activity == null || activity.isFinishing()) {
                        continue;
                    }
                    applyFontScale(activity);
                }
            }
        }
    }

    public static void applyFontScale(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28535, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, context);
            return;
        }
        if (context == null) return;
        // Non-Activity contexts are ignored here; applyFontScaleToAll resets the application's
        // resources itself.
        if (!(context instanceof Activity)) return;
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // The same reset applies to this Activity's own Resources, and attachContext then runs for
        // the Activity even when no reset was needed.
        if (!DoubleUtils.isNearlyEqual(configuration.fontScale, 1.0)) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        AdaptScreenManager.getInstance().attachContext(context);
    }

    /**
     * 保存textSize。
     */
    public static void saveTextSize(int textSize, @Nullable SettingInfo settingInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28535, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{Integer.valueOf(textSize), settingInfo});
            return;
        }
        SettingObservable settingObservable = SettingObservable.getInstance();

        // When settingInfo is null, the instance held by SettingObservable is used and changed in
        // place.
        SettingInfo mySettingInfo = settingInfo;
        if (mySettingInfo == null) {
            mySettingInfo = settingObservable.getSettingInfo();
        }

        // The order is set, notify, then save, so observers are told before the value is written
        // to SettingPrefs.
        mySettingInfo.setTextSize(textSize);
        settingObservable.updateData(mySettingInfo);

        // 把设置信息保存到本地
        SettingPrefs.saveSettings(mySettingInfo);
    }

    public static void refreshTextSize(TextView textView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28535, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, textView);
            return;
        }
        // getTextSize returns pixels, so COMPLEX_UNIT_PX keeps the value unscaled. A 42px view is
        // set to 42px, not to 42 scaled units.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize());
    }

}

/*
 * Startup task that fixes the app's text and density scaling at launch. adaptScreen forces the
 * system font scale back to 1.0 when it differs, then initializes AdaptScreenManager with a splash
 * logo drawable and a FontScaleAdapter, and logs screen info. It finally calls
 * applyTextSizeToDisplayMetrics, which must follow the adaptation init. That method copies the
 * adapted DisplayMetrics, divides the copy's densities by the app's text scale and hands it to
 * Hippy's PixelUtil, leaving the application's own metrics untouched. Each method can be replaced
 * by a redirector under class id 3546.
 */
package com.tencent.news.startup.boot.task.maintask.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.core.content.res.ResourcesCompat;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.utils.PixelUtil;
import com.tencent.news.boot.Task2;
import com.tencent.news.res.R;
import com.tencent.news.system.FontScaleAdapter;
import com.tencent.news.textsize.TextSizeHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.adapt.AdaptScreenManager;
import com.tencent.news.utils.lang.DoubleUtils;

public class InitScreenAdaptionTask extends Task2 {

    public InitScreenAdaptionTask() {
        super("InitScreenAdaptionTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3546, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3546, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        adaptScreen();
    }

    public final void adaptScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3546, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Created before the font scale reset and passed to AdaptScreenManager.init below.
        FontScaleAdapter fontScaleAdapter = new FontScaleAdapter();
        Resources resources = AppUtil.getGlobalApplication().getResources();
        Configuration configuration = resources.getConfiguration();
        // A near-equality check avoids resetting on tiny float differences. For example, a user
        // font scale of 1.15 is reset to 1, while 1.0 leaves the configuration alone.
        if (!DoubleUtils.isNearlyEqual(configuration.fontScale, 1.0)) {
            AdaptScreenManager.getInstance().logInfo("fontScale变化：%f, 纠正回1.0", configuration.fontScale);
            configuration.fontScale = 1;
            // Pushes the changed font scale into the application Resources before screen
            // adaptation initializes, so the adaptation starts from a scale of 1.0.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        // The drawable is loaded from the global Application resources and registered with
        // AdaptScreenManager under the key "splash_drawable" before init.
        Drawable drawable = ResourcesCompat.getDrawable(AppUtil.getGlobalApplication().getResources(),
                R.drawable.splash_empty_logo_quality, null);
        // 初始化屏幕适配方案
        AdaptScreenManager.getInstance()
                .putDrawable("splash_drawable", drawable)
                .init(AppUtil.getGlobalApplication(), fontScaleAdapter);
        AdaptScreenManager.getInstance().logScreenInfo("init");

        applyTextSizeToDisplayMetrics();
    }

    public final void applyTextSizeToDisplayMetrics() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3546, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // 对外暴露的DisplayMetrics等类使用的屏幕密度适配放大尺寸
        // 注意：要在屏幕适配初始化完毕后调用
        float scale = TextSizeHelper.getTextScale();
        DisplayMetrics displayMetrics = AppUtil.getGlobalApplication()
                .getResources()
                .getDisplayMetrics();
        // The adjustment is made on a copy, so the division below does not change the shared
        // application DisplayMetrics.
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setTo(displayMetrics);
        // For example, with scale 1.25, density 3.0 becomes 2.4 and densityDpi 480 becomes 384.
        // densityDpi is an int, so its compound division truncates any fraction.
        metrics.density /= scale;
        metrics.scaledDensity /= scale;
        metrics.densityDpi /= scale;
        // Only the Hippy pixel utility receives the scaled copy; the rest of the app keeps the
        // unscaled metrics.
        PixelUtil.setDisplayMetrics(metrics);
    }
}

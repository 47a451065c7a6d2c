/*
 * Reads and changes the screen brightness of the foreground activity's window, which
 * ActivityMonitor supplies. Callers work in percent (0 to 100), while the window stores a fraction
 * in WindowManager.LayoutParams.screenBrightness, where -1 means follow the system setting. Each
 * entry point narrows down a chain: stepBrightness to stepActivityBrightness to
 * stepWindowBrightness, setCurrentBrightness to setActivityBrightness to setWindowBrightnessDelta,
 * and setBrightness to setWindowBrightness. Every writer clamps the fraction and returns the new
 * percent, or falls back to getCurrentBrightness when there is no activity or window. Every method
 * first asks PatchRedirectCenter for a redirector under class id 30495 and its own index, and if
 * one exists returns its result instead of running the body.
 */
package com.tencent.news.qnplayer;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.utils.LogUtils;

/**
 * 亮度管理
 */
public class VideoBrightnessManager {
    /**
     * Shared instance returned by getInstance; the static block assigns it only when no redirector
     * exists for index 16.
     */
    public static VideoBrightnessManager instance;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30495, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
        } else {
            instance = new VideoBrightnessManager();
        }
    }

    /**
     * The class keeps no per-instance state, so separate instances act alike; the body only hands
     * construction to a redirector for index 1.
     */
    public VideoBrightnessManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30495, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns the field as is, with no lazy creation, so it is null if the static block did not
     * assign it.
     */
    public static VideoBrightnessManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30495, (short) 2);
        if (redirector != null) {
            return (VideoBrightnessManager) redirector.redirect((short) 2);
        }
        return instance;
    }

    /**
     * 手动设置屏幕亮度，范围是【0，100】
     * @return 返回亮度值
     */
    public int setBrightness(float brightness) {
        // Takes an absolute level in percent; setWindowBrightness divides it by 100 and clamps, so
        // 150 becomes 1.5, clamps to 1.0 and returns 100. With no current activity, the fallback
        // getCurrentBrightness also finds none and returns 0.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30495, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, new Object[]{this, Float.valueOf(brightness)});
        }
        Activity activity = ActivityMonitor.getCurrentActivity();
        if (activity != null) {
            return setWindowBrightness(activity.getWindow(), brightness);
        }

        return getCurrentBrightness();
    }

    /**
     * 按增量调节当前屏幕的亮度
     */
    public int setCurrentBrightness(float brightness) {
        // Unlike setBrightness, the argument is a change on the 0.0 to 1.0 window scale, not a
        // percent: 0.25 raises the level by 25 points.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30495, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, new Object[]{this, Float.valueOf(brightness)});
        }
        return setActivityBrightness(ActivityMonitor.getCurrentActivity(), brightness);
    }

    /**
     * 按增量调节当前屏幕的亮度
     */
    public int setActivityBrightness(Activity activity, float brightness) {
        // A null activity changes nothing and only reports getCurrentBrightness.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30495, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, new Object[]{this, activity, Float.valueOf(brightness)});
        }
        if(activity != null){
            return setWindowBrightnessDelta(activity.getWindow(),brightness);
        }

        return getCurrentBrightness();
    }

    /**
     * 按增量调节当前屏幕的亮度
     */
    public int setWindowBrightnessDelta(Window window, float brightness) {
        // Adds the delta to the window's current fraction, clamps it, writes it back and returns
        // the result as a truncated percent.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30495, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, new Object[]{this, window, Float.valueOf(brightness)});
        }
        if(window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            float l = attributes.screenBrightness;
            // A value of -1 means the window follows the system, so the start comes from
            // getCurrentBrightness, which reads the current activity rather than this window.
            // Example, with this window as the current one: a system setting of 128 gives 50, so
            // tmp is 0.5; a delta of 0.25 writes 0.75 and returns 75.
            float tmp = Float.compare(l, -1.0F) == 0 ? (float) getCurrentBrightness() / 100.0F : l;
            l = clampBrightness(tmp + brightness);
            attributes.screenBrightness = l;
            // Changing the LayoutParams field alone does not update the window; setAttributes
            // applies it.
            window.setAttributes(attributes);
            return (int) (l * 100.0F);
        }
        return getCurrentBrightness();
    }

    /**
     * 设置当前屏幕的亮度
     */
    public int setWindowBrightness(Window window, float brightness) {
        // The argument is a percent and is divided by 100 before clamping, so -5 writes 0 on API
        // 17 and above, and 150 writes 1.0 and returns 100.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30495, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, new Object[]{this, window, Float.valueOf(brightness)});
        }
        if(window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            float l = clampBrightness(brightness/100);
            attributes.screenBrightness = l;
            window.setAttributes(attributes);
            return (int) (l * 100.0F);
        }
        return getCurrentBrightness();
    }

    /**
     * 递增或递减的亮度值 处理
     */
    public int stepBrightness(boolean increase) {
        // Moves the current activity's level by a fixed 3 percentage points up or down.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30495, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, increase);
        }
        Activity activity = ActivityMonitor.getCurrentActivity();
        return stepActivityBrightness(activity, increase);
    }

    /**
     * 递增或递减的亮度值 处理
     */
    public int stepActivityBrightness(Activity activity, boolean increase) {
        // Same null handling as setActivityBrightness: nothing is written.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30495, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, new Object[]{this, activity, Boolean.valueOf(increase)});
        }
        if(activity != null){
            return stepWindowBrightness(activity.getWindow(),increase);
        }

        return getCurrentBrightness();
    }

    /**
     * 递增或递减的亮度值 处理
     */
    public int stepWindowBrightness(Window window, boolean increase) {
        // Same read, clamp and write steps as setWindowBrightnessDelta, with the delta fixed at
        // 0.03.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30495, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, new Object[]{this, window, Boolean.valueOf(increase)});
        }
        if(window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            float l = attributes.screenBrightness;
            float tmp = Float.compare(l, -1.0F) == 0 ? (float) getCurrentBrightness() / 100.0F : l;
            // The clamp keeps the ends stable: at 0.99 a step up gives 1.02, clamped to 1.0 and
            // reported as 100; at 0.02 a step down gives -0.01, clamped to 0 on API 17 and above.
            l = clampBrightness(tmp + (increase ? 3.0f : -3.0f) / 100.0F);
            attributes.screenBrightness = l;
            window.setAttributes(attributes);
            return (int) (l * 100.0F);
        }

        return getCurrentBrightness();
    }

    /**
     * 将亮度限制在有效范围内
     */
    public final float clampBrightness(float brightness) {
        // Keeps a fraction inside the window's valid range: above 1 becomes 1, and 0 or below
        // becomes 0, or 0.01 before API 17. Because Float.compare orders NaN above every number,
        // NaN becomes 1. Clamping also turns -1 into 0, so the follow-system value cannot pass
        // through here; resetBrightness writes it directly.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30495, (short) 11);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 11, new Object[]{this, Float.valueOf(brightness)});
        }
        // 最大值
        if (Float.compare(brightness, 1.0F) > 0) {
            brightness = 1;
        } else if (Float.compare(brightness, 0.0F) <= 0) {
            if(Build.VERSION.SDK_INT < 17){
                brightness = 0.01f;
            }else{
                brightness = 0;
            }
        }
        return brightness;
    }

    /**
     * 当前窗口的亮度值，窗口未设置亮度时返回系统设置的亮度
     */
    public int getCurrentBrightness() {
        // Reports the current activity's window level in percent by truncating the fraction, so
        // 0.756 gives 75. Returns 0 with no current activity, which looks the same as a real level
        // of 0.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30495, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        Activity activity = ActivityMonitor.getCurrentActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                float l = window.getAttributes().screenBrightness;
                return Float.compare(l, -1.0f) == 0 ? getSystemBrightness(activity) : (int) (l * 100);
            } else {
                return getSystemBrightness(activity);
            }
        }
        return 0;
    }

    /**
     * Reads the system setting, treated here as 0 to 255, and rounds it to a percent: 255 gives
     * 100, and 128 gives 50 (50.196 plus 0.5, truncated). If the setting is absent the default 100
     * is used, giving 39. A failure is logged and reported as 0.
     */
    public int getSystemBrightness(@NonNull Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30495, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this, activity);
        }
        int brightness;
        try {
            brightness = Settings.System.getInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 100);
        } catch (Exception e) {
            LogUtils.logWarn("VideoBrightnessManager","Exception = " + e);
            return 0;
        }
        return (int) ((1f * brightness / 255) * 100 + 0.5f);
    }

    /**
     * 将窗口亮度复位为跟随系统亮度
     */
    public void resetCurrentBrightness() {
        // Resets the current activity's window; does nothing if there is none.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30495, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        resetBrightness(ActivityMonitor.getCurrentActivity());
    }

    /**
     * Writes -1 directly, bypassing clampBrightness, so the window follows the system again and
     * the next getCurrentBrightness or step starts from the system setting.
     */
    public void resetBrightness(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30495, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, activity);
            return;
        }
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.screenBrightness = -1;
                window.setAttributes(attributes);
            }
        }
    }
}

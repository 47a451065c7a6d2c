/*
 * Process-wide toast helper built on ToastHelper, showing every toast through the application
 * context. All display methods reduce to showWithDuration, which passes text and duration to
 * ToastHelper.showToast. The gated variants first require isEnabled, which is true exactly when
 * the build config is not an online build. logAndShow adds a debug-mode check and optional error
 * logging. cancelAsync posts ToastHelper's cancelToast to the main thread.
 */
package com.tencent.news.utils.tip;

import android.widget.Toast;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

/**
 * <ul>
 * <li>提供了大量不同的接口来展示Toast。使用者可根据实际场景，使用更精确的接口</li>
 * <li>Toast只能作为提示而存在，不要携带任何关键信息</li>
 * </ul>
 */
public class ToastHelper2 extends ToastHelper {

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static ToastHelper2 instance;

    public ToastHelper2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37118, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Called only for its side effect; the returned helper is not kept.
        ThemeSettingsHelper.getInstance();
    }

    /**
     * @return Toast展示器的单例
     */
    public static ToastHelper2 getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37118, (short) 2);
        if (redirector != null) {
            return (ToastHelper2) redirector.redirect((short) 2);
        }
        if (instance == null) {
            instance = new ToastHelper2();
        }
        return instance;
    }

    /**
     * 不是线上环境时才开启
     */
    public static boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37118, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3);
        }
        // Reads the build config on every call; the result is not cached.
        return !AppEnv.getConfig().isOnlineBuild();
    }

    public void showShort(CharSequence text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37118, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, text);
            return;
        }
        // The application context is always used, so callers need no Context of their own.
        super.showToast(AppInfo2.getApplication(), text, Toast.LENGTH_SHORT);
    }

    public void showWithDuration(CharSequence text, int duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37118, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, text, duration);
            return;
        }
        super.showToast(AppInfo2.getApplication(), text, duration);
    }

    /**
     * 调试模式下展示提示内容；isE为true时同时记录错误日志
     */
    public void logAndShow(String tag, String msg, boolean isE) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37118, (short) 17);
        if (redirector != null) {
            // With four arguments, the Object[] form of redirect is used and isE is boxed.
            redirector.redirect((short) 17, new Object[]{this, tag, msg, Boolean.valueOf(isE)});
            return;
        }
        if (AppUtil.isDebugMode()) {
            // This goes through the singleton, and showIfEnabled adds its own check, so the
            // message shows only when debug mode is on and the build is not online. The error log
            // below does not depend on either check.
            getInstance().showIfEnabled(msg);
        }
        if (isE) {
            AppEnv.getLogger().e(tag, msg);
        }
    }

    /**
     * 展示时长默认
     * @param msg 提示内容
     */
    public void showDefault(String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37118, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, msg);
            return;
        }
        // Duration 0 equals Toast.LENGTH_SHORT, so this shows a short toast.
        showWithDuration(msg, 0);
    }

    /**
     * @param msg 提示内容
     * @param duration 展示时长
     */
    public void showFor(String msg, int duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37118, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, msg, duration);
            return;
        }
        // The duration is passed through unchanged to ToastHelper.showToast.
        showWithDuration(msg, duration);
    }

    /**
     * 仅在 {@code isEnabled()} 时展示，同 <code>showWithDuration(msg, Toast.LENGTH_SHORT)</code>
     * @param msg 提示内容
     */
    public void showIfEnabled(String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37118, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, msg);
            return;
        }
        if (isEnabled()) {
            showWithDuration(msg, 0);
        }
    }

    /**
     * 仅在 {@code isEnabled()} 时以指定时长展示
     * @param msg 提示内容
     * @param duration 展示时长
     */
    public void showIfEnabledFor(String msg, int duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37118, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, msg, duration);
            return;
        }
        if (isEnabled()) {
            showWithDuration(msg, duration);
        }
    }

    /**
     * 展示时长为 {@value Toast#LENGTH_SHORT}
     * @param msg 提示内容
     */
    @Deprecated
    public void showQuiet(String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37118, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, msg);
            return;
        }
        // The deprecated showQuiet, showLegacy, showTip and showSafe all share this body with
        // showIfEnabled: a short toast when isEnabled is true, nothing otherwise.
        if (isEnabled()) {
            showWithDuration(msg, 0);
        }
    }

    /**
     * 同 {@code showIfEnabled(msg)}
     * @see ToastHelper2#showIfEnabled(String)
     * @param msg 提示内容
     */
    @Deprecated
    public void showLegacy(String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37118, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, msg);
            return;
        }
        if (isEnabled()) {
            showWithDuration(msg, 0);
        }
    }

    /**
     * @param msg 提示内容
     */
    @Deprecated
    public void showTip(String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37118, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, msg);
            return;
        }
        if (isEnabled()) {
            showWithDuration(msg, 0);
        }
    }

    @Deprecated
    public void showSafe(String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37118, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, msg);
            return;
        }
        if (isEnabled()) {
            showWithDuration(msg, 0);
        }
    }

    /**
     * 在主线程销毁当前持有Toast
     * @see android.widget.Toast#cancel()
     */
    public void cancelAsync() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37118, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // The cancel runs later on the main thread, so the toast can still be showing when this
        // method returns.
        AppUtil.postToMainThread(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(37117, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ToastHelper2.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37117, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // cancelToast is inherited from ToastHelper and acts on the outer ToastHelper2
                // instance's held toast.
                cancelToast();
            }
        });
    }
}

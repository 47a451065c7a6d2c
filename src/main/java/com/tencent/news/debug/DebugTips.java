/*
 * Debug-only helpers, each first checking for a redirector under id 14674. Flag readers consult
 * the sp_config SharedPreferences only when AppUtil.isDebugMode() is true, and otherwise return
 * false, or null for the WebView list. buildDebugInfo assembles a one-line styled banner. The
 * toast helpers chain: showDebugToast calls showDebugToastWithLog with logging off, and
 * showDebugMessage calls showDebugToastTip with a short duration. The static debugInfoCache keeps
 * the formatted launch time, so it is formatted only while that field is empty.
 */
package com.tencent.news.debug;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.http.RequestParamsBuilder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.debug.DebugNetworkConfig;
import com.tencent.news.ui.debug.ServerEnvironment;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppFeatureFlags;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.adapt.AdaptScreenManager;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.memory.AbiUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.text.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DebugTips {

    // 启动时间文本的缓存
    public static String debugInfoCache;

    public static boolean isTestUcWebViewAutoReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14674, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13);
        }
        // Outside debug mode the preference is never read, so a stored true has no effect there.
        if (AppUtil.isDebugMode()) {
            return AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE)
                    .getBoolean("test_uc_web_view_auto_ready", false);
        }
        return false;
    }

    public static boolean isForceAddPoints() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14674, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11);
        }
        // Early return keeps the prefs file closed outside debug mode; inside it, an absent key
        // means false.
        if (!AppUtil.isDebugMode()) {
            return false;
        }
        return AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE)
                .getBoolean("key_force_add_points", false);
    }

    public static boolean isCoinToastEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14674, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10);
        }
        if (AppUtil.isDebugMode()) {
            return AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE)
                    .getBoolean("sp_coin_toast_2s", false);
        }
        return false;
    }

    public static CharSequence buildDebugInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14674, (short) 2);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 2);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // When not in debug mode, or when debug_sp_hide_debug_info is set, the builder is returned
        // empty, so callers always get non-null text.
        if (AppUtil.isDebugMode() && !AppEnv.getDefaultPrefs().getBoolean("debug_sp_hide_debug_info", false)) {
            String debugPrefix = getDebugPrefix();
            spannableStringBuilder.append(debugPrefix);
            if (AppFeatureFlags.isIntegrationTestMode()) {
                spannableStringBuilder.append("[集成测试] ");
            }
            // length and length2 bracket just the startup channel text, so only that segment is
            // tinted magenta when it differs from the build flavor.
            int length = spannableStringBuilder.length();
            String startupChannel = AppEnv.getStartupChannel();
            spannableStringBuilder.append(startupChannel);
            int length2 = spannableStringBuilder.length();
            if(!AppEnv.getFlavor().equals(startupChannel)) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff00ff")),
                        length, length2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Segments join with no separator other than those inside the literals. For example, a
            // disabled prefix, channel "c1", environment "E", a 64-bit process and visit mode 0
            // give "c1E|64|visit-0".
            spannableStringBuilder.append(ServerEnvironment.getEnvironmentName());
            spannableStringBuilder.append(AbiUtils.is64BitProcess(AppUtil.getGlobalApplication()) ? "|64" : "|32");
            spannableStringBuilder.append("|visit-").append(String.valueOf(RequestParamsBuilder.getVisitMode()));
            float density = AdaptStrategy.DensityUtils.getSystemDensity();
            float wPhysical = AdaptStrategy.DensityUtils.getPhysicalWidthInches();
            double diagonalInCJiZhun = AdaptStrategy.DensityUtils.getScreenDiagonalInches();
            String isOLD = AdaptScreenManager.getInstance().getScreenTag();
            // Each number is formatted to two decimals. A 6.1-inch diagonal, 2.8-inch width and
            // density 3 give "  屏6.10寸|宽2.80寸|密度3.00|" followed by the screen tag.
            spannableStringBuilder.append(StringUtil.format("  屏%.2f寸|宽%.2f寸|密度%.2f|%s", diagonalInCJiZhun, wPhysical, density, isOLD));
            if (TextUtils.isEmpty(debugInfoCache)) {
                // Formatted as month-day hour:minute with two leading spaces and stored. Later
                // calls reuse it without creating another SimpleDateFormat.
                String time = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(AppEnv.getLaunchTime());
                debugInfoCache = "  " + time;
            }
            spannableStringBuilder.append(debugInfoCache);
        }
        return spannableStringBuilder;
    }

    public static boolean isDebugToastOpen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14674, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9);
        }
        // Gates the toast in showDebugToastWithLog; both debug mode and key_open_debug_toast must
        // be true.
        if (AppUtil.isDebugMode()) {
            return AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE)
                    .getBoolean("key_open_debug_toast", false);
        }
        return false;
    }

    public static String getDebugPrefix() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14674, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3);
        }
        DebugNetworkConfig config = Services.call(DebugNetworkConfig.class);
        // A null service or a disabled config yields "", so the result can be appended
        // unconditionally. Token "a" and cookie "b" give "a-b-".
        if (config != null && config.isEnabled()) {
            return config.getToken() + "-" + config.getCookie() + "-";
        } else {
            return "";
        }
    }

    @Nullable
    public static String getUcWebViewList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14674, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12);
        }
        // Three outcomes: null outside debug mode, "" in debug mode with the key unset, otherwise
        // the stored string.
        if (AppUtil.isDebugMode()) {
            return AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE).getString("uc_webview_list_test_v2", "");
        } else {
            return null;
        }
    }

    /**
     * 显示调试气泡
     *
     * @param tag
     * @param msg
     */
    public static void showDebugToast(String tag, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14674, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, tag, msg);
            return;
        }
        // Delegates with printLog false, so this path can show a toast but never writes a log
        // line.
        showDebugToastWithLog(tag, msg, false);
    }

    /**
     * 显示调试气泡，按需打印log
     *
     * @param tag
     * @param msg
     * @param printLog 是否同时打印log
     */
    public static void showDebugToastWithLog(String tag, String msg, boolean printLog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14674, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{tag, msg, Boolean.valueOf(printLog)});
            return;
        }
        //控制debug开关
        if (isDebugToastOpen()) {
            ToastHelper2.getInstance().showIfEnabled(msg);
        }
        // The log depends only on printLog and not on debug mode or the toast switch, so either
        // the toast or the log can happen without the other.
        if (printLog) {
            AppEnv.getLogger().e(tag, msg);
        }
    }

    /**
     * 展示调试气泡。
     *
     * @param msg
     */
    public static void showDebugMessage(String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14674, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, msg);
            return;
        }
        // Always a short toast, and because showDebugToastTip logs unconditionally, this path
        // always logs as well.
        showDebugToastTip(msg, false);
    }

    public static void showTipWithDuration(String tag, String msg, boolean isLong) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14674, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{tag, msg, Boolean.valueOf(isLong)});
            return;
        }
        // No debug-mode or switch check happens here; tag, message and isLong go straight to
        // ToastHelper2.logAndShow.
        ToastHelper2.getInstance().logAndShow(tag, msg, isLong);
    }

    /**
     * 显示、或打印调试气泡。
     * 该气泡仅需根据开关决定应该显示还是隐藏
     */
    public static void showDebugToastTip(String msg, boolean long_toast) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14674, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, msg, long_toast);
            return;
        }
        // The toast needs only debug mode, not key_open_debug_toast, while the error-level log
        // below runs in every mode under the tag showDebugToast.
        if (AppUtil.isDebugMode()) {
            ToastHelper2.getInstance().showIfEnabledFor(msg, long_toast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        }
        // 终端LogCat日志
        AppEnv.getLogger().e("showDebugToast", msg);
    }
}

/*
 * Static logging helpers for web cells. The format variants build their text with
 * StringUtil.formatSafe and then delegate to the matching plain variant. Warn messages go to the
 * app logger under the given tag with "WebCellLogger/" prefixed, so tag "Load" is written as
 * "WebCellLogger/Load". Each method hands its call to a PatchRedirectCenter redirector under class
 * id 15539 when one is returned.
 */
package com.tencent.news.ui.listitem.type.h5cell;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

/**
 * WebCell 日志类
 */
public class H5CellLogger {

    /**
     * Debug级别日志入口，只检查调试模式，不输出内容
     */
    public static void logDebug(String tag, String info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15539, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, tag, info);
            return;
        }
        AppUtil.isDebugMode();
    }

    /**
     * Debug级别日志，仅在调试模式下格式化
     */
    public static void logDebugFormat(String tag, String format, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15539, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, tag, format, args);
            return;
        }
        // Returning early outside debug mode skips the formatSafe call entirely.
        if (!AppUtil.isDebugMode()) {
            return;
        }
        logDebug(tag, StringUtil.formatSafe(format, args));
    }

    /**
     * 打印Warn级别日志
     */
    public static void logWarn(String tag, String info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15539, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, tag, info);
            return;
        }
        AppEnv.getLogger().w("WebCellLogger/" + tag, info);
    }

    /**
     * 打印Warn级别日志
     */
    public static void logWarnFormat(String tag, String format, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15539, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, tag, format, args);
            return;
        }
        logWarn(tag, StringUtil.formatSafe(format, args));
    }

}

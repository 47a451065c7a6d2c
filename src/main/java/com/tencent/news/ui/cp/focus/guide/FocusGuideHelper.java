/*
 * Decides whether the follow guide is enabled and writes its log lines. Every method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it instead of
 * running the local logic. shouldShowGuide consults isDebugMode first, so debug mode can force the
 * guide on.
 */
package com.tencent.news.ui.cp.focus.guide;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.log.LogFacade;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppUtil;

/**
 * 关注引导入口
 */
public class FocusGuideHelper {

    /**
     * 打印关注引导日志
     */
    public static void log(String msgFmt, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5919, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) msgFmt, (Object) args);
        } else {
            // msgFmt goes through String.format, so a literal percent sign in a message must be
            // written as %%.
            LogFacade.info("FocusGuideHelperLog", String.format(msgFmt, args));
        }
    }

    /**
     * 是否开启展示关注引导
     * @return true： 开启  false ：不展示
     */
    public static boolean shouldShowGuide(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5919, (short) 2);
        if (redirector != null) {
            return (boolean)redirector.redirect((short) 2);
        }
        // Debug mode skips the remote switch entirely.
        if (isDebugMode()) {
            return true;
        }
        // Only the exact value 1 enables the guide; 0 or any other value disables it.
        return RemoteConfigHelper.getInstance().getRemoteConfig().showAddSubChannelGuide == 1;
    }

    /**
     * 是否是调试模式（默认关闭）
     * @return ture 开启，false 关闭
     */
    public static boolean isDebugMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5919, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6);
        }
        // Both conditions must hold: a debuggable build and sp_key_focus_guide_debug stored as
        // true.
        return AppUtil.isDebuggable() && PrefsHelper.getBooleanByKey("sp_key_focus_guide_debug", false);
    }
}

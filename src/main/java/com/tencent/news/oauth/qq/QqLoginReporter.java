/*
 * Builds and sends QQ login telemetry through a PropertyReporter. The no-argument entry points
 * collect properties from UserInfoManager, QQUserInfoCache and MainAccountHelper, obtain a
 * reporter through Services.callMayNull, and hand both to a two-argument method that fires one
 * named event. Every method first checks PatchRedirectCenter and, when a redirector is registered
 * for its slot, delegates the whole call to it and skips the built-in body.
 */
package com.tencent.news.oauth.qq;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.MainAccountHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.api.PropertyReporter;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

public class QqLoginReporter {
    /**
     * Sends the login-status properties under the force-wtlogin event name via reportWithProps;
     * reportLoginStatus is its caller here.
     */
    public static void reportForceWtLogin(PropertiesSafeWrapper properties, PropertyReporter reporter) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34612, (short) 11);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 11, properties, reporter);
        } else {
            reporter.reportWithProps("boss_qq_do_login_by_force_wtlogin", properties);
        }
    }
    
    /**
     * Sends the result code and message that reportLoginResult collected.
     */
    public static void reportCheckLoginCode(PropertiesSafeWrapper properties, PropertyReporter reporter) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34612, (short) 10);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 10, properties, reporter);
        } else {
            reporter.reportWithProps("qq_connect_check_login_code", properties);
        }
    }
    
    /**
     * Unlike the property reports above, the two error reports go through reportExposure, and
     * their callers pass an empty property set.
     */
    public static void reportConnectExpiredError(PropertiesSafeWrapper properties, PropertyReporter reporter) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34612, (short) 14);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 14, properties, reporter);
        } else {
            reporter.reportExposure("boss_qq_connect_expired_error", properties);
        }
    }
    
    public static void reportAuthWhenKickError(PropertiesSafeWrapper properties, PropertyReporter reporter) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34612, (short) 15);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 15, properties, reporter);
        } else {
            reporter.reportExposure("boss_qq_login_auth_when_need_kick_error", properties);
        }
    }
    
    /**
     * 登录状态属性上报
     */
    public static void reportLoginStatus() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34612, (short) 8);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 8);
        } else {
            // Flags are encoded as the strings "1" or "0"; e.g. an expired QQ session with a valid
            // wtlogin gives qq_login_expired=1 and force_wt_login_expired=0.
            PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
            properties.put("qq_login_type", UserInfoManager.getDefaultLoginType());
            properties.put("qq_login_expired", QQUserInfoCache.getInstance().isQQExpired() ? "1" : "0");
            properties.put("force_wt_login_expired", QQUserInfoCache.getInstance().isWtLoginExpired() ? "1" : "0");
            // The lambda captures the finished properties, so they are built before a reporter is
            // looked up and are sent only from inside callMayNull.
            Services.callMayNull(PropertyReporter.class, reporter -> QqLoginReporter.reportForceWtLogin(properties, reporter));
        }
    }
    
    /**
     * 登录结果上报
     */
    public static void reportLoginResult(int code, String msg) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34612, (short) 9);
        if (patchRedirector != null) {
            // The redirector receives the arguments boxed in an Object array, with code as an
            // Integer.
            patchRedirector.redirect((short) 9, new Object[]{code, msg});
        } else {
            PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
            // Concatenation turns the int into its decimal text, e.g. -1 becomes "-1"; msg is
            // passed on unchanged.
            properties.put("ret_code", code + "");
            properties.put("ret_msg", msg);
            Services.callMayNull(PropertyReporter.class, reporter -> QqLoginReporter.reportCheckLoginCode(properties, reporter));
        }
    }
    
    /**
     * 上报连接过期错误
     */
    public static void reportConnectExpired() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34612, (short) 5);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 5);
        } else {
            // No properties are collected; the event name alone carries the information.
            final PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
            Services.callMayNull(PropertyReporter.class, reporter -> QqLoginReporter.reportConnectExpiredError(properties, reporter));
        }
    }
    
    /**
     * 上报需要踢下线时的授权错误
     */
    public static void reportAuthWhenKick() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34612, (short) 4);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 4);
        } else {
            // Same empty-property pattern as reportConnectExpired, but under the kick-time auth
            // error event.
            final PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
            Services.callMayNull(PropertyReporter.class, reporter -> QqLoginReporter.reportAuthWhenKickError(properties, reporter));
        }
    }
    
    public static void reportLoginStatusIfNeeded() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34612, (short) 6);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 6);
        } else {
            // Reports only while MainAccountHelper says the QQ login is valid; otherwise the call
            // does nothing.
            if (MainAccountHelper.isQqLoginValid()) {
                final PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
                properties.put("qq_login_type", UserInfoManager.getDefaultLoginType());
                properties.put("qq_login_expired", MainAccountHelper.isQqMainAccountReady() ? "1" : "0");
                properties.put("force_wt_login_expired", QQUserInfoCache.getInstance().isWtLoginExpired() ? "1" : "0");
                // Unlike reportLoginStatus, this path sends under the login-type event via
                // reportLoginType.
                Services.callMayNull(PropertyReporter.class, reporter -> QqLoginReporter.reportLoginType(properties, reporter));
            }
        }
    }
    
    /**
     * Fires boss_qq_login_type_report with the given properties; reporter is dereferenced
     * directly, so a null one throws NullPointerException.
     */
    public static void reportLoginType(final PropertiesSafeWrapper properties, PropertyReporter reporter) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34612, (short) 13);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 13, properties, reporter);
        } else {
            reporter.reportWithProps("boss_qq_login_type_report", properties);
        }
    }
}

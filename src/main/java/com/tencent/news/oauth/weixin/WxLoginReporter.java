/*
 * Sends analytics events for the WeChat login flow. The entry points that take no reporter look up
 * a PropertyReporter or ReportEventFactory service through Services.callMayNull. They then pass it
 * to a matching public method that takes the reporter as an argument and performs the send. Every
 * method first asks PatchRedirectCenter for a redirector; when one is returned, it passes the
 * arguments there and skips its own body.
 */
package com.tencent.news.oauth.weixin;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.MainAccountHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.api.PropertyReporter;
import com.tencent.news.report.api.ReportEventFactory;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.text.StringUtil;

public class WxLoginReporter {
    /**
     * 上报：微信Token过期时重新拉起授权
     */
    public static void reportAuthWhenTokenExpired(PropertyReporter reporter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34636, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, reporter);
            return;
        }
        // Sent as an exposure event with no extra properties.
        reporter.reportExposure("boss_weixin_login_auth_when_token_expired", null);
    }

    /**
     * Sends the fixed other-token-error exposure event through the given reporter;
     * reportAuthWhenOtherTokenErrorAll routes here.
     */
    public static void reportAuthWhenOtherTokenError(PropertyReporter reporter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34636, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, reporter);
            return;
        }
        reporter.reportExposure("boss_weixin_login_auth_when_other_token_error", null);
    }

    /**
     * Generic form that sends any event name as an exposure with no properties; reportEventName
     * routes here.
     */
    public static void reportEventToService(String eventName, PropertyReporter reporter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34636, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, eventName, reporter);
            return;
        }
        reporter.reportExposure(eventName, null);
    }

    /**
     * Sends the prepared properties under the login-status-lost event name;
     * reportLoginStatusLostFromServer builds those properties.
     */
    public static void reportLoginStatusLostInfo(PropertiesSafeWrapper property, PropertyReporter reporter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34636, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, property, reporter);
            return;
        }
        reporter.reportWithProps("boss_report_login_status_lost_from_server", property);
    }

    public static void reportEventWithReporter(String nowFrom, String eventName, ReportEventFactory reporter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34636, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, nowFrom, eventName, reporter);
            return;
        }
        // nowFrom arrives as a string and is converted with StringUtil.parseIntOrZero before being
        // passed to sendEvent, together with the event name and null extra data.
        reporter.create(6).sendEvent(StringUtil.parseIntOrZero(nowFrom), eventName, null);
    }

    /**
     * 上报：微信Token其他错误时重新拉起授权
     */
    public static void reportAuthWhenOtherTokenErrorAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34636, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            return;
        }
        // The lambda receives the looked-up service; reportAuthWhenOtherTokenError performs the
        // actual send.
        Services.callMayNull(PropertyReporter.class, reporter -> {
            WxLoginReporter.reportAuthWhenOtherTokenError(reporter);
        });
    }

    /**
     * Token-expired counterpart of reportAuthWhenOtherTokenErrorAll, which sends through
     * reportAuthWhenTokenExpired.
     */
    public static void reportAuthWhenTokenExpiredAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34636, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        Services.callMayNull(PropertyReporter.class, reporter -> {
            WxLoginReporter.reportAuthWhenTokenExpired(reporter);
        });
    }

    /**
     * 检測到含有登录态的cookie， 但是从server返回非登录状态的数据
     */
    public static void reportLoginStatusLost(int from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34636, (short) 5);
        if (redirector != null) {
            // The int argument is boxed into an Object[] before it is handed to the redirector.
            redirector.redirect((short) 5, new Object[]{Integer.valueOf(from)});
            return;
        }
        // Delegates with a fixed ret of "-999" and an empty message, so callers without a server
        // response produce the same event as the server path.
        reportLoginStatusLostFromServer(from, "-999", "");
    }

    /**
     * 检測到含有登录态的cookie， 但是从server返回非登录状态的数据
     */
    public static void reportLoginStatusLostFromServer(int from, String ret, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34636, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{Integer.valueOf(from), ret, msg});
            return;
        }
        // Properties carry the caller's from, ret and msg, plus the login type read from
        // MainAccountHelper at call time.
        PropertiesSafeWrapper wrapper = new PropertiesSafeWrapper();
        wrapper.put("from", from);
        wrapper.put("ret", ret);
        wrapper.put("msg", msg);
        int login_type = MainAccountHelper.getLoginType();
        wrapper.put("login_type", login_type);
        // The same four values are logged before sending. For example, from=3, ret="1" and msg="x"
        // log "reportLoginStatusLostFromServer from:3 login_type:<type> ret:1 msg:x".
        LogUtils.i("LoginServer", "reportLoginStatusLostFromServer from:" + from + " login_type:" + login_type + " ret:" + ret + " msg:" + msg);
        // The lambda captures wrapper and passes it unchanged to reportLoginStatusLostInfo.
        Services.callMayNull(PropertyReporter.class, reporter -> {
            WxLoginReporter.reportLoginStatusLostInfo(wrapper, reporter);
        });
    }

    /**
     * Sends an arbitrary event name through reportEventToService, using the looked-up
     * PropertyReporter.
     */
    public static void reportEventName(String eventName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34636, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, eventName);
            return;
        }
        Services.callMayNull(PropertyReporter.class, reporter -> {
            WxLoginReporter.reportEventToService(eventName, reporter);
        });
    }

    /**
     * Unlike the other wrappers, looks up ReportEventFactory rather than PropertyReporter, and
     * sends through reportEventWithReporter with the numeric form of nowFrom.
     */
    public static void reportKeyValue(String nowFrom, String eventName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34636, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, nowFrom, eventName);
            return;
        }
        Services.callMayNull(ReportEventFactory.class, reporter -> {
            WxLoginReporter.reportEventWithReporter(nowFrom, eventName, reporter);
        });
    }
}

/*
 * Static helpers that read login options from an Intent's extras and decide which login channels
 * may be offered. They also set the caller Activity's result after a login and broadcast refresh
 * actions. getLoginFrom, getLoginSupportType and isForbidLoginState fall back to 0 or false when
 * the intent is null or lacks the key. The int support type is treated as a bit mask that the
 * has*Flag checks and the allow checks test. Every method first consults PatchRedirectCenter for
 * its own slot, and returns the redirector's result when one is registered.
 */
package com.tencent.news.login.module.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.common.BaseUserInfoHolder;
import com.tencent.news.oauth.oem.OemAccountFacade;
import com.tencent.news.oauth.oem.OemDetector;
import com.tencent.news.oauth.oem.OemLoginHelper;
import com.tencent.news.oauth.phone.PhoneLoginHelper;
import com.tencent.news.oauth.qq.QQUserInfoImpl;
import com.tencent.news.oauth.weixin.WeixinManager;
import com.tencent.news.oauth.weixin.LoginPermission;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.integral.task.behavior.IntegralTaskBehavior;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.platform.DeviceBrandUtil;

import java.io.Serializable;

public class LoginUtils {

    public static boolean isLoginAllowedByIntent(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, intent);
        }
        // The support-type bits from the intent are passed as the loginState argument, so they
        // feed the flag tests in checkLoginAllowed.
        return isLoginAllowed(getLoginFrom(intent), isForbidLoginState(intent), getLoginSupportType(intent));
    }

    public static boolean isQqLoginAllowed(int loginFrom, int loginSupportType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, new Object[]{Integer.valueOf(loginFrom), Integer.valueOf(loginSupportType)});
        }
        // Qq login is refused in two cases: loginFrom 38 with neither the QqOnly bit (4096) nor
        // the Main bit (1) set, or any type with the Oem bit (65536). For example, loginFrom 38
        // with type 0 gives false, loginFrom 38 with type 1 gives true, and loginFrom 5 with type
        // 65536 gives false.
        if ((38 == loginFrom && !hasQqOnlyFlag(loginSupportType) && !hasMainFlag(loginSupportType)) || hasOemFlag(loginSupportType)) {
            return false;
        }
        return true;
    }

    public static boolean isQqLoginIntentAllowed(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, intent);
        }
        return isQqLoginAllowed(getLoginFrom(intent), getLoginSupportType(intent));
    }

    public static boolean isLoginAllowed(int loginFrom, boolean isForbidLoginState, int loginState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8,
                    new Object[]{Integer.valueOf(loginFrom), Boolean.valueOf(isForbidLoginState), Integer.valueOf(loginState)});
        }
        // This entry point always applies the audit check by passing checkAudit as true.
        return checkLoginAllowed(loginFrom, isForbidLoginState, loginState, true);
    }

    public static boolean checkLoginAllowed(int loginFrom, boolean isForbidLoginState, int loginState, boolean checkAudit) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9,
                    new Object[]{Integer.valueOf(loginFrom), Boolean.valueOf(isForbidLoginState), Integer.valueOf(loginState), Boolean.valueOf(checkAudit)});
        }
        boolean isLoginAllowed = LoginPermission.isLoginAllowedWithCheck(loginFrom, isForbidLoginState, checkAudit);
        // A type of 0 keeps the LoginPermission answer. Any nonzero type discards it: the result
        // is false without the Phone (16) or Oem (65536) bit; with either bit, it depends only on
        // checkAudit and Wx auth support; and the QqOnly bit (4096) then forces false. For
        // example, type 16 with checkAudit false gives true, type 4112 gives false, and type 1
        // gives false.
        if (loginState != 0) {
            if (!hasPhoneFlag(loginState) && !hasOemFlag(loginState)) {
                isLoginAllowed = false;
            } else {
                isLoginAllowed = !checkAudit || WeixinManager.getInstance().supportsWxAuth();
            }
            isLoginAllowed = isLoginAllowed && !hasQqOnlyFlag(loginState);
        }
        // When a remote config exists, bit 2 of getOpenSso must also be set: openSso 3 keeps the
        // result and openSso 1 forces false. With no config, this gate is skipped.
        if (RemoteConfigHelper.getInstance().getRemoteConfig() != null) {
            isLoginAllowed = isLoginAllowed && (RemoteConfigHelper.getInstance().getRemoteConfig().getOpenSso() & 2) == 2;
        }
        return isLoginAllowed;
    }

    public static boolean hasMainFlag(int loginState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, new Object[]{Integer.valueOf(loginState)});
        }
        // Tests bit 1 of the mask. The sibling checks test bits 65536, 16 and 4096 the same way,
        // so a mask can carry several of them at once.
        return 1 == (loginState & 1);
    }

    public static boolean hasOemFlag(int loginState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, new Object[]{Integer.valueOf(loginState)});
        }
        return 65536 == (loginState & 65536);
    }

    public static boolean hasPhoneFlag(int loginState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, new Object[]{Integer.valueOf(loginState)});
        }
        return 16 == (loginState & 16);
    }

    public static int getLoginSupportType(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, intent);
        }
        // A missing intent or extra gives 0. checkLoginAllowed treats 0 as no channel restriction,
        // and isOemLoginSupported treats it as deferring to the account check.
        if (intent == null || !intent.hasExtra("login_support_type")) {
            return 0;
        }
        return intent.getIntExtra("login_support_type", 0);
    }

    public static void finishQqLogin(Intent intent, Activity activity, int backKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, intent, activity, backKey);
            return;
        }
        // The refresh broadcasts are sent before the result is built. The result carries the
        // cached Qq user info and the back key to the calling Activity.
        notifyFocusRefresh(activity);
        QQUserInfoImpl qQUserInfo = QQUserInfoCache.getInstance().getQQUserInfo();
        Intent intent2 = new Intent();
        intent2.putExtra("login_success_back_user_key", qQUserInfo);
        intent2.putExtra("com.tencent.news.login_back", backKey);
        // Here return_params is copied as a Bundle, whereas the Wx and generic finish routines
        // copy it as a Serializable. The intent must be non-null because it is dereferenced.
        Bundle bundleExtra = intent.getBundleExtra("return_params");
        if (bundleExtra != null) {
            intent2.putExtra("return_params", bundleExtra);
        }
        // -1 is Activity.RESULT_OK. The result is only set, and finishing the activity is left to
        // the caller.
        activity.setResult(-1, intent2);
        // The integral task hook runs only when the router returns an instance; a null lookup is
        // skipped.
        IntegralTaskBehavior integralTaskBehavior = Services.get(IntegralTaskBehavior.class);
        if (integralTaskBehavior != null) {
            integralTaskBehavior.execute();
        }
    }

    public static void finishWeixinLogin(Intent intent, Activity activity, int backKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, intent, activity, backKey);
            return;
        }
        // Unlike the Qq path, no refresh broadcast is sent, and success is marked by a fixed
        // string extra instead of user info.
        Intent intent2 = new Intent();
        intent2.putExtra("login_success_back_weixin_key", "weixinsuccess");
        intent2.putExtra("com.tencent.news.login_back", backKey);
        Serializable serializableExtra = intent.getSerializableExtra("return_params");
        if (serializableExtra != null) {
            intent2.putExtra("return_params", serializableExtra);
        }
        activity.setResult(-1, intent2);
        LogUtil.warn("login", "wx login success");
        IntegralTaskBehavior integralTaskBehavior = Services.get(IntegralTaskBehavior.class);
        if (integralTaskBehavior != null) {
            integralTaskBehavior.execute();
        }
    }

    /**
     * Always reports RESULT_OK; resultCode travels only inside the login_back extra.
     */
    public static void finishLoginResult(Intent backIntent, Activity activity, int resultCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, backIntent, activity, resultCode);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("com.tencent.news.login_back", resultCode);
        Serializable serializableExtra = backIntent.getSerializableExtra("return_params");
        if (serializableExtra != null) {
            intent.putExtra("return_params", serializableExtra);
        }
        activity.setResult(-1, intent);
    }

    public static int getLoginFrom(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, intent);
        }
        if (intent == null || !intent.hasExtra("com.tencent.news.login_from")) {
            return 0;
        }
        return intent.getIntExtra("com.tencent.news.login_from", 0);
    }

    public static boolean isOemLoginRequested(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, intent);
        }
        // The support type is passed as loginState. Plus builds are refused here and again inside
        // isOemLoginSupported.
        if (!isOemLoginSupported(getLoginSupportType(intent), getLoginFrom(intent)) || AppEnv.isPlusVersion()) {
            return false;
        }
        return true;
    }

    public static boolean isOemLoginSupported(int loginState, int loginFrom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 17);
        boolean supported = false;
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, new Object[]{Integer.valueOf(loginState), Integer.valueOf(loginFrom)});
        }
        // Devices that fail OemDetector.isHuaweiDevice, or that match DeviceBrandUtil.isHonor, get
        // false before any account is consulted.
        if (!OemDetector.isHuaweiDevice() || DeviceBrandUtil.isHonor()) {
            return false;
        }
        BaseUserInfoHolder oemAccount = OemAccountFacade.getOemAccount(OemDetector.oemType);
        boolean canLogin = oemAccount != null ? oemAccount.checkUserState(loginFrom) : false;
        // For type 0, the OEM account's checkUserState for loginFrom decides, and it is false when
        // there is no account. A nonzero type needs bit 256 regardless of the account: type 256
        // gives true and type 16 gives false.
        if (loginState == 0) {
            supported = canLogin;
        } else if (256 == (loginState & 256)) {
            supported = true;
        }
        // Plus builds always yield false, whatever the checks above decided.
        return !AppEnv.isPlusVersion() & supported;
    }

    public static boolean isLogoutMainAccountBeforeLogin(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, intent);
        }
        // Only an explicit true extra makes this true; a null intent or missing key reads as
        // false.
        if (intent == null || !intent.getBooleanExtra("logout_main_account_before_login_in", false)) {
            return false;
        }
        return true;
    }

    public static boolean isForbidLoginState(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 3);
        boolean forbidState = false;
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, intent);
        }
        if (intent != null && intent.hasExtra("com.tencent.news.login_with_forbid_state")) {
            forbidState = intent.getBooleanExtra("com.tencent.news.login_with_forbid_state", false);
        }
        return forbidState;
    }

    public static boolean hasQqOnlyFlag(int loginState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, new Object[]{Integer.valueOf(loginState)});
        }
        return 4096 == (loginState & 4096);
    }

    public static boolean canLoginByIntent(Intent loginIntent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, loginIntent);
        }
        // Passes the support type as loginState and the login source as loginFrom, the same extras
        // the other intent checks read.
        return canLoginWithFlags(getLoginSupportType(loginIntent), getLoginFrom(loginIntent));
    }

    public static boolean canLoginWithFlags(int loginState, int loginFrom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, new Object[]{Integer.valueOf(loginState), Integer.valueOf(loginFrom)});
        }
        // Bit 1048576 in the type allows login outright; otherwise PhoneLoginHelper's user-state
        // check for loginFrom decides. Plus builds are always refused. For example, type 1048576
        // on a non-Plus build gives true.
        return (1048576 == (loginState & 1048576) || PhoneLoginHelper.INSTANCE.checkUserState(loginFrom)) && !AppEnv.isPlusVersion();
    }

    public static void notifyFocusRefresh(Context mContext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6406, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, mContext);
            return;
        }
        // Two broadcasts go out in order: a focus-tag refresh carrying isAdd 2, then a channel
        // refresh with no extras.
        Intent intent = new Intent("focus_tag_refresh_in_special");
        intent.putExtra("isAdd", 2);
        BroadcastUtil.sendBroadcastSafely(mContext, intent);
        BroadcastUtil.sendBroadcastSafely(mContext, new Intent("focus_channel_refresh"));
    }
}

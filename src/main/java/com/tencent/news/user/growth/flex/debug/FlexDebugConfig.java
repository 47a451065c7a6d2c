/*
 * Reads debug switches for the sign-in flow from the private "flex_sp" preferences. Each flag is
 * false when its key is unset, and each accessor may first be handed to a redirector under class
 * id 34294.
 */
package com.tencent.news.user.growth.flex.debug;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class FlexDebugConfig {

    public static SharedPreferences getFlexPreferences() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34294, (short) 2);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 2);
        }
        return AppUtil.getSharedPreferences("flex_sp", Context.MODE_PRIVATE);
    }

    /**
     * In FlexHelper, testing gates the updateSignPoints debug toast and testing2 gates the test
     * sign URL. FlexHelper pairs each flag with AppUtil.isDebugMode, because nothing here checks
     * the build type.
     */
    public static boolean isTesting() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34294, (short) 3);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 3);
        }
        return getFlexPreferences().getBoolean("testing", false);
    }

    public static boolean isTesting2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34294, (short) 4);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 4);
        }
        return getFlexPreferences().getBoolean("testing2", false);
    }
}

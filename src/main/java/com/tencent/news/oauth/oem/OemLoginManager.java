/*
 * Lazily selects the login helper for the detected OEM and starts login through it. Only type 4
 * yields a helper, the Huawei singleton, so for any other type login does nothing.
 */
package com.tencent.news.oauth.oem;

import android.app.Activity;

import com.tencent.news.oauth.common.BaseLoginHelper;
import com.tencent.news.oauth.oem.huawei.HuaweiLoginHelper;

/**
 * oem厂商账户管理类
 */
public class OemLoginManager {
    public static BaseLoginHelper oemAccount;


    public static BaseLoginHelper getOemAccount(int oemType) {
        // Locks OemAccountFacade.class, the same monitor the facade uses, so the two lazy
        // initialisations run one after the other.
        synchronized (OemAccountFacade.class) {
            if (oemAccount == null) {
                if (oemType == 4) {
                    oemAccount = HuaweiLoginHelper.getInstance();
                }
            }
        }
        return oemAccount;
    }

    public static void login(Activity activity) {
        getOemAccount(OemDetector.oemType);
        if (oemAccount == null) {
            return;
        }
        oemAccount.startLogin(activity, false);
    }
}

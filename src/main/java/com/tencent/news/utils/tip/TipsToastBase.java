package com.tencent.news.utils.tip;

import com.tencent.news.utils.remotevalue.RemoteValueConfig;

/**
 * Base of the toasts that show a custom tip view (CommonTipsToast).
 */
public class TipsToastBase {

    /**
     * Whether custom tip views may be shown as toasts (remote switch, on by default); when off,
     * newer systems get the plain text toast.
     */
    public static boolean isEnabled() {
        return RemoteValueConfig.getRemoteInt("enable_tips_toast", 1) == 1;
    }
}

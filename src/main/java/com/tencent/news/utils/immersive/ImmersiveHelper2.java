package com.tencent.news.utils.immersive;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.LogUtils3;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.status.ImmersiveBlackConfig;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

public class ImmersiveHelper2 {

    // 去掉型号字符串中的冒号、括号、空格和引号
    public static String normalizeModel(String model) {
        // When a redirector is registered for this method it supplies the whole result and the
        // code below is skipped; the same pattern guards every method in these files.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36938, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, (Object) model);
        } else if (model != null) {
            // The pattern can match zero characters, which is harmless for replaceAll; "{a:[b]}"
            // becomes "ab". A null model yields "" rather than throwing.
            return model.replaceAll("[:{} \\[\\]\"']*", "");
        } else {
            return "";
        }
    }

    /**
     * @return 是否是状态栏透明黑名单机型
     */
    public static boolean isInImmersiveBlackList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36938, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2)).booleanValue();
        } else {
            // A device matches only when both manufacturer and normalized model agree, compared
            // case-insensitively; entries with an empty manufacturer or model never match.
            List<ImmersiveBlackDeviceInfo> blackDeviceInfoList = ImmersiveBlackConfig.getDeviceList();
            boolean isInImmersiveBlackList = false;
            try {
                for (ImmersiveBlackDeviceInfo blackDeviceInfo : blackDeviceInfoList) {
                    boolean sameManufacturer = false;
                    boolean sameModel = false;
                    if (!StringUtil.isEmpty(blackDeviceInfo.manufacturer) && blackDeviceInfo.manufacturer.equalsIgnoreCase(DeviceBrandUtil.getManufacturer())) {
                        sameManufacturer = true;
                    }
                    // Only the configured model is normalized; the device id from DeviceBrandUtil
                    // is compared as returned.
                    if (sameManufacturer && !StringUtil.isEmpty(blackDeviceInfo.model) && normalizeModel(blackDeviceInfo.model).equalsIgnoreCase(DeviceBrandUtil.getDeviceId())) {
                        sameModel = true;
                    }
                    // Recomputed for every entry, so the result reflects the first match, and the
                    // loop stops there; with an empty list the answer is false.
                    isInImmersiveBlackList = sameManufacturer && sameModel;
                    if (isInImmersiveBlackList) {
                        break;
                    }
                }
            } catch (ClassCastException e) {
                LogUtils3.logError("isInImmersiveBlackList", "ClassCastException", e);
            }
            return isInImmersiveBlackList;
        }
    }

    /**
     * True only for a context that is an ImmersiveHost with immersion enabled, title-bar immersion
     * supported and full-screen mode on; any other context gives false.
     */
    public static boolean isFullScreenImmersive(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36938, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4, (Object) context)).booleanValue();
        } else if (!(context instanceof ImmersiveHelper.ImmersiveHost)) {
            return false;
        } else {
            ImmersiveHelper.ImmersiveHost host = (ImmersiveHelper.ImmersiveHost) context;
            return host.isImmersiveEnabled() && host.isSupportTitleBarImmersive() && host.isFullScreenMode();
        }
    }
}

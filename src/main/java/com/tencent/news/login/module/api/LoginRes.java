package com.tencent.news.login.module.api;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

public class LoginRes {
    public static final int titleTextRes;
    public static final int subtitleTextRes;


    static {
        // When a patch is installed it takes over this initializer, and both fields fall back to 0
        // instead of pixel sizes.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32174, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // 补丁接管时保持默认值
            titleTextRes = 0;
            subtitleTextRes = 0;
        } else {
            // Despite the names, these hold dimension pixel sizes resolved once at class load, not
            // resource ids.
            titleTextRes = DimenUtils.getDimenPixelSize(ResourceIds.titleDimen);

            subtitleTextRes = DimenUtils.getDimenPixelSize(ResourceIds.subtitleDimen);
        }
    }
}

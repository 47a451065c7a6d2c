/*
 * Holds pixel sizes for login UI, resolved once when the class initializes. The tip width and
 * arrow offset come straight from dimension resources, and the title and subtitle sizes are set in
 * the static block.
 */
package com.tencent.news.login.module.api;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.R;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

public class LoginRes {
    /**
     * Despite the name, this holds a dimension pixel size, or 0 when a patch takes over.
     */
    public static final int titleTextRes;
    public static final int subtitleTextRes;
    /** Width of the login-expired tip and its arrow's distance from the tip's left edge (px). */
    public static final int tipsWidth = DimenUtils.getDimenPixelSize(R.dimen.login_expired_tips_width);
    public static final int arrowOffset = DimenUtils.getDimenPixelSize(R.dimen.login_expired_tips_arrow_offset);


    static {
        // If a patch redirector is registered, it runs and both values stay 0; otherwise both are
        // read as dimension pixel sizes. Because the fields are final, each branch must assign
        // both of them.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32174, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // 补丁接管时保持默认值
            titleTextRes = 0;
            subtitleTextRes = 0;
        } else {
            titleTextRes = DimenUtils.getDimenPixelSize(ResourceIds.titleDimen);

            subtitleTextRes = DimenUtils.getDimenPixelSize(ResourceIds.subtitleDimen);
        }
    }
}

/*
 * Holds one deprecated helper that switches an AsyncImageView between circular and original-shape
 * display by passing the flag to the AvatarBorders singleton.
 */
package com.tencent.news.topic.topic.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.portrait.api.util.AvatarBorders;

public class TopicAvatarUtils {
    /**
     * 修改为圆形或者原图展示的工具方法
     */
    @Deprecated
    public static void setAvatarCircle(final AsyncImageView icon, boolean shouldCircle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31550, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, icon, shouldCircle);
            return;
        }
        // The remaining arguments are fixed at 0, -1 and false for every caller.
        AvatarBorders.getInstance().apply(icon, shouldCircle, 0, -1, false);
    }

}

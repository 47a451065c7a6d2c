/*
 * Static queries and a setter on a VideoTabPlayer, each routed to a redirector looked up under its
 * own index. With no redirector, the queries give fixed answers: isPaused and isFullscreen give
 * false, getPlayPosition gives -1, and setFullscreen does nothing.
 */
package com.tencent.news.kkvideo.videotab;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class VideoTabPlayerUtils {
    /**
     * VideoTabPlayer's default isVideoFinishedLayoutShowing answers with this result.
     */
    public static boolean isPaused(VideoTabPlayer videoTabPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30392, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, videoTabPlayer);
        }
        return false;
    }

    public static void setFullscreen(VideoTabPlayer videoTabPlayer, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30392, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, videoTabPlayer, z);
        }
    }

    /**
     * VideoTabPlayer's default videoHeight returns this value, so it reads -1 whenever no
     * redirector is returned.
     */
    public static int getPlayPosition(VideoTabPlayer videoTabPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30392, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, videoTabPlayer);
        }
        return -1;
    }

    public static boolean isFullscreen(VideoTabPlayer videoTabPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30392, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, videoTabPlayer);
        }
        return false;
    }
}

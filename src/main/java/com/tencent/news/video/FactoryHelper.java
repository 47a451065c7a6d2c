/*
 * Holds the detach body used by SingleFactory; with no patch redirector returned the call does
 * nothing, so that factory clears no state on detach.
 */
package com.tencent.news.video;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.video.api.VideoPlayerApi;

public final class FactoryHelper {
    /**
     * detach的默认实现，仅在有补丁时执行
     *
     * @param player  播放实例
     */
    public static void detach(VideoPlayerFactory.PlayerFactory factory, VideoPlayerApi player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17431, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, factory, player);
        }
    }
}

/*
 * Tracks short video playback in two unrelated ways. One is a static flag written by setPlaying
 * and read by isPlaying8. The other is a live query of the main activity's video player container
 * in isShortVideoPlaying. The flag is shared across the process, and the live check neither reads
 * nor updates it.
 */
package com.tencent.news.ui.listitem;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.log.LogFacade;
import com.tencent.news.ui.VideoPlayerHost;

/**
 * 记录并判断短视频的播放状态
 */
public class ShortVideoPlayState {

    /**
     * Public and static, so a direct write anywhere is seen by isPlaying8 just like a call to
     * setPlaying.
     */
    public static boolean playing;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15353, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            // Starts false; with a redirector present the field keeps Java's default, which is
            // also false.
            playing = false;
        }
    }

    public static void setPlaying(boolean isPlaying) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15353, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, isPlaying);
            return;
        }
        playing = isPlaying;
    }

    public static boolean isPlaying8() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15353, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2)).booleanValue();
        }
        return playing;
    }

    public static boolean isShortVideoPlaying(Context context) {
        boolean isPlaying = false;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15353, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4, (Object) context)).booleanValue();
        }
        // Only a context that is a MainActivityHost can report playing; any other context, and a
        // null home manager, give false.
        if ((context instanceof MainActivityHost)) {
            VideoPlayerHost mainHomeMgr = ((MainActivityHost) context).getMainHomeMgr();
            if (mainHomeMgr != null) {
                isPlaying = mainHomeMgr.getVideoPlayerViewContainer().isPlaying();
            } else {
                isPlaying = false;
            }
        }
        // Logs the result on every call under the tag "BoutiqueRowUtils".
        LogFacade.warnMessage("BoutiqueRowUtils", "isShortVideoPlaying is playing: " + isPlaying);
        return isPlaying;
    }
}

/*
 * Static playback actions on a VideoStatusListener, each routed to a redirector that
 * PatchRedirectCenter returns for its own index. Each method passes its arguments to that
 * redirector. When no redirector is returned, the call comes back without acting on the listener
 * and without any result, so callers can't tell whether anything happened.
 */
package com.tencent.news.kkvideo.videotab;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class VideoTabPlaybackUtils {
    public static void startPlayback(VideoStatusListener videoStatusListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30394, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, videoStatusListener);
        }
    }

    public static void stopPlayback(VideoStatusListener videoStatusListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30394, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, videoStatusListener);
        }
    }

    public static void releasePlayer(VideoStatusListener videoStatusListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30394, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, videoStatusListener);
        }
    }

    public static void pausePlayback(VideoStatusListener videoStatusListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30394, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, videoStatusListener);
        }
    }

    /**
     * The two ints and the string are packed with the listener into an Object array, with the ints
     * boxed, while the shorter methods pass their arguments directly.
     */
    public static void reportEvent(VideoStatusListener videoStatusListener, int i, int i2, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30394, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{videoStatusListener, Integer.valueOf(i), Integer.valueOf(i2), str});
        }
    }

    /**
     * Index 7 belongs to seekTo and index 6 to setMuted, so the indexes do not follow the order of
     * the methods here; a new method needs an index no other method in this class uses.
     */
    public static void seekTo(VideoStatusListener videoStatusListener, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30394, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, videoStatusListener, i);
        }
    }

    public static void setMuted(VideoStatusListener videoStatusListener, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30394, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, videoStatusListener, z);
        }
    }
}

/*
 * Static helpers that push play time and progress to a single PlayProgressListener. Each forwards
 * its arguments to a redirector registered under id 35390 with its own index, boxing the longs
 * into an Object array for the two-value call. Without a redirector, nothing happens.
 */
package com.tencent.news.video.videoprogress;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class VideoProgressNotifier {

    /**
     * 时间进度通知
     */
    public static void notifyPlayTime(PlayProgressListener listener, long duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35390, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, listener, duration);
        }
    }

    /**
     * 时长进度通知
     */
    public static void notifyProgress(PlayProgressListener listener, long duration, long position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35390, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{listener, Long.valueOf(duration), Long.valueOf(position)});
        }
    }
}

/*
 * Routes audio items to the preload task: dispatchTask preloads an item and dispatchTaskAt
 * preloads it at a given position. Both pass their arguments straight to AudioPreloadTask unless a
 * PatchRedirectCenter redirector takes the call.
 */
package com.tencent.news.audio.player.nativeplayer.proxy.task;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.protocol.AudioPlayable;
import com.tencent.news.audioplay.player.nativeplayer.proxy.task.AudioPreloadTask;

public class NativeProxyTask {

    public static void dispatchTask(AudioPlayable audioPlayable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30306, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, audioPlayable);
            return;
        }
        AudioPreloadTask.preload(audioPlayable);
    }

    public static void dispatchTaskAt(AudioPlayable audioPlayable, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30306, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, audioPlayable, position);
            return;
        }
        // The position is passed through unchecked; its meaning and range are set by
        // AudioPreloadTask.preloadAt.
        AudioPreloadTask.preloadAt(audioPlayable, position);
    }
}

/*
 * Static helpers that apply one UI setting to a VideoUiCallback. Each hands the callback and its
 * arguments to a redirector under class id 15948 at its own index, and does nothing when none is
 * registered. VideoUiListener calls them with itself as the callback.
 */
package com.tencent.news.widget.nb.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior;

public final class VideoUiUtils {
    public static void applyDelayHideTitle(VideoUiCallback callback, boolean flag, long delayTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15948, (short) 1);
        if (redirector != null) {
            // The boolean and the long are boxed into an array after the callback, in the order
            // callback, flag, delay.
            redirector.redirect((short) 1, new Object[]{callback, Boolean.valueOf(flag), Long.valueOf(delayTime)});
        }
    }

    public static void applyTitleBehavior(VideoUiCallback callback, TitleTextBehavior behavior) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15948, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, callback, behavior);
        }
    }

    public static void applyShowPlayingTip(VideoUiCallback callback, boolean isShow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15948, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, callback, isShow);
        }
    }

    public static void applyMask(VideoUiCallback callback, int resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15948, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, callback, resId);
        }
    }
}

/*
 * Turns a show/hide flag into a VIDEO_UI_VIEW_STATE event carrying the flag in arg3 and hands it
 * to the given LayerHost; a null host makes the call do nothing.
 */
package com.tencent.news.video.ui.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.video.layer.LayerHost;

public class VideoUiEventPoster {

    public static void post(LayerHost host, boolean show) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30545, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, host, show);
            return;
        }
        if (host == null) {
            return;
        }
        host.postEvent(VideoUiEvent.obtain(VideoUiEventDef.VIDEO_UI_VIEW_STATE).setArg3(show));
    }
}

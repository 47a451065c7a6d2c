/*
 * Static video-playback hooks: onVideoPlayStart and onVideoPlayStop do nothing unless a redirector
 * is registered. On its local path, dispatchUserGrowth looks up an H5DialogLauncher service and
 * has it dismiss its dialog.
 */
package com.tencent.news.ui;

import android.app.Activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.usergrowth.api.interfaces.H5DialogLauncher;
import com.tencent.news.video.playlogic.PlayLogicHost;

public final class VideoPlaybackUtils {
    public static void dispatchUserGrowth(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15271, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{Integer.valueOf(i)});
        } else {
            // The lookup goes through Services.callMayNull, which receives handleUserGrowth as the
            // callback for the launcher it finds.
            Services.callMayNull(H5DialogLauncher.class, launcher -> handleUserGrowth(launcher));
        }
    }

    public static void handleUserGrowth(H5DialogLauncher h5DialogLauncher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15271, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, h5DialogLauncher);
        } else {
            // The dialog is dismissed against whichever activity ActivityMonitor reports as
            // current, not one passed in by the caller.
            h5DialogLauncher.dismissDialog(ActivityMonitor.getCurrentActivity());
        }
    }

    public static void onVideoPlayStart(Activity activity, Item item, PlayLogicHost playLogicHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15271, (short) 2);
        if (redirector != null) {
            // The activity, item and host reach only the redirector; without one, starting
            // playback does no work here.
            redirector.redirect((short) 2, activity, item, playLogicHost);
        }
    }

    public static void onVideoPlayStop(PlayLogicHost playLogicHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15271, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, playLogicHost);
        }
    }
}

/*
 * Reruns storage setup on each broadcast it receives: cleanup for a version change, path
 * initialisation, and a fresh free-space check whose result is stored in the shared static
 * StoragePathUtil.storageFlag. isStorageAvailable reads that flag, so its answer reflects
 * whichever code last assigned it, such as the most recent broadcast. For actions other than the
 * four media mount and removal actions, hasExternalStorage is also called after the flag has been
 * updated.
 */
package com.tencent.news.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.cleanup.utils.CleanUtil;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.platform.StoragePathUtil;

public class ExternalStorageReceiver extends BroadcastReceiver {
    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15127, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        }
    }

    public ExternalStorageReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15127, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Reads the stored flag without measuring again, so the result is only as current as the last
     * assignment.
     */
    public static boolean isStorageAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15127, (short) 3);
        return redirector != null ? (Boolean) redirector.redirect((short) 3) : StoragePathUtil.storageFlag;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15127, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, intent);
            return;
        }
        // These three steps run for every action, including the media actions that skip the call
        // below.
        CleanUtil.cleanOnVersionChange();
        StoragePaths.initPaths();
        // The flag is true when hasEnoughSpace() reports true.
        StoragePathUtil.storageFlag = StoragePathUtil.hasEnoughSpace();
        // A MEDIA_MOUNTED, MEDIA_REMOVED, MEDIA_UNMOUNTED or MEDIA_BAD_REMOVAL broadcast skips
        // this call; any other action reaches hasExternalStorage.
        if (!intent.getAction().equals("android.intent.action.MEDIA_MOUNTED") && !intent.getAction().equals("android.intent.action.MEDIA_REMOVED") && !intent.getAction().equals("android.intent.action.MEDIA_UNMOUNTED") && !intent.getAction().equals("android.intent.action.MEDIA_BAD_REMOVAL")) {
            StoragePathUtil.hasExternalStorage();
        }
    }
}

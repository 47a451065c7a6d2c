/*
 * Shows a deferred medal-progress dialog once the medal list request has found a qualifying entry.
 * MedalListCallback builds it and posts it with a delay. When it runs, it takes the day and night
 * image URLs from the "android_day" and "android_night" keys, the tips and link, and the first
 * sub-medal's description. It shows a MedalNotifyDialog in the callback's context, tagged with the
 * callback's channel. It then sets the sofa-progress flag in MedalSpHelper, which stops
 * MedalGainedDialog.tryShowUnlockDialog from requesting again.
 */
package com.tencent.news.ui.medal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.ui.medal.data.sp.MedalSpHelper;

import java.util.HashMap;

public class MedalDialogTask implements Runnable {
    public final String link;
    public final MedalListCallback listCallback;
    public final String medalId;
    public final MedalInfo info;
    public final HashMap urls;
    public final String tips;

    /**
     * Parameter order differs from field order: str is the link, str2 the tips and str3 the medal
     * id.
     */
    public MedalDialogTask(MedalListCallback medalListCallback, String str, HashMap hashMap, String str2, MedalInfo medalInfo, String str3) {
        this.listCallback = medalListCallback;
        this.link = str;
        this.urls = hashMap;
        this.tips = str2;
        this.info = medalInfo;
        this.medalId = str3;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4511, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, medalListCallback, str, hashMap, str2, medalInfo, str3);
        }
    }

    @Override
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4511, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this);
            return;
        }
        // A key missing from urls reaches the dialog as a null URL, since HashMap.get returns null
        // for absent keys.
        MedalNotifyDialog.newInstance(this.link, (String) this.urls.get("android_day"), (String) this.urls.get("android_night"), this.tips, this.info.medal_desc, this.listCallback.channel, this.medalId).show(this.listCallback.context);
        MedalSpHelper.setSofaProgressDialogShowed(true);
    }
}

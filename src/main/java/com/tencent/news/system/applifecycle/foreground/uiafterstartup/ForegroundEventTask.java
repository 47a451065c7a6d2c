/*
 * Announces foreground entry on two channels: as an app-wide Android broadcast, and as an RxBus
 * event carrying a new EmptyLoaderHolder.
 */
package com.tencent.news.system.applifecycle.foreground.uiafterstartup;

import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.Task2;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.EmptyLoaderHolder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.BroadcastUtil;

public class ForegroundEventTask extends Task2 {
    public ForegroundEventTask() {
        super("ForegroundEventTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15198, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15198, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        Intent intent = new Intent();
        // Receivers must filter on exactly this action string.
        intent.setAction("com.tencent.news.enter.forground");
        // Sent through the global application as the context.
        BroadcastUtil.sendBroadcastSafely(AppUtil.getGlobalApplication(), intent);

        // A new EmptyLoaderHolder is published on each foreground entry, after the broadcast has
        // been sent.
        RxBus.getDefault().publish(new EmptyLoaderHolder());
    }
}

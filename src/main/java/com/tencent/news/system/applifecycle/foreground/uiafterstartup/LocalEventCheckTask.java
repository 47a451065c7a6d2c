/*
 * Runs local checks on foreground entry and, unlike the other tasks here, extends
 * PrivacyGatedTask. execute7 obtains the ClientStateReporter instance, resumes ad mute control,
 * checks the current channel, stops video-tab live, and starts an async load of channel visit
 * counts. It then calls super.execute7. runAfterPrivacyGranted is overridden to write an upload
 * log line.
 */
package com.tencent.news.system.applifecycle.foreground.uiafterstartup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.UploadLog;
import com.tencent.news.mainpage.tab.video.VideoTabLiveApi;
import com.tencent.news.managers.ChannelHistoryManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.ChannelVisitCountStore;
import com.tencent.news.system.ClientStateReporter;
import com.tencent.news.ui.AdMuteController;

public class LocalEventCheckTask extends PrivacyGatedTask {
    public LocalEventCheckTask() {
        super("ForeLocalEventCheckTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15195, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15195, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The result is discarded, so the only effect is obtaining the singleton.
        ClientStateReporter.getInstance();

        AdMuteController.onResumed();

        /**
         * 检查当前频道合法性
         */
        ChannelHistoryManager.getInstance().checkChannel();

        // Skipped through callMayNull handling when VideoTabLiveApi is not available.
        Services.callMayNull(VideoTabLiveApi.class, VideoTabLiveApi::stopLive);

        ChannelVisitCountStore.loadVisitMapAsync();
        // Called last, so all the local steps above run before the superclass execute7.
        super.execute7();
    }

    @Override
    public void runAfterPrivacyGranted() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15195, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        UploadLog.w("secretCode", "Check code validity:switch to foreground.");
    }
}

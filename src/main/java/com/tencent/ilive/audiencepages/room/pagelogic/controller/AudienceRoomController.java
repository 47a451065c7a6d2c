package com.tencent.ilive.audiencepages.room.pagelogic.controller;

import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.audiencepages.room.pagelogic.controller.policy.LoginPolicyCallback;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.report.bugly.BuglyCustomException;
import com.tencent.news.utils.AppEnv;

public class AudienceRoomController {

    public class LoginCallback implements LoginPolicyCallback {

        @Override
        public void onRetry() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13950, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this);
                return;
            }
            // The log shows the negated switch flag, so "enterRoom=true" means this is a normal
            // entry, not a room switch.
            getLog().e("AudienceRoomController", "doEnterRoom -- handle onFail--;enterRoom=" + !enterRoomInfo.switchEnterRoom);
            // Every callback below first returns when isEnterRoomOf is true, so login results are
            // ignored once that state holds.
            if (isEnterRoomOf(AudienceRoomController.this)) {
                return;
            }
            if (!enterRoomInfo.switchEnterRoom) {
                reEnterRoom();
                // Only a normal entry, not a room switch, is re-entered here; 100 is the value
                // passed to the CDN report for this retry.
                cdnQualityReportService.onFrameRate(100);
            }
        }

        @Override
        public void onLoginSuccess() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13950, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            if (isEnterRoomOf(AudienceRoomController.this)) {
                return;
            }
            if (isOutEnterOf(AudienceRoomController.this)) {
                liveQualityReportService.onSessionStart();
            }
            Logger2.info("lifecycle", "Start: Login live sdk success(roomId: " + roomId + ", cmsId: " + getVideoId(AudienceRoomController.this) + ").");
        }

        @Override
        public void onLoginFail(int code, String msg) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13950, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, code, msg);
                return;
            }
            final String message = "Start: Login live sdk failed(roomId:" + roomId + ", cmsId: " + getVideoId(AudienceRoomController.this) + "). code=" + code + ", message=" + msg;
            Logger2.info("lifecycle", message);
            if (isEnterRoomOf(AudienceRoomController.this)) {
                return;
            }
            // Failure code 5000 is only logged; every other code also goes to the exception
            // reporter.
            if (code != 5000) { // 5000拦截，不进行上报
                AppEnv.getExceptionReporter().report(new BuglyCustomException(message));
            }

            // The retry task is posted to the main thread only for a normal entry and while the
            // remote switch is on; the switch defaults to on.
            if (!enterRoomInfo.switchEnterRoom && RDConfig.getSwitch("intercept_live_login_fail", true)) {
                HandlerUtils.runOnMain(new LoginRetryTask());
            }
            // This report runs for every failure code, including 5000 and switch entries.
            cdnQualityReportForEnterString.onFrameRate(code);
        }

        public class LoginRetryTask implements Runnable {

            public LoginRetryTask() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13949, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, LoginCallback.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13949, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // If live SDK info has been set by the time the task runs, the retry is skipped,
                // because the failure no longer applies.
                if (isLiveSdkInfoSetOf(AudienceRoomController.this)) {
                    return;
                }
                setPageExit(AudienceRoomController.this, true);
                enterRoomFlowWithCallback(AudienceRoomController.this, "直播登录失败，请重试", getPageCallback(AudienceRoomController.this));
            }
        }

        public LoginCallback() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13950, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, AudienceRoomController.this);
            }
        }
    }
}

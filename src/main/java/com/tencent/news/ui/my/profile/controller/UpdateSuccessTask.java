/*
 * Runs on a background thread after an update succeeds, using the data held by the UpdateCallback
 * it was built with. It stores the submitted profile under the account key and, if the top 3
 * changed, marks the cached profile unverified. It then schedules a silent profile re-fetch 300 ms
 * later, publishes a UserProfileClearEvent, and sets the guest info's check status to Checking.
 */
package com.tencent.news.ui.my.profile.controller;

import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.my.profile.event.UserProfileClearEvent;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;

public class UpdateSuccessTask extends NamedPriorityTask {
    public final UpdateCallback outer;

    public UpdateSuccessTask(UpdateCallback outer) { this.outer = outer; }

    @Override
    public void run() {
        // This does nothing when the account key is blank, but the remaining steps still run.
        UserProfileCache.cacheSubmitProfile(outer.profile, outer.accountKey);
        if (outer.isTop3Changed) {
            UserProfileCache.markUnverified();
        }
        // The re-fetch is delayed 300 ms on the TaskBridge dispatcher. The toast shows only when
        // both the app and RedPacketSp debug flags are on.
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode()) {
                    ToastHelper2.getInstance().showIfEnabled("再拉取一次...");
                }
                new UserProfileFetcher().fetchSilently();
            }
        }, 300L);
        RxBus.getDefault().publish(new UserProfileClearEvent());
        LogFacade.warnMessage("UserProfileUpdater", "onSuccess() ret=" + 0);
        GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        // If no guest info is loaded, the status change is skipped.
        if (guestInfo != null) {
            guestInfo.checkStatus = GuestInfo.CheckStatus.Checking.status;
        }
    }
}

/*
 * Turns the outcome of a profile update request into one UserProfileActionResult event on the
 * default RxBus for each callback invoked. Cancel and error publish a failure with ret -1. On
 * success, the parsed model's ret decides the outcome. Only ret 0 counts as success, and only then
 * is an UpdateSuccessTask posted to the background pool. That task reads this callback's profile,
 * account key and top-3 flag through its public final fields.
 */
package com.tencent.news.ui.my.profile.controller;

import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.rx.RxBus;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.my.profile.event.UserProfileActionResult;
import com.tencent.news.ui.my.profile.model.UserProfile;
import com.tencent.news.ui.my.profile.model.UserProfileUpdateResponse;
import com.tencent.news.ui.my.utils.UserLogUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

public class UpdateCallback implements ResponseCallback<UserProfileUpdateResponse> {
    /**
     * The profile that was submitted. UpdateSuccessTask writes it to the per-account submit cache.
     */
    public final UserProfile profile;
    public final String accountKey;
    /**
     * When true, UpdateSuccessTask also marks the current user's cached profile as unverified.
     */
    public final boolean isTop3Changed;


    public UpdateCallback(UserProfileUpdater updater, UserProfile profile, String accountKey, boolean isTop3Changed) {
        this.profile = profile;
        this.accountKey = accountKey;
        this.isTop3Changed = isTop3Changed;
    }

    @Override
    public void onCanceled(TNRequest<UserProfileUpdateResponse> request, CommandResult<UserProfileUpdateResponse> result) {
        // A cancelled request is reported as a failure with ret -1, and no cache is touched.
        RxBus.getDefault().publish(new UserProfileActionResult(false, "被取消", -1));
        LogFacade.warnMessage("UserProfileUpdater", "onCanceled()");
    }

    @Override
    public void onError(TNRequest<UserProfileUpdateResponse> request, CommandResult<UserProfileUpdateResponse> result) {
        // A network error is reported like a cancel, with ret -1 and no cache change, differing
        // only in its message.
        RxBus.getDefault().publish(new UserProfileActionResult(false, "网络错误", -1));
        LogFacade.warnMessage("UserProfileUpdater", "onError()");
    }

    @Override
    public void onSuccess(TNRequest<UserProfileUpdateResponse> request, CommandResult<UserProfileUpdateResponse> result) {
        // A null result is still reported, as a failure with an empty message and ret -1, so
        // subscribers always get an event.
        if (result == null) {
            RxBus.getDefault().publish(new UserProfileActionResult(false, "", -1));
            return;
        }
        TNBaseModel model = result.getData();
        boolean succeed = false;
        int ret = -1;
        String msg = "";
        // Example: ret 0 gives succeed true and queues the success task; ret 1 gives succeed
        // false, keeps 1 and the server's errmsg, and only logs them.
        if (model != null && model.getRet() == 0) {
            succeed = true;
            ret = model.getRet();
            msg = model.errmsg;
            TaskDispatcher.postToBackgroundPool(new UpdateSuccessTask(this));
        } else {
            // A null model falls back to an empty message and -1, matching the cancel and error
            // codes.
            msg = model != null ? model.errmsg : "";
            ret = model != null ? model.ret : -1;
            UserLogUtils.logInfo("UserProfileUpdater",
                    "onSuccess() ret=" + ret + "/msg:" + StringUtil.nullToEmpty(msg));
        }
        // The success task is only queued above, so it may still be running when subscribers
        // receive this event.
        RxBus.getDefault().publish(new UserProfileActionResult(succeed, msg, ret));
    }
}

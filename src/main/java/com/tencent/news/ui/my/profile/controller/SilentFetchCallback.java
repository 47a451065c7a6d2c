/*
 * Handles the result of the silent profile request started by UserProfileFetcher.fetchSilently. A
 * response counts as usable only when ret is 0 and data is present. In that case the profile is
 * normalized and cached on the background pool through ApplySilentProfileTask, a
 * UserProfileClearEvent is published, and the check and allow statuses are logged. Every other
 * outcome only logs, with a toast when both debug flags are on. Unlike the explicit fetch, no path
 * here publishes a UserProfileRefreshEvent.
 */
package com.tencent.news.ui.my.profile.controller;

import com.tencent.news.log.LogFacade;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.rx.RxBus;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.my.profile.event.UserProfileClearEvent;
import com.tencent.news.ui.my.profile.model.UserProfileFetchResponseSilently;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.FetchCallback;
import com.tencent.renews.network.base.command.TNRequest;

public class SilentFetchCallback implements FetchCallback<UserProfileFetchResponseSilently> {

    /**
     * Kept so the background task can normalize the profile through this fetcher.
     */
    public final UserProfileFetcher fetcher;

    public SilentFetchCallback(UserProfileFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onSuccess(TNRequest<UserProfileFetchResponseSilently> request, CommandResult<UserProfileFetchResponseSilently> result) {
        // A null result returns with no log, toast or event.
        if (result == null) {
            return;
        }
        UserProfileFetchResponseSilently response = result.getData() == null ? null : result.getData();
        // Data is required as well as ret 0, because the background task and the status log both
        // dereference response.data.
        boolean isOk = response != null && response.ret == 0 && response.data != null;
        if (isOk) {
            // The clear event below is published right after posting, without waiting for this
            // task to finish.
            TaskDispatcher.postToBackgroundPool(new ApplySilentProfileTask(this, response));
            if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode()) {
                ToastHelper2.getInstance().showIfEnabled("(@debug)拉取UserProfile成功");
            }

            RxBus.getDefault().publish(new UserProfileClearEvent());
            LogFacade.warnMessage("UserProfileFetcher",
                    String.format("fetchSilently().success: checkStatus:%s/allowStatus:%s",
                            response.data.checkStatus,
                            response.data.allowStatus));
        }

        if (!isOk) {
            if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode()) {
                ToastHelper2.getInstance().showIfEnabled("(@debug)拉取UserProfile失败!!!");
            }
            LogFacade.warnMessage("UserProfileFetcher", "fetchSilently().!isOk");
        }
    }

    @Override
    public void onError(TNRequest<UserProfileFetchResponseSilently> request, CommandResult<UserProfileFetchResponseSilently> result) {
        if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode()) {
            ToastHelper2.getInstance().showIfEnabled("(@debug)拉取UserProfile失败!!!onError");
        }
        LogFacade.warnMessage("UserProfileFetcher", "fetchSilently() onError");
    }

    /**
     * Cancellation is ignored: nothing is logged or published.
     */
    @Override
    public void onCanceled(TNRequest<UserProfileFetchResponseSilently> request, CommandResult<UserProfileFetchResponseSilently> result) {
    }
}

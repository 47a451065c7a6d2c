/*
 * Sends one point-award request for a TaskItem and routes the reply. requestAddPoints issues a GET
 * with the task's type, uin and a seconds timestamp, parses the body with Gson into UserPoint, and
 * registers this object as the response handler. Success with ret 0 runs the host's completion and
 * tip hooks, while an error or a nonzero ret ends in showFailure. Every outcome except a null body
 * ends in dispatchResult, which notifies pointModel and updates task state on the TaskBridge
 * dispatcher.
 */
package com.tencent.news.ui.integral.task;

import androidx.annotation.Nullable;

import com.tencent.news.constants.UrlConstants;
import com.tencent.news.debug.DebugTips;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.integral.model.UserPoint;
import com.tencent.news.ui.integral.model.UserPointCallback;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import rx.functions.Action0;

// 加分
public class PointAddCallback implements ResponseCallback<UserPoint> {

    public TaskItem taskHost;

    /**
     * Invoked only from showFailure, so it runs on an error or a failing ret but never on success
     * or cancel.
     */
    public Action0 callback;

    /**
     * The constructor does not set this; while it is null, dispatchResult skips the notification.
     */
    public UserPointCallback pointModel;

    public PointAddCallback(TaskItem taskHost, Action0 callback) {
        this.taskHost = taskHost;
        this.callback = callback;
    }

    @Override
    public void onCanceled(TNRequest<UserPoint> request, CommandResult<UserPoint> result) {
        // A cancel shows no failure and dispatches null, so pointModel still hears that the
        // request ended but no task state changes.
        dispatchResult(null);
    }

    @Override
    public void onError(TNRequest<UserPoint> request, CommandResult<UserPoint> result) {
        showFailure(callback, "");
        dispatchResult(null);

        String netErrorTips = "";
        if (result != null && result.getError() != null) {
            netErrorTips = result.getError().getMessage();// 错误信息
        }
        logDebug("积分添加失败：" + taskHost.describe() + "//网络错误信息：" + netErrorTips);
    }

    @Override
    public void onSuccess(TNRequest<UserPoint> request, CommandResult<UserPoint> result) {
        // A null body skips everything, so neither the callback, the hooks nor the dispatch runs.
        if (result.getData() != null) {
            boolean addSuccess = result.getData().ret == 0;
            // With the debug force flag on, any nonzero ret counts as success, but the dispatched
            // result keeps the original ret, so ret 2001 still reaches markDone.
            if (!addSuccess && DebugTips.isForceAddPoints()) {
                addSuccess = true;
            }
            if (addSuccess) {
                taskHost.recordCompletion();// 加分回调
                // recordCompletion runs on the response thread, because responseOnMain is false; only
                // the second hook is posted to the main thread.
                AppUtil.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        taskHost.showTip();
                    }
                });
                logDebug("积分添加完成：" + taskHost.describe());
            } else {
                // This is blank when any link down to errorTips.info is null, and in that case
                // showFailure without a callback shows no toast.
                String errorTips = extractErrorTips(result);// 后台提示语
                showFailure(callback, errorTips);
                logDebug("积分添加失败：" + taskHost.describe() + " //返回错误信息 : ret:" + result.getData().ret + " info:" + result.getData().info);
            }
            dispatchResult(result.getData());// 分发任务结果
        }
    }

    public void requestAddPoints() {
        new TNRequest.GetRequest<UserPoint>(UrlConstants.readHostUrl + "task/v1/user/point/add")
                .addUrlParams("point_type", "" + taskHost.getTaskType())// 积分类型
                .addUrlParams("euin", taskHost.getUin())    // 用户id加密
                .addUrlParams("timestamp", (System.currentTimeMillis() / 1000) + "")// 机器时间
                .jsonParser(new StringParser() {
                    @Override
                    public Object parse(String result) throws Exception {
                        return toUserPoint(result);// 解析积分结果
                    }

                    public UserPoint toUserPoint(String result) {
                        return GsonProvider.getGsonInstance().fromJson(result, UserPoint.class);
                    }
                }).responseOnMain(false).response(this).submit();
    }

    public final String extractErrorTips(CommandResult<UserPoint> result) {
        if (result.getData() == null) {
            return "";
        }
        if (result.getData().errorTips == null) {
            return "";
        }
        if (result.getData().errorTips.info == null) {
            return "";
        }
        return result.getData().errorTips.info;
    }

    public void logDebug(String content) {
        if (AppUtil.isDebugMode()) {
            LogFacade.warnMessage("IntegralTask_", content);
        }
    }

    public final void dispatchResult(@Nullable final UserPoint result) {
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                if (pointModel != null) {
                    pointModel.onUserPointReceived(result);
                }

                // Cancel and error pass null, so only a parsed reply can update the threshold flag
                // or call markDone.
                if (result != null) {
                    int point = result.ret;
                    // Any other ret, including 0, stores false, so the saved flag reflects only
                    // the latest reply.
                    boolean reachThreshold = point == 2002;

                    // markDone runs only for ret 2001, not for other failing codes.
                    if (point == 2001) {
                        if (taskHost != null) {
                            taskHost.markDone();
                        }
                    }
                    TaskPrefs.saveReachThreshold(reachThreshold);// 保存是否到达积分阈值
                }
            }
        });
    }

    public void showFailure(Action0 callback, final String tip) {
        // A supplied callback replaces the toast; the tip is shown only when no callback was
        // given.
        if (callback != null) {
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    callback.call();
                }
            });
        } else {
            if (!StringUtil.isEmpty(tip)) {
                ToastHelper2.getInstance().showIfEnabled(tip);
            }
        }
    }
}

/*
 * Uploads the focus data cached on disk, followed users and followed topics, to the server for a
 * logged-in user, and keeps a saved flag so the upload runs only once. startInternal checks its
 * gates and then calls runCombineTasks, which starts both tasks on a background thread. Each task
 * reports back through onResponse. There the controller compares the states of both tasks, shows a
 * one-time toast with the number of items merged, saves the success flag, and reloads the focus
 * list from the network.
 */
package com.tencent.news.ui.my.focusfans.focus.utils.combine;

import android.text.TextUtils;

import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData;
import com.tencent.news.ui.my.focusfans.focus.utils.FocusSyncManager;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCacheLoader;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.List;

/**
 * 历史数据合并到服务器的控制器
 */
public class CombineController implements CombineTaskBase.ResultListener {

    /**
     * Both task fields are assigned in the background job before either task starts. onResponse
     * reads a null in either field as "combine not started" and does nothing.
     */
    public CombineTaskUser userTask;
    public TopicCombineTask topicTask;
    /**
     * Lives only on this controller instance and is not saved. A new controller can show the toast
     * again, unless the saved flag stops startInternal first.
     */
    public boolean successTipShown;

    public CombineController() {
    }

    public void start() {
        startInternal();
    }

    /**
     * The checks run in a fixed order: remote switch, network, then login. Any one that fails only
     * logs and returns, so nothing is scheduled and the flag is left unchanged.
     */
    public final void startInternal() {
        log("[CombineController.startInternal()] ->");
        if (RemoteConfigValues.isNoLoginCombineDisabled()) {
            log("[CombineController.startInternal()] switch disabled");
            return;
        }

        if (!NetStatusHelper.isConnected()) {
            log("[CombineController.startInternal()] network invalid");
            return;
        }

        if (TextUtils.isEmpty(UserInfoManager.getUserId())) {
            log("[CombineController.startInternal()] no login");
            return;
        }

        // The debug override needs both the app debug mode and the red-packet debug flag. With it
        // on, the combine runs again even after the success flag is set.
        boolean debugMode = AppUtil.isDebugMode() && RedPacketSp.isDebugMode();
        if (isCombineSuccess() && !debugMode) {
            log("[CombineController.startInternal()] already combined");
            FocusSyncManager.getInstance().uploadIfUnsynced();
            return;
        }

        runCombineTasks();
    }

    public boolean isCombineSuccess() {
        return PrefsHelper.getBooleanByKey("SP_COMBINE_SUCCESS_FLAG", false);
    }

    public void setCombineFlag() {
        log("[CombineController.setCombineFlag()]");
        PrefsHelper.saveBoolean("SP_COMBINE_SUCCESS_FLAG", true);
    }

    /**
     * Reads the cached data off the main thread. When the cache is missing, or both lists are
     * empty, no tasks are created and onResponse is never called. checkSyncStatus still runs on
     * every path.
     */
    public void runCombineTasks() {
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask() {
            @Override
            public void run() {
                MyFocusData data = MyFocusCache.getInstance().readFromDisk();
                if (data == null) {
                    log("[CombineController.startInternal()] all data is null, return.");
                } else {
                    List<GuestInfo> userList = data.getSubList();
                    List<TopicItem> topicList = data.getTopicList();
                    if (CollectionUtils.isEmpty(userList) && CollectionUtils.isEmpty(topicList)) {
                        log("[CombineController.startInternal()] all data is null, return.");
                    } else {
                        userTask = new CombineTaskUser(userList, CombineController.this);
                        topicTask = new TopicCombineTask(topicList, CombineController.this);
                        userTask.start();
                        topicTask.start();
                    }
                }
                FocusSyncManager.getInstance().checkSyncStatus();
            }
        });
    }

    @Override
    public void onResponse(boolean isSuccess, String taskName) {
        log(String.format("[MyFocusCombineController.response()] -------- check " +
                "------- /taskName:%s/isSuccess:%s", StringUtil.nullToEmpty(taskName), isSuccess));

        if (userTask == null || topicTask == null) {
            return;
        }

        final int stateUser = userTask.getState();
        final int stateTopic = topicTask.getState();
        log(String.format("////STATE:taskUser:%s/taskTopic:%s", stateUser, stateTopic));
        log(String.format("////isRetry:taskUser:%s/taskTopic:%s", userTask.hasRetried(), topicTask
                .hasRetried()));

        // Before any retry, the toast needs both tasks to have succeeded. Once either task has
        // retried, one success is enough. Example: the user task succeeds, the topic task fails
        // once and then fails its retry. That second topic response finds hasRetried true and the
        // user task at SUCCESS, so the toast shows only the user count.
        if (userTask.hasRetried() || topicTask.hasRetried()) {
            if (stateUser == CombineTaskBase.SUCCESS || stateTopic == CombineTaskBase.SUCCESS) {
                displaySuccessTip(countFocusedItems());
            }
        } else {
            if (stateUser == CombineTaskBase.SUCCESS && stateTopic == CombineTaskBase.SUCCESS) {
                displaySuccessTip(countFocusedItems());
            }
        }

        // Set only once both tasks have succeeded, so a later startInternal skips the combine.
        if (stateUser == CombineTaskBase.SUCCESS && stateTopic == CombineTaskBase.SUCCESS) {
            CombineController.this.setCombineFlag();
        }

        // isLastRetry is true while a task's retryIndex equals 2. A response at that point forces
        // a reload from the network, whatever the task states are.
        if (userTask.isLastRetry() || topicTask.isLastRetry()) {
            log("//// reloadAllFocus() when lastRetry.");
            reloadAllFocus2();
        }
    }

    public final void reloadAllFocus2() {
        log("[MyFocusCombineController.reloadAllFocus()] ->");
        MyFocusCacheLoader.getMyFocusInfoFromInternetNoSuspend();
    }

    /**
     * Adds a task's count only if that task is at SUCCESS. Example: 5 users succeeded and 3 topics
     * failed gives 5. An empty topic list always counts as SUCCESS and adds nothing.
     */
    public final int countFocusedItems() {
        int count = 0;
        if (userTask != null && userTask.getState() == CombineTaskBase.SUCCESS) {
            count += userTask.getUserCount();
        }
        if (topicTask != null && topicTask.getState() == CombineTaskBase.SUCCESS) {
            count += topicTask.getTopicCount();
        }
        return count;
    }

    /**
     * A count of 0 returns before successTipShown is set, so a later response with a nonzero count
     * can still show the toast. The reload starts at once, while the toast waits one second.
     */
    public final void displaySuccessTip(final int count) {
        if (count == 0) {
            log("[CombineController.displaySuccessTip()] size==0,return.");
            return;
        }
        if (successTipShown) {
            log("[CombineController.displaySuccessTip()] already displayed. size:" + count);
            return;
        }
        successTipShown = true;

        // Report!
        new BeaconEventBuilder("first_focus").report();

        // 延迟一秒显示提示
        Runnable command = new Runnable() {
            @Override
            public void run() {
                String msg = String.format("已成功为您备份之前关注的%s个兴趣，在关注频道可以查看最新动态", count);
                ToastHelper2.getInstance().showFor(msg, 1);
                log("[CombineController.displaySuccessTip()] display success, size:" + count);
            }
        };
        TaskBridge.getDispatcher().postDelayed(command, 1000);

        // Reload focus data
        reloadAllFocus2();
    }

    public static void log(String msg) {
        LogFacade.warnMessage("MyFocusCombineControllerLog", msg);
    }

}

/*
 * Debounces refresh PV reports per channel: each channel maps to a reusable task, and every report
 * within a second pushes its run back by another second, so a burst ends in a single run. A task
 * runs only while it holds an operation type and a query type name, and clears both after running,
 * so it fires once per filling.
 */
package com.tencent.news.ui.mainchannel;

import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.Locale;

public class RefreshPvReporter {
    public static HashMap<String, RefreshPvTask> pendingTasks = new HashMap<>();

    public static void clearAll() {
        pendingTasks.clear();
    }

    public static void reportRefreshPv(String targetChannel) {
        RefreshPvTask task = pendingTasks.get(targetChannel);
        // Missing or invalid tasks are ignored; removing the queued copy first keeps only one
        // pending run per task.
        if (task != null && !task.isInvalid()) {
            // 先移除已排队的任务
            TaskBridge.getDispatcher().removeCallbacks(task);
            // 重新分发
            TaskBridge.getDispatcher().postDelayed(task, 1000);
        }
    }

    public static class RefreshPvTask implements Runnable {
        public String channel;

        public int operationType;

        public String queryTypeName;

        public RefreshPvTask() {
            operationType = -1;
        }

        @Override
        public void run() {
            if (AppUtil.isDebugMode()) {
                AppEnv.getLogger().w("refreshPV", String.format(Locale.CHINA,
                        "==== [%s]刷新PV上报至boss，操作类型：%d，查询类型：%s ====", channel, operationType, queryTypeName));
            }
            resetState();
        }

        public final void resetState() {
            channel = "";
            operationType = -1;
            queryTypeName = "";
        }

        public boolean isInvalid() {
            // An operationType of -1 or an empty name marks a task that has not been filled or has
            // already run.
            return operationType == -1 || StringUtil.isEmpty(queryTypeName);
        }
    }
}

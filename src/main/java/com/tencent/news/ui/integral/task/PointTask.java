/*
 * A task item that awards points of a given type to a specific uin and sends its request through
 * PointAddCallback. Its tip, completion and done hooks are empty, so a successful reply only has
 * the effects of dispatchResult.
 */
package com.tencent.news.ui.integral.task;

import android.text.TextUtils;

import rx.functions.Action0;

/**
 *
 * 奖励积分类型
 * 任务信息
 */
public class PointTask extends BaseTaskItem {

    public String uin;

    public PointTask(int taskType, String uin) {
        super();
        this.taskType = taskType;
        this.uin = uin;
    }

    @Override
    public int getTaskType() {
        return taskType;
    }

    @Override
    public String getUin() {
        return uin;
    }

    @Override
    public String describe() {
        return "integralType=" + getTaskType() + ":" + IntegralTaskUtil.getTaskDesc(getTaskType())
                + ", uin=" + uin;
    }

    /**
     * Returns without a request, and without calling the callback, when uin is empty or
     * IntegralTaskUtil rejects the type.
     */
    public void execute(Action0 callback) {
        if (TextUtils.isEmpty(uin)) {
            return;
        }
        if (!IntegralTaskUtil.shouldExecuteTask(getTaskType())) {
            return;
        }
        PointAddCallback requestClient = new PointAddCallback(this, callback);
        requestClient.requestAddPoints();
    }

    @Override
    public void showTip() {
    }

    @Override
    public void recordCompletion() {
    }

    @Override
    public void markDone() {
    }
}

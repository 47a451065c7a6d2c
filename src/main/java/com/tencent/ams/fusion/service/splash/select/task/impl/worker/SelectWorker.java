package com.tencent.ams.fusion.service.splash.select.task.impl.worker;

import android.util.Pair;

import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.model.SplashOrderInfo;
import com.tencent.ams.fusion.service.splash.select.SelectResult;
import com.tencent.ams.fusion.service.splash.select.task.SelectTask;
import com.tencent.ams.fusion.service.splash.select.task.SelectTaskOutcome;
import com.tencent.ams.fusion.service.splash.select.task.SelectTaskResult;
import com.tencent.ams.fusion.utils.FusionExposureUtil;

import java.util.Calendar;
import java.util.List;

/**
 * One step of a selection run: it reads its parameters (the request and the cached orders), does
 * its check in {@link #select} and keeps the outcome, which the runner reads after a timeout too.
 * Task types are bits, so the runner can OR them into its failure flags.
 */
public abstract class SelectWorker implements SelectTask {

    public static final int TYPE_ORDER_CHECK = 0x10;
    public static final int TYPE_CONFIG_CHECK = 0x20;
    public static final int TYPE_TIMEOUT = 0x40;
    public static final int TYPE_FALLBACK = 0x80;

    protected SelectTaskResult taskParams;
    protected volatile boolean cancelled;
    private volatile SelectTaskOutcome outcome;

    @Override
    public void setTaskParams(SelectTaskResult params) {
        this.taskParams = params;
    }

    @Override
    public SelectTaskOutcome execute() {
        long start = System.currentTimeMillis();
        SelectResult result = cancelled ? null : select(taskParams);
        outcome = new WorkerOutcome(result, System.currentTimeMillis() - start);
        return outcome;
    }

    /** The worker's own check; null when it has nothing to say. */
    protected abstract SelectResult select(SelectTaskResult params);

    @Override
    public SelectTaskOutcome getOutcome() {
        return outcome;
    }

    @Override
    public int getTaskPriority() {
        return getTaskType();
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    /**
     * The first order that may show now, looked for in turn among the preview order, the
     * first-play order, the brand orders and the effect orders. Low-priority orders count only
     * when allowed.
     */
    protected static SplashOrder pickOrder(SplashOrderInfo info, boolean allowLowPriority) {
        if (info == null) {
            return null;
        }
        if (isPlayable(info.getPreviewOrder(), allowLowPriority)) {
            return info.getPreviewOrder();
        }
        if (isPlayable(info.getFirstPlayOrder(), allowLowPriority)) {
            return info.getFirstPlayOrder();
        }
        SplashOrder order = pickFrom(info.getBrandOrderList(), allowLowPriority);
        return order != null ? order : pickFrom(info.getEffectOrderList(), allowLowPriority);
    }

    private static SplashOrder pickFrom(List<? extends SplashOrder> orders, boolean allowLowPriority) {
        if (orders == null) {
            return null;
        }
        for (SplashOrder order : orders) {
            if (isPlayable(order, allowLowPriority)) {
                return order;
            }
        }
        return null;
    }

    /**
     * Not empty, not stopped, resources downloaded, under its daily show limit, and now within one
     * of its show times.
     */
    protected static boolean isPlayable(SplashOrder order, boolean allowLowPriority) {
        if (order == null || order.isEmpty() || order.isOfflineStop() || !order.isResourceReady()
                || FusionExposureUtil.isPvLimitReached(order)) {
            return false;
        }
        if (order.isLowPriority() && !allowLowPriority) {
            return false;
        }
        List<Pair<Integer, Integer>> times = order.getEffectTimes();
        if (times == null || times.isEmpty()) {
            return true;
        }
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        for (Pair<Integer, Integer> time : times) {
            if (time != null && time.first != null && time.second != null
                    && minute >= time.first && minute <= time.second) {
                return true;
            }
        }
        return false;
    }

    /** What a worker run gave: its result and how long it took. */
    public static class WorkerOutcome implements SelectTaskOutcome {

        private final SelectResult result;
        private final long costTime;

        public WorkerOutcome(SelectResult result, long costTime) {
            this.result = result;
            this.costTime = costTime;
        }

        @Override
        public SelectResult getSelectResult() {
            return result;
        }

        @Override
        public boolean shouldContinue() {
            return result == null || result.shouldContinue();
        }

        @Override
        public long getCostTime() {
            return costTime;
        }
    }
}

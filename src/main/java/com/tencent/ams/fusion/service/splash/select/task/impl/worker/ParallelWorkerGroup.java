package com.tencent.ams.fusion.service.splash.select.task.impl.worker;

import com.tencent.ams.fusion.service.ServiceManager2;
import com.tencent.ams.fusion.service.splash.select.SelectResult;
import com.tencent.ams.fusion.service.splash.select.task.SelectTaskOutcome;
import com.tencent.ams.fusion.service.splash.select.task.SelectTaskResult;
import com.tencent.ams.fusion.utils.FusionLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Runs its workers side by side. It ends as soon as one gives an order (or a fallback), or when
 * all the others are done (timeout workers are then cancelled); of the results with an order the
 * one of the highest priority wins, else the first result without one.
 */
public class ParallelWorkerGroup extends SelectWorker {

    private final List<SelectWorker> workers = new ArrayList<>();

    public void addWorker(SelectWorker worker) {
        if (worker != null) {
            workers.add(worker);
        }
    }

    @Override
    protected SelectResult select(SelectTaskResult params) {
        if (workers.isEmpty()) {
            return null;
        }
        final Object lock = new Object();
        final List<SelectResult> results = new ArrayList<>();
        final int[] pending = {0};
        for (SelectWorker worker : workers) {
            if (!(worker instanceof TimeoutWorker)) {
                pending[0]++;
            }
        }
        final CountDownLatch done = new CountDownLatch(1);
        for (final SelectWorker worker : workers) {
            ServiceManager2.getInstance().getThreadService().runOnImmediateThread(() -> {
                SelectResult result = null;
                try {
                    SelectTaskOutcome outcome = worker.execute();
                    result = outcome != null ? outcome.getSelectResult() : null;
                } catch (Throwable e) {
                    FusionLog.w("ParallelWorkerGroup", "worker " + worker.getTaskType() + " failed: " + e);
                }
                synchronized (lock) {
                    if (result != null) {
                        results.add(result);
                    }
                    boolean hasOrder = result != null
                            && (result.getResult() != null || result.isFallback());
                    if (!(worker instanceof TimeoutWorker)) {
                        pending[0]--;
                    }
                    if (hasOrder || pending[0] <= 0 || worker instanceof TimeoutWorker) {
                        done.countDown();
                    }
                }
            });
        }
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (SelectWorker worker : workers) {
            worker.cancel();
        }
        synchronized (lock) {
            SelectResult best = null;
            for (SelectResult result : results) {
                if (result.getResult() == null && !result.isFallback()) {
                    continue;
                }
                if (best == null || result.getPriority() > best.getPriority()) {
                    best = result;
                }
            }
            return best != null ? best : (results.isEmpty() ? null : results.get(0));
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        for (SelectWorker worker : workers) {
            worker.cancel();
        }
    }

    @Override
    public int getTaskType() {
        int type = 0;
        for (SelectWorker worker : workers) {
            type |= worker.getTaskType();
        }
        return type;
    }
}

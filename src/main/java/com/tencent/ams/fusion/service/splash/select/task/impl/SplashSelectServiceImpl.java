/*
 * Runs one splash order selection per call: a fresh SelectRunner looks up a cached order, queues
 * an order check and a config check when an order exists, then a parallel group holding a timeout
 * worker and, with an order, a fallback worker. A background thread drains the queue while the
 * calling thread waits on a latch for the request timeout capped by the configured maximum; on
 * expiry it cancels the running and queued tasks. selectResult, flags, errorCode, currentTask and
 * shouldContinue are written by both threads, mostly under the runner's monitor. dispatchResult
 * then reports events and hands the chosen or fallback result to the listener.
 */
package com.tencent.ams.fusion.service.splash.select.task.impl;

import android.os.Looper;

import com.tencent.ams.fusion.service.ServiceManager2;
import com.tencent.ams.fusion.service.splash.config.SplashConfig;
import com.tencent.ams.fusion.service.splash.data.cache.SplashCacheDataService;
import com.tencent.ams.fusion.service.splash.data.cache.SplashCacheEntry;
import com.tencent.ams.fusion.service.splash.data.cache.impl.SplashCacheQuery;
import com.tencent.ams.fusion.service.splash.model.SplashOrderInfo;
import com.tencent.ams.fusion.service.splash.select.SelectListener;
import com.tencent.ams.fusion.service.splash.select.SelectRequest;
import com.tencent.ams.fusion.service.splash.select.SelectResult;
import com.tencent.ams.fusion.service.splash.select.SplashSelectReporter;
import com.tencent.ams.fusion.service.splash.select.SplashSelectService;
import com.tencent.ams.fusion.service.splash.select.task.SelectTask;
import com.tencent.ams.fusion.service.splash.select.task.SelectTaskOutcome;
import com.tencent.ams.fusion.service.splash.select.task.impl.model.SelectErrorInfo;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.event.EventItem;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.order.OrderResponse;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.order.OrderResponseImpl;
import com.tencent.ams.fusion.service.splash.select.task.impl.worker.ConfigCheckWorker;
import com.tencent.ams.fusion.service.splash.select.task.impl.worker.FallbackWorker;
import com.tencent.ams.fusion.service.splash.select.task.impl.worker.OrderCheckWorker;
import com.tencent.ams.fusion.service.splash.select.task.impl.worker.ParallelWorkerGroup;
import com.tencent.ams.fusion.service.splash.select.task.impl.worker.SelectWorker;
import com.tencent.ams.fusion.service.splash.select.task.impl.worker.TimeoutWorker;
import com.tencent.ams.fusion.utils.CollectionUtils;
import com.tencent.ams.fusion.utils.FusionLog;
import com.tencent.ams.fusion.utils.IdGenerator;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SplashSelectServiceImpl implements SplashSelectService {

    @Override
    public void select(final SelectRequest request, final SelectListener listener) {
        // A new runner per call keeps concurrent selections from sharing any queue, flags or
        // result.
        new SelectRunner().select(request, listener);
    }

    /**
     * State of a single selection; nothing in it is reset, so each instance serves one select
     * call.
     */
    public static class SelectRunner {

        /**
         * Set only by the waiting thread when the global wait expires; the worker loop checks it
         * before each task and stops draining the queue.
         */
        public volatile boolean cancelled;
        /**
         * Code of the most recent task whose result had no order and was not a fallback; it is
         * OR-ed into flags only when the run finishes before the wait expires.
         */
        public int errorCode;
        /**
         * Last accepted result, meaning one with an order or marked fallback; cancelTask may also
         * replace it. If it is still null at the end, a fallback built from flags is dispatched.
         */
        public SelectResult selectResult;
        /**
         * Tasks run in the order they are added: order check, config check, then the parallel
         * group. Both threads poll it, each inside the runner's lock.
         */
        public final LinkedList<SelectTask> taskQueue = new LinkedList<>();
        /**
         * Task the worker is executing; cleared after its result is accepted, so on timeout only
         * an unfinished or rejected task is cancelled and has its type OR-ed into flags.
         */
        public volatile SelectTask currentTask;
        public SelectRequest request;
        public SelectListener listener;

        /**
         * Bit set passed to createFallbackResult: bits 1, 2, 4 and 8 are set at the cache and
         * timeout steps, and task types or errorCode are OR-ed in. For example, no cache service
         * plus a timeout gives 1|4|8 = 13 before any task type is added.
         */
        public int flags = 0;

        /**
         * Copied from the last accepted outcome; once false, cancelTask stops taking results from
         * cancelled tasks.
         */
        public boolean shouldContinue = true;

        /**
         * doSelect blocks on a latch, so on the main looper thread it is moved to another thread;
         * on any other thread it runs and blocks the caller directly.
         */
        public void select(final SelectRequest request, final SelectListener listener) {
            System.currentTimeMillis();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ServiceManager2.getInstance().getThreadService().runOnImmediateThread(new Runnable() {
                    @Override
                    public void run() {
                        doSelect(request, listener);
                    }
                });
            } else {
                doSelect(request, listener);
            }
        }

        /**
         * Returns only after the result has been dispatched or the request rejected; the task
         * queue is built here, executed on a worker thread and awaited with a bounded wait.
         */
        public final void doSelect(final SelectRequest request, SelectListener listener) {
            this.request = request;
            this.listener = listener;

            SplashOrderInfo cachedOrder = null;

            // Event 999 is posted before the null check, so it fires even for a null request.
            reportEvent(999, request, null);
            if (request == null) {
                // A null request runs no tasks and dispatches a fallback whose flags are 1.
                dispatchResult(createFallbackResult(1));
                return;
            }

            SplashConfig config = SplashConfig.getInstance();

            //读取缓存开屏单
            SplashCacheQuery cacheQuery = new SplashCacheQuery();
            cacheQuery.setRequestId(IdGenerator.generate(0));
            cacheQuery.setAppId(request.getAppId());
            cacheQuery.setCacheOnly(request.isCacheOnly());
            cacheQuery.setOrderId(request.getOrderId());
            cacheQuery.setExtra(request.getExtra());
            SplashCacheDataService splashCacheService = ServiceManager2.getInstance().getSplashCacheService();
            // A missing cache service sets bit 1 and a missing cache entry sets bit 2; an entry
            // whose preload info is null sets neither, but all three cases fall into bit 4 below,
            // giving 5, 6 or 4.
            if (splashCacheService == null) {
                flags = flags | 1;
                reportEvent(900, this.request, null);
            } else {
                SplashCacheEntry orderInfo = splashCacheService.requestSync(cacheQuery);
                if (orderInfo != null) {
                    cachedOrder = orderInfo.getPreloadInfo();
                } else {
                    flags = flags | 2;
                    reportEvent(901, this.request, null);
                }
            }

            //无订单时
            if (cachedOrder == null) {
                //需要标记且上报
                flags = flags | 4;
                reportEvent(902, this.request, null);
            }

            //如果有订单，需要进行订单检查
            if (cachedOrder != null) {
                // The order check and config check are queued only when a cached order exists, and
                // they run one after another before the parallel group.
                SelectWorker orderCheckWorker = new OrderCheckWorker();
                orderCheckWorker.setTaskParams(buildTaskParams(request, cachedOrder));
                taskQueue.add(orderCheckWorker);
            }

            //如果有订单，需要进行配置检查
            if (cachedOrder != null) {
                SelectWorker configCheckWorker = new ConfigCheckWorker();
                SelectTaskResultImpl configCheckParams = buildTaskParams(request, cachedOrder);
                configCheckParams.setTimeout(config.getConfigCheckTimeout());
                configCheckWorker.setTaskParams(configCheckParams);
                taskQueue.add(configCheckWorker);
            }

            // The group is queued last whether or not an order was found, so the timeout worker is
            // always queued; the fallback worker joins it only when an order exists.
            ParallelWorkerGroup workerGroup = new ParallelWorkerGroup();
            workerGroup.setTaskParams(buildTaskParams(request, cachedOrder));

            SelectWorker timeoutTask = new TimeoutWorker();
            SelectTaskResultImpl timeoutTaskParams = buildTaskParams(request, cachedOrder);
            timeoutTaskParams.setTimeout(config.getSelectTimeout());
            timeoutTask.setTaskParams(timeoutTaskParams);

            workerGroup.addWorker(timeoutTask);

            if (cachedOrder != null) {
                SelectWorker fallbackTask = new FallbackWorker();
                fallbackTask.setTaskParams(buildTaskParams(request, cachedOrder));
                workerGroup.addWorker(fallbackTask);
            }

            taskQueue.add(workerGroup);

            // 只等业务指定的超时，且不能超过配置的最大等待时间
            final CountDownLatch latch = new CountDownLatch(1);
            ServiceManager2.getInstance().getThreadService().runOnImmediateThread(new Runnable() {

                @Override
                public void run() {
                    // cancelled is checked before each poll, so a timed-out run stops at the next
                    // task boundary while the task already executing keeps running.
                    while (taskQueue.size() > 0) {
                        if (cancelled) {
                            return;
                        }
                        synchronized (SelectRunner.this) {
                            // Polling under the runner lock keeps it from racing the waiting
                            // thread, which polls the same queue when cancelling.
                            currentTask = taskQueue.poll();
                            if (currentTask == null) {
                                continue;
                            }
                        }
                        if (SelectRunner.this.listener != null) {
                            SelectRunner.this.listener.onTaskStart(currentTask);
                        }
                        // execute runs outside the lock, so the waiting thread can time out and
                        // cancel this task while it is still running.
                        SelectTaskOutcome outcome = currentTask.execute();
                        if (SelectRunner.this.listener != null) {
                            SelectRunner.this.listener.onTaskFinish(currentTask);
                        }

                        // A null outcome, or an outcome without a select result, counts as a skip
                        // and moves straight to the next task.
                        if (outcome == null) {
                            if (SelectRunner.this.listener != null) {
                                SelectRunner.this.listener.onTaskSkip(currentTask);
                            }
                            continue;
                        }

                        SelectResult result = outcome.getSelectResult();
                        if (result == null) {
                            if (SelectRunner.this.listener != null) {
                                SelectRunner.this.listener.onTaskSkip(currentTask);
                            }
                            continue;
                        }

                        synchronized (SelectRunner.this) {
                            // Results with no order that are not fallbacks are rejected and only
                            // their code is kept; if two tasks are rejected with codes 2 and 3,
                            // errorCode ends as 3.
                            if (result.getResult() == null && !result.isFallback()) {
                                errorCode = result.getCode();
                                if (SelectRunner.this.listener != null) {
                                    SelectRunner.this.listener.onTaskSkip(currentTask);
                                }
                            } else {
                                // An accepted result replaces any earlier one, so the last
                                // accepted task wins; onTaskPending is sent unless the run was
                                // already cancelled.
                                selectResult = result;
                                shouldContinue = outcome.shouldContinue();
                                if (cancelled) {
                                    if (SelectRunner.this.listener != null) {
                                        SelectRunner.this.listener.onTaskSkip(currentTask);
                                    }
                                } else {
                                    if (SelectRunner.this.listener != null) {
                                        SelectRunner.this.listener.onTaskPending(currentTask);
                                    }
                                }
                                // Clearing the task means a later timeout neither cancels it nor
                                // adds its type to flags.
                                currentTask = null;
                            }
                            // Checked for accepted and rejected results alike: an outcome saying
                            // stop ends the loop even with tasks still queued.
                            if (!outcome.shouldContinue()) {
                                break;
                            }
                        }
                    }
                    latch.countDown();
                }
            });

            // Starts true so an interrupt during the wait is handled like a timeout.
            boolean timeout = true;
            try {
                // The wait is the request timeout capped by the configured maximum: a 3000 ms
                // request with a 2000 ms maximum waits 2000 ms, and a 500 ms request waits 500 ms.
                long waitTime = request.getTimeoutMs();
                long maxWaitTime = config.getMaxWaitTime();
                if (waitTime > maxWaitTime) {
                    waitTime = maxWaitTime;
                }
                // await returns false when the wait expires before the worker counts down, which
                // makes timeout true.
                timeout = !latch.await(waitTime, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Holding the runner lock here keeps the worker from accepting a result while timeout
            // handling and dispatch are under way.
            synchronized (SelectRunner.this) {
                if (timeout) {
                    FusionLog.warn("选单service 全局超时");
                    // Bit 8 records the timeout; with only bit 4 set from a missing order, flags
                    // become 4|8 = 12 before any task type is added.
                    cancelled = true;
                    flags = flags | 8;

                    reportEvent(903, this.request, selectResult);

                    if (currentTask != null) {
                        // The running task's type value is combined into flags by bitwise OR.
                        flags = flags | currentTask.getTaskType();
                    }
                    // Cancels the running task first, then every task still queued; cancelTask may
                    // adopt a result from any of them.
                    cancelTask(currentTask);
                    while (taskQueue.size() > 0) {
                        SelectTask task = taskQueue.poll();
                        if (task == null) {
                            continue;
                        }
                        cancelTask(task);
                    }
                } else {
                    // On normal completion only the last rejected task's code is added to flags.
                    flags = flags | errorCode;
                }

                // With no accepted result, the fallback carries the accumulated flags so the
                // listener can see which steps failed.
                if (SplashSelectServiceImpl.SelectRunner.this.selectResult == null) {
                    // 选单失败
                    FusionLog.warn("选单失败，没有选中");
                    dispatchResult(createFallbackResult(flags));
                } else {
                    // 选单成功
                    FusionLog.info("SplashSelectOrderServiceImpl onSelectFinish :"
                            + SplashSelectServiceImpl.SelectRunner.this.selectResult.getStatus());
                    dispatchResult(SplashSelectServiceImpl.SelectRunner.this.selectResult);
                }
            }
        }

        // 取消该Task
        public final void cancelTask(SelectTask task) {
            if (task == null) {
                return;
            }
            task.cancel();
            if (!shouldContinue) {
                return;
            }
            SelectTaskOutcome outcome = task.getOutcome();
            if (outcome == null) {
                return;
            }
            SelectResult result = outcome.getSelectResult();
            if (result == null) {
                return;
            }
            if (result.getResult() != null) {
                selectResult = result;
            }
            shouldContinue = outcome.shouldContinue();
        }

        /**
         * Builds an OrderResponseImpl on which only the flags are set here.
         */
        public SelectResult createFallbackResult(int flags) {
            OrderResponse fallbackResult = new OrderResponseImpl();
            fallbackResult.setFlags(flags);
            return fallbackResult;
        }

        /**
         * Each call creates a new holder, so tasks never share one params instance.
         */
        public final SelectTaskResultImpl buildTaskParams(SelectRequest request, SplashOrderInfo order) {
            SelectTaskResultImpl result = new SelectTaskResultImpl();
            result.setRequest(request);
            result.setOrder(order);
            return result;
        }

        public final void dispatchResult(SelectResult result) {
            // Without a listener the method returns before any event is reported.
            if (listener == null) {
                return;
            }

            // A null result skips all reporting and reaches the listener as null.
            if (result != null) {
                if (result.getResult() == null) {
                    // No order and not a fallback: the listener instead gets a new response with
                    // status 5 and error info built from the request, reported as event 1001.
                    if (!result.isFallback()) {
                        //所有task都没有给出结果
                        SelectErrorInfo error = new SelectErrorInfo(request);
                        OrderResponse response = new OrderResponseImpl();
                        response.setStatus(5);
                        response.setErrorInfo(error);
                        reportEvent(1001, request, response);
                        listener.onSelectFinish(response);
                        return;
                    } else {
                        // A fallback without an order reports its own events, then event 1002, and
                        // is delivered unchanged.
                        reportResultEvents(result);
                        reportEvent(1002, request, result);
                    }
                } else {

                    //配置检查未通过，默认不展示，由策略配置控制是否兜底展示
                    boolean fallbackAllow = SplashConfig.getInstance().getFallbackSwitch() == 1;
                    if (result.getStatus() == 4 && !fallbackAllow) {
                        reportWithCode(306, 512, request, result);
                        // Only an OrderResponseImpl gets its flags set to its code with bit 0x100,
                        // e.g. code 3 becomes 0x103 = 259, before event 1002 is reported.
                        if (result instanceof OrderResponseImpl) {
                            ((OrderResponseImpl) result).setFlags(result.getCode() | 0x100);
                            reportEvent(1002, request, result);
                        }
                        listener.onSelectFinish(null);
                        return;
                    } else {
                        // An accepted order reports its own events first, then event 1000, and is
                        // delivered as is.
                        reportResultEvents(result);
                        reportEvent(1000, request, result);
                    }

                }
            }
            listener.onSelectFinish(result);
        }

        /**
         * Without a result, code 0 and cost time -1 are reported; otherwise both come from the
         * result.
         */
        public final void reportWithCode(int eventId, int fusionCode, SelectRequest request, SelectResult result) {
            long code = 0L;
            long costTime = -1L;
            if (result != null) {
                code = result.getCode();
                costTime = result.getCostTime();
            }
            SplashSelectReporter.reportEventWithCode(request, result, eventId, code, costTime, fusionCode);
        }

        public final void reportEvent(int eventId, SelectRequest request, SelectResult result) {
            // Integer.MIN_VALUE is passed as the extra code when none applies.
            reportWithCode(eventId, Integer.MIN_VALUE, request, result);
        }

        /**
         * Posts one event per listed item, reusing the result's code and cost time with each
         * item's own extra code; null items and items whose event id is Integer.MIN_VALUE are
         * skipped.
         */
        public final void reportResultEvents(SelectResult result) {
            if (result == null || CollectionUtils.isEmpty(result.getEvents())) {
                return;
            }
            for (EventItem item : result.getEvents()) {
                if (item == null || item.getEventId() == Integer.MIN_VALUE) {
                    continue;
                }
                long code = result.getCode();
                SplashSelectReporter.reportEventWithCode(request, result, item.getEventId(), code,
                        result.getCostTime(), item.getExtraCode());
            }
        }
    }
}

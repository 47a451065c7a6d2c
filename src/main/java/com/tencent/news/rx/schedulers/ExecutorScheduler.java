/*
 * Adapts any Executor into an RxJava Scheduler whose workers run scheduled actions one at a time,
 * in submission order. Each ExecutorWorker keeps a concurrent queue of ScheduledActions and a
 * work-in-progress counter. schedule enqueues an action and, when the counter goes from 0 to 1,
 * submits the worker itself to the executor; run then drains the queue until the counter returns
 * to zero. Delayed actions wait on a shared scheduled executor and then re-enter through the
 * immediate path. The worker's CompositeSubscription owns every pending action, so unsubscribing
 * the worker cancels them all.
 */
package com.tencent.news.rx.schedulers;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.http.PriorityTask;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.internal.schedulers.GenericScheduledExecutorService;
import rx.internal.schedulers.ScheduledAction;
import rx.plugins.RxJavaHooks;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.MultipleAssignmentSubscription;
import rx.subscriptions.Subscriptions;

public final class ExecutorScheduler extends Scheduler {
    /**
     * 每个 {@link ExecutorScheduler} 的 名称。
     */
    public String name;

    /**
     * 一个需要被装饰的 {@link Executor} 对象
     */
    public Executor executor;

    /**
     * Only stores the executor and name; no worker exists until createWorker is called.
     */
    public ExecutorScheduler(Executor executor, String name) {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32829, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, executor, name);
            return;
        }

        this.executor = executor;
        this.name = name;
    }

    /**
     * 创建工作者：交给 ExecutorWorker 来为这个方法提供不同的实现
     */
    @Override
    public Worker createWorker() {
        // Every call returns a new worker over the same executor and name, so separate workers
        // keep separate queues and ordering holds only within one worker.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32829, (short) 2);
        if (redirector != null) {
            return (Worker) redirector.redirect((short) 2, this);
        }
        return new ExecutorWorker(executor, name);
    }

    /**
     * 按顺序把任务投递到 Executor 上执行的 Worker
     */
    public static final class ExecutorWorker extends Worker implements PriorityTask {
        /**
         * executor runs the drain loop; queue holds actions not yet run; wip counts actions
         * scheduled but not yet processed by run and decides who submits the drain; subscriptions
         * owns every pending action, so one unsubscribe cancels them all.
         */
        public Executor                            executor;
        public ConcurrentLinkedQueue<ScheduledAction> queue;
        public AtomicInteger                       wip;
        public CompositeSubscription               subscriptions;

        public int threadPriority;
        public long startTime;
        public long delay;
        /**
         * RxJava's shared timer executor, used only by the delayed schedule path.
         */
        public ScheduledExecutorService scheduledExecutor;
        public String threadName;

        public ExecutorWorker(Executor executor, String name) {
            super();
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32828, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, executor, name);
                return;
            }
            // Priority starts at 3 and nothing in this class changes it; the scheduler's name
            // becomes the worker's thread name.
            this.threadPriority = 3;
            this.executor = executor;
            this.queue = new ConcurrentLinkedQueue<>();
            this.wip = new AtomicInteger();
            this.subscriptions = new CompositeSubscription();
            this.scheduledExecutor = GenericScheduledExecutorService.getInstance();

            setThreadName(name);
        }

        // 目标是为了 给每个 Worker 一个名称
        @Override
        public String getThreadName() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32828, (short) 7);
            if (redirector != null) {
                return (String) redirector.redirect((short) 7, this);
            }
            return threadName;
        }

        // 目标是为了 给每个 Worker 一个优先级
        @Override
        public int getThreadPriority() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32828, (short) 9);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 9, this);
            }
            return threadPriority;
        }

        /**
         * A worker counts as unsubscribed exactly when its CompositeSubscription is; after that,
         * both schedule methods refuse new work.
         */
        @Override
        public boolean isUnsubscribed() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32828, (short) 5);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 5, this);
            }
            return subscriptions.isUnsubscribed();
        }

        @Override
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32828, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this);
                return;
            }
            // Drain loop, running on the executor after schedule won the 0-to-1 transition of wip.
            // It keeps going while wip stays above zero, so actions offered meanwhile are run by
            // this same pass instead of by a second submission.
            for (;;) {
                // Once the worker is unsubscribed, the remaining queued actions are dropped rather
                // than run.
                if (subscriptions.isUnsubscribed()) {
                    queue.clear();
                    return;
                }

                // Because schedule offers an action before incrementing wip, a counted action is
                // always in the queue; a null here means the queue was cleared.
                ScheduledAction scheduledAction = queue.poll();
                if (scheduledAction == null) {
                    return;
                }

                // An action cancelled on its own is skipped but still counted down, which keeps
                // wip in step with the queue.
                if (!scheduledAction.isUnsubscribed()) {
                    // This second check catches an unsubscribe that happened while the action was
                    // being polled, so no action starts after the unsubscribe has been seen.
                    if (subscriptions.isUnsubscribed()) {
                        queue.clear();
                        return;
                    }

                    scheduledAction.run();
                }

                // Example: three actions queued before the pass starts give wip 3, which drops to
                // 2, 1 and 0 as each is handled, and the pass returns at 0. An action scheduled
                // mid-pass raises wip and is picked up by the same loop.
                if (wip.decrementAndGet() == 0) {
                    return;
                }
            }
        }

        /**
         * Immediate path: wraps the action through RxJavaHooks, ties it to subscriptions, enqueues
         * it, and submits the drain only if no pass is pending.
         */
        @Override
        public Subscription schedule(final Action0 action) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32828, (short) 2);
            if (redirector != null) {
                return (Subscription) redirector.redirect((short) 2, this, action);
            }
            if (isUnsubscribed()) {
                return Subscriptions.unsubscribed();
            }
            Action0 decoratedAction = RxJavaHooks.onScheduledAction(action);

            // Giving the ScheduledAction the composite as its parent lets it remove itself from
            // subscriptions when it completes or is unsubscribed.
            ScheduledAction scheduledAction = new ScheduledAction(decoratedAction, subscriptions);
            subscriptions.add(scheduledAction);

            // Offering before incrementing wip guarantees that whenever run sees a positive count,
            // the matching action is already queued.
            queue.offer(scheduledAction);

            // Only the caller that moves wip from 0 to 1 submits the worker; every other caller
            // relies on the running pass to reach its action.
            if (wip.getAndIncrement() == 0) {
                try {
                    executor.execute(this);
                } catch (RejectedExecutionException e) {
                    // On rejection the action is removed from subscriptions and wip is rolled
                    // back, so a later schedule call can try submitting again; the exception is
                    // reported to RxJavaHooks and rethrown to the caller.
                    subscriptions.remove(scheduledAction);
                    wip.decrementAndGet();
                    RxJavaHooks.onError(e);
                    throw e;
                }
            }

            return scheduledAction;
        }

        @Override
        public void unsubscribe() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32828, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this);
                return;
            }
            // Cancels every action still owned by subscriptions and drops queued ones; a drain
            // pass already running stops at its next check.
            subscriptions.unsubscribe();
            queue.clear();
        }

        /**
         * 设置每个 ExecutorWorker 名称
         * */
        public void setThreadName(String threadName) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32828, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, this, threadName);
                return;
            }
            this.threadName = threadName;
        }

        @Override
        public long getCreateTime() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32828, (short) 11);
            if (redirector != null) {
                return (Long) redirector.redirect((short) 11, this);
            }
            return this.startTime;
        }
        @Override
        public void setCreateTime(long time) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32828, (short) 14);
            if (redirector != null) {
                redirector.redirect((short) 14, this, time);
                return;
            }
            this.delay = time;
        }
        @Override
        public long getStartTime() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32828, (short) 12);
            if (redirector != null) {
                return (Long) redirector.redirect((short) 12, this);
            }
            return this.delay;
        }
        @Override
        public void setStartTime(long time) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32828, (short) 13);
            if (redirector != null) {
                redirector.redirect((short) 13, this, time);
                return;
            }
            this.startTime = time;
        }

        /**
         * Delayed path: the action waits on the shared scheduled executor, and when the delay
         * elapses it is handed to the immediate schedule, so it still runs through this worker's
         * ordered queue.
         */
        @Override
        public Subscription schedule(Action0 action, long delayTime, TimeUnit unit) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32828, (short) 4);
            if (redirector != null) {
                return (Subscription) redirector.redirect((short) 4, new Object[]{this, action, Long.valueOf(delayTime), unit});
            }
            // A zero or negative delay skips the timer entirely; for example, schedule(a, 0,
            // MILLISECONDS) behaves as schedule(a).
            if (delayTime <= 0) {
                return schedule(action);
            }

            if (isUnsubscribed()) {
                return Subscriptions.unsubscribed();
            }

            final Action0 decoratedAction = RxJavaHooks.onScheduledAction(action);
            final MultipleAssignmentSubscription timedOutSubscription = new MultipleAssignmentSubscription();
            // sequantial first points at the timer stage and is later switched to the queued
            // action; switching does not cancel the previous stage, and a single unsubscribe
            // cancels whichever stage is current.
            final MultipleAssignmentSubscription sequantial = new MultipleAssignmentSubscription();
            sequantial.set(timedOutSubscription);

            // Registering sequantial with subscriptions lets unsubscribing the worker cancel a
            // delay that is still pending.
            this.subscriptions.add(sequantial);
            // The returned handle only removes sequantial from subscriptions; removing an entry
            // from a CompositeSubscription also unsubscribes it, which cancels the timer or the
            // queued action.
            final Subscription subJustSchedule = Subscriptions.create(new Action0() {
                {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(32826, (short) 1);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 1, this, ExecutorWorker.this, sequantial);
                    }
                }

                @Override
                public void call() {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(32826, (short) 2);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 2, this);
                        return;
                    }
                    subscriptions.remove(sequantial);
                }
            });

            ScheduledAction timedOutAction = new ScheduledAction(new Action0() {
                {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(32827, (short) 1);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 1, this, ExecutorWorker.this, sequantial, decoratedAction, subJustSchedule);
                    }
                }

                @Override
                public void call() {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(32827, (short) 2);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 2, this);
                        return;
                    }
                    // If the caller cancelled during the delay, nothing is enqueued.
                    if (sequantial.isUnsubscribed()) {
                        return;
                    }

                    // Re-entering the immediate path orders the delayed action with this worker's
                    // other actions from the moment it fires.
                    Subscription realSubscription = schedule(decoratedAction);
                    sequantial.set(realSubscription);
                    // When the worker is already unsubscribed, schedule returns a handle that is
                    // not a ScheduledAction. Only a real ScheduledAction gets subJustSchedule
                    // attached, so that finishing it also removes sequantial from subscriptions.
                    if (realSubscription.getClass() == ScheduledAction.class) {
                        ((ScheduledAction)realSubscription).add(subJustSchedule);
                    }
                }
            });
            // Until the delay fires, timedOutSubscription holds the timer action, and that is what
            // sequantial cancels.
            timedOutSubscription.set(timedOutAction);

            try {
                Future<?> future = scheduledExecutor.schedule(timedOutAction, delayTime, unit);
                // Adding the Future to the timer action means unsubscribing that action also
                // cancels the pending delay.
                timedOutAction.add(future);
            } catch (RejectedExecutionException e) {
                // A rejection by the timer executor is reported to RxJavaHooks and rethrown to the
                // caller.
                RxJavaHooks.onError(e);
                throw e;
            }

            // Callers get subJustSchedule rather than the action, because the cancellable target
            // changes from the timer stage to the queued action over time.
            return subJustSchedule;
        }
    }
}

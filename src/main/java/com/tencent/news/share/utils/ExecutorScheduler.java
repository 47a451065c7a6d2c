/*
 * Adapts a plain Executor into an RxJava Scheduler whose workers run their actions one at a time,
 * in the order they were scheduled, on that executor. Each worker keeps a queue of
 * ScheduledActions and an atomic work counter: only the schedule call that raises the counter from
 * zero submits the worker itself as a Runnable, and its run loop then drains the queue. Delayed
 * actions wait on RxJava's shared timer service and, once due, go through the same immediate path.
 * Every action is tracked in one composite subscription per worker, so unsubscribing the worker
 * cancels pending work and empties the queue.
 */
package com.tencent.news.share.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.http.PriorityTask;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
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

/**
 * Every worker from one scheduler gets the same executor and name, but each worker keeps its own
 * queue, counter and subscriptions, so ordering holds only within a single worker.
 */
public final class ExecutorScheduler extends Scheduler {
    public Executor executor;
    public String threadName;

    public ExecutorScheduler(Executor executor, String str) {
        // When a redirector is registered for this class and method id, it takes the call and the
        // fields below are left unset; the same check opens every method in this file.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28927, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, executor, str);
            return;
        }
        this.executor = executor;
        this.threadName = str;
    }

    @Override
    public Worker createWorker() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28927, (short) 2);
        if (redirector != null) {
            return (Worker) redirector.redirect((short) 2, (Object) this);
        }
        // A new worker is built on each call; nothing is reused between calls.
        return new ExecutorWorker(this.executor, this.threadName);
    }

    /**
     * The worker is also the Runnable given to the executor, so for one worker at most one drain
     * loop is pending or running at any moment.
     */
    public static final class ExecutorWorker extends Worker implements PriorityTask {
        public Executor executor;
        public long lastRunTime;
        public long nextRunTime;
        public ScheduledExecutorService scheduledExecutor;
        /**
         * Parent of every queued action and every delayed subscription; unsubscribing it is what
         * cancels the whole worker.
         */
        public CompositeSubscription subscriptions;
        /**
         * Holds immediate actions until the drain loop polls them.
         */
        public ConcurrentLinkedQueue<ScheduledAction> taskQueue;
        public String threadName;
        public int threadPriority;
        /**
         * Counts actions offered but not yet consumed by run; only the step from 0 to 1 leads to a
         * call to executor.execute.
         */
        public AtomicInteger wip;

        public ExecutorWorker(Executor executor, String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28926, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, executor, str);
                return;
            }
            // The priority starts at 3 and is only read back through getThreadPriority; nothing in
            // this class changes it.
            this.threadPriority = 3;
            this.executor = executor;
            this.taskQueue = new ConcurrentLinkedQueue<>();
            this.wip = new AtomicInteger();
            this.subscriptions = new CompositeSubscription();
            // Delays are timed on RxJava's shared scheduled executor, not on the supplied
            // executor, which only receives an action once it is due.
            this.scheduledExecutor = GenericScheduledExecutorService.getInstance();
            setThreadName(str);
        }

        @Override
        public String getThreadName() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28926, (short) 7);
            if (redirector != null) {
                return (String) redirector.redirect((short) 7, (Object) this);
            }
            return this.threadName;
        }

        @Override
        public int getThreadPriority() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28926, (short) 9);
            if (redirector != null) {
                return ((Integer) redirector.redirect((short) 9, (Object) this)).intValue();
            }
            return this.threadPriority;
        }

        @Override
        public boolean isUnsubscribed() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28926, (short) 5);
            if (redirector != null) {
                return ((Boolean) redirector.redirect((short) 5, (Object) this)).booleanValue();
            }
            return this.subscriptions.isUnsubscribed();
        }

        @Override
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28926, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, (Object) this);
                return;
            }
            // Drains queued actions until the work-in-progress counter reaches zero.
            do {
                // Checked before each poll so an unsubscribe from another thread stops the loop
                // and drops what is still queued.
                if (this.subscriptions.isUnsubscribed()) {
                    this.taskQueue.clear();
                    return;
                }
                ScheduledAction poll = this.taskQueue.poll();
                if (poll == null) {
                    return;
                }
                // An action cancelled on its own after being queued is skipped but still counts as
                // consumed by the decrement below.
                if (!poll.isUnsubscribed()) {
                    // Checked again because the worker may have been unsubscribed between the poll
                    // and this point.
                    if (this.subscriptions.isUnsubscribed()) {
                        this.taskQueue.clear();
                        return;
                    }
                    poll.run();
                }
            } while (this.wip.decrementAndGet() != 0);
        }

        @Override
        public Subscription schedule(Action0 action0) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28926, (short) 2);
            if (redirector != null) {
                return (Subscription) redirector.redirect((short) 2, (Object) this, (Object) action0);
            }
            // A closed worker hands back an already-unsubscribed handle, so callers always get a
            // usable Subscription and nothing is queued.
            if (isUnsubscribed()) {
                return Subscriptions.unsubscribed();
            }
            // The action first passes through the RxJava hooks, and this worker's composite
            // becomes its parent.
            ScheduledAction scheduledAction = new ScheduledAction(RxJavaHooks.onScheduledAction(action0), this.subscriptions);
            this.subscriptions.add(scheduledAction);
            // The action is queued before the counter is raised, so a loop that sees the higher
            // count can find it.
            this.taskQueue.offer(scheduledAction);
            // Only the caller that moves wip from 0 to 1 submits the worker; later callers rely on
            // the loop that is already pending or running.
            if (this.wip.getAndIncrement() == 0) {
                try {
                    this.executor.execute(this);
                } catch (RejectedExecutionException e) {
                    // On rejection the action is detached and the count lowered again, so a later
                    // schedule call can try to submit once more; the error goes to the hooks and
                    // is then rethrown.
                    this.subscriptions.remove(scheduledAction);
                    this.wip.decrementAndGet();
                    RxJavaHooks.onError(e);
                    throw e;
                }
            }
            return scheduledAction;
        }

        @Override
        public void unsubscribe() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28926, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, (Object) this);
                return;
            }
            // Cancels every tracked action, delayed ones included, before emptying the queue, so a
            // running loop finds nothing more to run.
            this.subscriptions.unsubscribe();
            this.taskQueue.clear();
        }

        public void setThreadName(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28926, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, (Object) this, (Object) str);
            } else {
                this.threadName = str;
            }
        }

        @Override
        public long getCreateTime() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28926, (short) 11);
            if (redirector != null) {
                return ((Long) redirector.redirect((short) 11, (Object) this)).longValue();
            }
            return this.lastRunTime;
        }

        @Override
        public void setCreateTime(long j) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28926, (short) 14);
            if (redirector != null) {
                redirector.redirect((short) 14, (Object) this, j);
            } else {
                this.nextRunTime = j;
            }
        }

        @Override
        public long getStartTime() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28926, (short) 12);
            if (redirector != null) {
                return ((Long) redirector.redirect((short) 12, (Object) this)).longValue();
            }
            return this.nextRunTime;
        }

        @Override
        public void setStartTime(long j) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28926, (short) 13);
            if (redirector != null) {
                redirector.redirect((short) 13, (Object) this, j);
            } else {
                this.lastRunTime = j;
            }
        }

        @Override
        public Subscription schedule(Action0 action0, long j, TimeUnit timeUnit) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28926, (short) 4);
            if (redirector != null) {
                return (Subscription) redirector.redirect((short) 4, new Object[]{this, action0, Long.valueOf(j), timeUnit});
            }
            // A delay of zero or less takes the immediate path.
            if (j <= 0) {
                return schedule(action0);
            }
            if (isUnsubscribed()) {
                return Subscriptions.unsubscribed();
            }
            final Action0 decoratedAction = RxJavaHooks.onScheduledAction(action0);
            // actualSubscription first points at the timer stage and is switched to the queued
            // action once the delay ends, so cancelling it always reaches whichever stage is
            // current.
            MultipleAssignmentSubscription delaySubscription = new MultipleAssignmentSubscription();
            final MultipleAssignmentSubscription actualSubscription = new MultipleAssignmentSubscription();
            actualSubscription.set(delaySubscription);
            // Registering it with the worker means unsubscribing the worker also cancels delayed
            // actions that are still waiting.
            this.subscriptions.add(actualSubscription);
            // This is the handle returned to the caller: its action removes actualSubscription
            // from the composite, and CompositeSubscription.remove also unsubscribes it.
            final Subscription removeSubscription = Subscriptions.create(new Action0() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28924, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, ExecutorWorker.this, actualSubscription);
                    }
                }

                @Override
                public void call() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28924, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, (Object) this);
                    } else {
                        ExecutorWorker.this.subscriptions.remove(actualSubscription);
                    }
                }
            });
            // Once the delay has elapsed, the action is handed over to the executor.
            ScheduledAction scheduledAction = new ScheduledAction(new Action0() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28925, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, ExecutorWorker.this, actualSubscription, decoratedAction, removeSubscription);
                    }
                }

                @Override
                public void call() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28925, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, (Object) this);
                    } else if (!actualSubscription.isUnsubscribed()) {
                        // Going through the immediate schedule puts the delayed action in the same
                        // queue and order as all other work of this worker.
                        Subscription schedule = ExecutorWorker.this.schedule(decoratedAction);
                        actualSubscription.set(schedule);
                        // The exact class check passes only for a real queued action, not for the
                        // unsubscribed handle a closed worker returns, so only a queued action
                        // gets removeSubscription, which runs when that action finishes.
                        if (schedule.getClass() == ScheduledAction.class) {
                            ((ScheduledAction) schedule).add(removeSubscription);
                        }
                    }
                }
            });
            // Cancelling actualSubscription before the delay elapses therefore also cancels this
            // timer action.
            delaySubscription.set(scheduledAction);
            try {
                // The Future from the timer is added to the action, so unsubscribing the action
                // also cancels the pending timer.
                scheduledAction.add(this.scheduledExecutor.schedule(scheduledAction, j, timeUnit));
                return removeSubscription;
            } catch (RejectedExecutionException e) {
                RxJavaHooks.onError(e);
                throw e;
            }
        }
    }
}

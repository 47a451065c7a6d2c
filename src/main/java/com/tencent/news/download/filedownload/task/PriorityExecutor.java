/*
 * Runs submitted tasks in a ThreadPoolExecutor whose work queue is ordered by priority rather than
 * arrival. Every constructor backs the pool with a PriorityBlockingQueue sorted by TaskComparator,
 * and the submit methods go through newTaskFor, which wraps each task in a PriorityFutureTask
 * carrying a priority and creation time read from Prioritized tasks. The comparator defers to
 * compareByPriority, so the queue head is the highest priority and, among equal priorities, the
 * smallest creation time. remove(int, Runnable) finds a queued task by building a fresh wrapper
 * and relying on PriorityFutureTask.equals. Each method also asks PatchRedirectCenter for a
 * redirector and hands the call to it when one is returned; outside the constructors it then skips
 * its own body.
 */
package com.tencent.news.download.filedownload.task;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Comparator;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityExecutor extends ThreadPoolExecutor {


    public PriorityExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, int capacity) {
        // PriorityBlockingQueue has no upper bound, so capacity only sets its initial size and
        // offers never fail for lack of room; every constructor repeats this queue setup.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new PriorityBlockingQueue(capacity, new TaskComparator()));
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25286, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, Integer.valueOf(corePoolSize), Integer.valueOf(maximumPoolSize),
                    Long.valueOf(keepAliveTime), unit, Integer.valueOf(capacity));
        }
    }

    public PriorityExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, int capacity, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new PriorityBlockingQueue(capacity, new TaskComparator()), threadFactory);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25286, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, Integer.valueOf(corePoolSize), Integer.valueOf(maximumPoolSize),
                    Long.valueOf(keepAliveTime), unit, Integer.valueOf(capacity), threadFactory);
        }
    }

    public PriorityExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, int capacity, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new PriorityBlockingQueue(capacity, new TaskComparator()), handler);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25286, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, Integer.valueOf(corePoolSize), Integer.valueOf(maximumPoolSize),
                    Long.valueOf(keepAliveTime), unit, Integer.valueOf(capacity), handler);
        }
    }

    public PriorityExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, int capacity, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new PriorityBlockingQueue(capacity, new TaskComparator()), threadFactory, handler);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25286, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, Integer.valueOf(corePoolSize), Integer.valueOf(maximumPoolSize),
                    Long.valueOf(keepAliveTime), unit, Integer.valueOf(capacity), threadFactory, handler);
        }
    }

    /**
     * Non-Prioritized tasks get priority 0 and createTime 0, so they wait behind any task with
     * positive priority and tie with each other, and PriorityBlockingQueue gives no fixed order
     * among ties.
     */
    @Override
    public <T> RunnableFuture<T> newTaskFor(Runnable callable, T value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25286, (short) 9);
        if (redirector != null) {
            return (RunnableFuture) redirector.redirect((short) 9, this, callable, value);
        }
        if (callable instanceof Prioritized) {
            // This wrapper keeps the Runnable in its runnable field, which equals and remove(int,
            // Runnable) depend on.
            return new PriorityFutureTask<T>(((Prioritized) callable).getPriority(), ((Prioritized) callable).getCreateTime(), callable, value);
        } else {
            return new PriorityFutureTask<T>(0, 0, callable, value);
        }
    }

    /**
     * The Callable wrapper leaves runnable null, so remove(int, Runnable) never matches it.
     */
    @Override
    public <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25286, (short) 8);
        if (redirector != null) {
            return (RunnableFuture) redirector.redirect((short) 8, this, callable);
        }
        if (callable instanceof Prioritized) {
            return new PriorityFutureTask<T>(((Prioritized) callable).getPriority(), ((Prioritized) callable).getCreateTime(), callable);
        } else {
            return new PriorityFutureTask<T>(0, 0, callable);
        }
    }

    /**
     * Builds a throwaway wrapper through newTaskFor and removes the queued entry equal to it,
     * meaning the same priority that newTaskFor derives from task and an equal runnable.
     * ThreadPoolExecutor.remove only takes tasks still waiting in the queue, so a running task is
     * not stopped.
     */
    public boolean remove(int priority, Runnable task) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25286, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this, priority, task);
        }
        return remove(newTaskFor(task, null));
    }

    /**
     * Wraps through newTaskFor so the queued entry is a PriorityFutureTask the comparator can
     * rank; execute may still hand it straight to a new core thread, in which case no ordering
     * applies. A null task throws NullPointerException before anything is queued.
     */
    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25286, (short) 6);
        if (redirector != null) {
            return (Future) redirector.redirect((short) 6, this, task, result);
        }
        Objects.requireNonNull(task);
        RunnableFuture<T> ftask = newTaskFor(task, result);
        execute(ftask);
        return ftask;
    }

    /**
     * Same path as submit(Runnable, Object) with a null result.
     */
    @Override
    public Future<?> submit(Runnable task) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25286, (short) 5);
        if (redirector != null) {
            return (Future) redirector.redirect((short) 5, this, task);
        }
        Objects.requireNonNull(task);
        RunnableFuture<Void> ftask = newTaskFor(task, null);
        execute(ftask);
        return ftask;
    }

    /**
     * Same path with the Callable overload of newTaskFor, so the wrapper has no runnable.
     */
    @Override
    public <T> Future<T> submit(Callable<T> task) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25286, (short) 7);
        if (redirector != null) {
            return (Future) redirector.redirect((short) 7, this, task);
        }
        Objects.requireNonNull(task);
        RunnableFuture<T> ftask = newTaskFor(task);
        execute(ftask);
        return ftask;
    }

    /**
     * Ranks entries for every constructor's PriorityBlockingQueue; compare casts both to Runnable,
     * which holds because the pool's queue only stores Runnables.
     */
    public static class TaskComparator implements Comparator {
        public TaskComparator() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25285, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public int compare(Object o1, Object o2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25285, (short) 3);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 3, this, o1, o2);
            }
            return compareTasks((Runnable) o1, (Runnable) o2);
        }

        public int compareTasks(Runnable r1, Runnable r2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25285, (short) 2);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 2, this, r1, r2);
            }
            // Entries that are not both PriorityFutureTask compare as equal; a Runnable passed
            // straight to execute skips newTaskFor and lands in that case.
            if (r1 instanceof PriorityFutureTask && r2 instanceof PriorityFutureTask) {
                PriorityFutureTask task1 = (PriorityFutureTask) r1;
                PriorityFutureTask task2 = (PriorityFutureTask) r2;
                return task1.compareByPriority(task2);
            } else {
                return 0;
            }
        }
    }

    /**
     * 按优先级区分任务 为了能够区分相同优先级依照创建时间排序 故用时间对象增加比较精度
     */
    public static final class PriorityFutureTask<T> extends FutureTask<T> implements Comparable {

        /**
         * Higher values leave the queue sooner.
         */
        public int priority;
        /**
         * Orders tasks of equal priority, smaller first; 0 for tasks that are not Prioritized.
         */
        public long createTime;

        /**
         * Set only by the Runnable constructor and read by equals; stays null for Callable tasks.
         */
        public Runnable runnable = null;

        public PriorityFutureTask(int priority, long createTime, Runnable runnable, T result) {
            super(runnable, result);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25284, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, Integer.valueOf(priority), Long.valueOf(createTime), runnable, result);
                return;
            }
            this.runnable = runnable;
            this.priority = priority;
            this.createTime = createTime;
        }

        public PriorityFutureTask(int priority, long createTime, Callable<T> c) {
            super(c);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25284, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, new Object[]{this, Integer.valueOf(priority), Long.valueOf(createTime), c});
                return;
            }
            this.priority = priority;
            this.createTime = createTime;
        }

        @Override
        public int compareTo(Object o) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25284, (short) 5);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 5, this, o);
            }
            // Unchecked cast: comparing with an object that is not a PriorityFutureTask throws
            // ClassCastException.
            PriorityFutureTask another = (PriorityFutureTask) o;
            return compareByPriority(another);
        }

        @Override
        public boolean equals(Object obj) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25284, (short) 4);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 4, this, obj);
            }
            // Matches on priority and runnable only, ignoring createTime, so two wrappers of one
            // Runnable at one priority are equal even when compareByPriority would not return 0; a
            // null runnable on the other side never matches.
            if (obj instanceof PriorityFutureTask) {
                PriorityFutureTask another = (PriorityFutureTask) obj;
                return this.priority == another.priority && another.runnable != null
                        && another.runnable.equals(this.runnable);
            } else {
                return false;
            }
        }

        /**
         * 按优先级排序时从大到小排列,若优先级一样则按创建时间从先到后排序
         *
         * @param another:参与比较的另一个任务
         * @return 相同返回0 当前大返回-1 当前小返回1
         */
        public int compareByPriority(PriorityFutureTask<T> another) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25284, (short) 3);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 3, this, another);
            }
            // Example: priority 5 against 2 gives diff -3 and result -1, so this task is taken
            // first; at equal priority, createTime 100 against 250 gives -150 and again -1.
            long diff = another.priority - this.priority;
            if (diff == 0) {
                diff = this.createTime - another.createTime;
            }

            return diff == 0 ? 0 : diff < 0 ? -1 : 1;
        }
    }


    /**
     * 任务优先级 决定任务执行先后的顺序
     */
    public interface Prioritized {
        /**
         * Larger values run sooner; tasks not implementing this interface count as 0.
         */
        int getPriority();

        /**
         * Compared only between tasks of equal priority, smaller first.
         */
        long getCreateTime();
    }
}

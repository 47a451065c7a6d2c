package com.tencent.news.threadpool;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One pool of a {@link CommandPoolManager}: up to coreNum threads run its commands. The waiting
 * commands stand in a priority queue, which several pools may share (setCommandQueue): a free
 * thread of any of them then takes the command of the highest priority (lowest number) first.
 */
public class CommandPool extends AbstractExecutorService {

    /**
     * Told when a command can't be queued (the pool is shut down).
     */
    public interface ExecutionHandler {
        void onRejected(Runnable command, CommandPool pool);
    }

    private final CommandPoolManager manager;
    private final int coreNum;
    private final int priority;
    private final String name;
    private final AtomicInteger active = new AtomicInteger();
    private final AtomicLong completed = new AtomicLong();
    private final AtomicLong totalQueueTime = new AtomicLong();
    private final AtomicLong totalExecTime = new AtomicLong();
    private volatile BlockingQueue<Runnable> commandQueue;
    private volatile ExecutionHandler executionHandler;
    private volatile RunnableListener runnableListener;
    private volatile ThreadPoolExecutor executor;

    public CommandPool(CommandPoolManager manager, int coreNum, int priority, String name) {
        this.manager = manager;
        this.coreNum = Math.max(1, coreNum);
        this.priority = priority;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public int getCoreNum() {
        return coreNum;
    }

    public CommandPoolManager getManager() {
        return manager;
    }

    /**
     * The queue the waiting commands stand in; set it before the first command.
     */
    public void setCommandQueue(BlockingQueue<Runnable> commandQueue) {
        this.commandQueue = commandQueue;
    }

    public BlockingQueue<Runnable> getCommandQueue() {
        BlockingQueue<Runnable> queue = commandQueue;
        return queue != null ? queue : manager.getDefaultQueue();
    }

    public void setExecutionHandler(ExecutionHandler executionHandler) {
        this.executionHandler = executionHandler;
    }

    public void setRunnableListener(RunnableListener runnableListener) {
        this.runnableListener = runnableListener;
    }

    public int getActiveCount() {
        return active.get();
    }

    public long getCompletedCount() {
        return completed.get();
    }

    public long getTotalQueueTime() {
        return totalQueueTime.get();
    }

    public long getTotalExecTime() {
        return totalExecTime.get();
    }

    private ThreadPoolExecutor executor() {
        ThreadPoolExecutor current = executor;
        if (current == null) {
            synchronized (this) {
                current = executor;
                if (current == null) {
                    current = new ThreadPoolExecutor(coreNum, coreNum, manager.getKeepAliveTime(), manager.getKeepAliveUnit(),
                            getCommandQueue(), manager.getThreadFactory(), (runnable, pool) -> onRejected(runnable));
                    current.allowCoreThreadTimeOut(true);
                    if (manager.isWorkersEnabled()) {
                        current.prestartAllCoreThreads();
                    }
                    executor = current;
                }
            }
        }
        return current;
    }

    /** Starts all threads at once (the manager's workers were enabled). */
    void startWorkers() {
        executor().prestartAllCoreThreads();
    }

    private void onRejected(Runnable runnable) {
        Runnable command = runnable instanceof CommandTask ? ((CommandTask) runnable).getCommand() : runnable;
        ExecutionHandler handler = executionHandler;
        if (handler == null) {
            throw new RejectedExecutionException("pool " + name + " rejected " + command);
        }
        handler.onRejected(command, this);
    }

    @Override
    public void execute(Runnable command) {
        if (command == null) {
            throw new NullPointerException();
        }
        executor().execute(new CommandTask(command, this));
        CommandExecListener monitor = manager.getMonitor();
        if (monitor != null) {
            monitor.onQueueChanged(this, getCommandQueue().size());
        }
    }

    void beforeRun(CommandTask task) {
        active.incrementAndGet();
        RunnableListener listener = runnableListener;
        if (listener != null) {
            listener.onRunnableStart(task.getCommand());
        }
    }

    void afterRun(CommandTask task) {
        active.decrementAndGet();
        completed.incrementAndGet();
        totalQueueTime.addAndGet(task.getQueueTime());
        totalExecTime.addAndGet(task.getExecTime());
        RunnableListener listener = runnableListener;
        if (listener != null) {
            listener.onRunnableEnd(task.getCommand());
        }
        CommandExecListener monitor = manager.getMonitor();
        if (monitor != null) {
            monitor.onTaskFinished(this, task);
            monitor.onQueueChanged(this, getCommandQueue().size());
        }
    }

    @Override
    public void shutdown() {
        executor().shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return executor().shutdownNow();
    }

    @Override
    public boolean isShutdown() {
        return executor().isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return executor().isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return executor().awaitTermination(timeout, unit);
    }

    @Override
    public String toString() {
        return name + "{priority=" + priority + ", core=" + coreNum + ", active=" + active.get()
                + ", completed=" + completed.get() + "}";
    }
}

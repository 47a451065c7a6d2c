package com.tencent.news.threadpool;

import com.tencent.news.http.PriorityTask;
import com.tencent.news.task.threadpool.NamedThreadFactory2;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Makes and holds the {@link CommandPool}s: their threads' keep-alive time and factory, whether
 * the highest priority command goes first, and the monitor that is told of queue changes and
 * finished commands.
 */
public class CommandPoolManager {

    private final List<CommandPool> pools = new CopyOnWriteArrayList<>();
    private final PriorityBlockingQueue<Runnable> defaultQueue = new PriorityBlockingQueue<>();
    private final Status status = new Status();
    private volatile int coreNum = 1;
    private volatile long keepAliveTime = 60;
    private volatile TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    private volatile ThreadFactory threadFactory = new NamedThreadFactory2("command_pool");
    private volatile boolean chooseHighestPriority = true;
    private volatile boolean workersEnabled;
    private volatile CommandExecListener commandListener;
    private volatile boolean monitorEnabled;

    /**
     * coreNum is the thread count of a pool made with none of its own; threads idle for
     * keepAliveTime end.
     */
    public void configure(int coreNum, long keepAliveTime, TimeUnit unit, ThreadFactory threadFactory) {
        this.coreNum = Math.max(1, coreNum);
        this.keepAliveTime = Math.max(1, keepAliveTime);
        this.keepAliveUnit = unit != null ? unit : TimeUnit.SECONDS;
        if (threadFactory != null) {
            this.threadFactory = threadFactory;
        }
    }

    public CommandPool newPool(int coreNum, int priority, String name) {
        CommandPool pool = new CommandPool(this, coreNum > 0 ? coreNum : this.coreNum, priority, name);
        pools.add(pool);
        if (workersEnabled) {
            pool.startWorkers();
        }
        return pool;
    }

    public void setChooseHighestPriority(boolean chooseHighestPriority) {
        this.chooseHighestPriority = chooseHighestPriority;
    }

    public boolean isChooseHighestPriority() {
        return chooseHighestPriority;
    }

    /**
     * With workers enabled, each pool starts all its threads at once rather than one per command.
     */
    public void enableWorkers(boolean enabled) {
        this.workersEnabled = enabled;
        if (enabled) {
            for (CommandPool pool : pools) {
                pool.startWorkers();
            }
        }
    }

    public boolean isWorkersEnabled() {
        return workersEnabled;
    }

    public void setCommandListener(CommandExecListener commandListener) {
        this.commandListener = commandListener;
    }

    public void setMonitorEnabled(boolean monitorEnabled) {
        this.monitorEnabled = monitorEnabled;
    }

    /**
     * The command listener while the monitor is enabled, else null.
     */
    public CommandExecListener getMonitor() {
        return monitorEnabled ? commandListener : null;
    }

    /**
     * The queue the pools' waiting commands stand in (the first pool's, else the shared default).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public BlockingQueue<PriorityTask> getQueue() {
        BlockingQueue queue = pools.isEmpty() ? defaultQueue : pools.get(0).getCommandQueue();
        return (BlockingQueue<PriorityTask>) queue;
    }

    BlockingQueue<Runnable> getDefaultQueue() {
        return defaultQueue;
    }

    long getKeepAliveTime() {
        return keepAliveTime;
    }

    TimeUnit getKeepAliveUnit() {
        return keepAliveUnit;
    }

    ThreadFactory getThreadFactory() {
        return threadFactory;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Figures of the pools: per pool its threads, running and finished commands and average
     * queue and run times, and the waiting commands.
     */
    public class Status {
        private volatile boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * The figures by name, or null while disabled.
         */
        public HashMap<String, Object> getPerformanceMap() {
            if (!enabled) {
                return null;
            }
            HashMap<String, Object> map = new HashMap<>();
            for (CommandPool pool : pools) {
                long completed = pool.getCompletedCount();
                map.put(pool.getName() + "_core", String.valueOf(pool.getCoreNum()));
                map.put(pool.getName() + "_active", String.valueOf(pool.getActiveCount()));
                map.put(pool.getName() + "_completed", String.valueOf(completed));
                map.put(pool.getName() + "_avgQueueTime", String.valueOf(completed > 0 ? pool.getTotalQueueTime() / completed : 0));
                map.put(pool.getName() + "_avgExecTime", String.valueOf(completed > 0 ? pool.getTotalExecTime() / completed : 0));
            }
            map.put("waiting", String.valueOf(getQueue().size()));
            return map;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("waiting=").append(getQueue().size());
            for (CommandPool pool : pools) {
                sb.append(", ").append(pool);
            }
            return sb.toString();
        }
    }
}

/*
 * Runs network work on a set of CommandPools built on one CommandPoolManager. init configures the
 * manager from remote config, then createPool adds three pools that share one
 * PriorityBlockingQueue and stores them in the static pools list at indices 0, 1 and 2.
 * getExecutor hands callers a pool by that index, and builds the pools first if the list is empty.
 * When performance tracking is on, each finished runnable raises a high-water mark of the work
 * queue, and scheduleReport later sends that mark with the manager's status map as an analytics
 * event. Each method first looks up a redirector for its id; if one exists, it takes the call and
 * the method's own body is skipped.
 */
package com.tencent.news.http;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.log.LogFacade;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.threadpool.CommandPool;
import com.tencent.news.threadpool.CommandPoolManager;
import com.tencent.news.http.PriorityTask;
import com.tencent.news.threadpool.RunnableListener;
import com.tencent.news.task.threadpool.NamedThreadFactory2;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public class NetworkThreadPool {
    /**
     * Static, so every instance appends to and reads this same list; a pool's position in it is
     * the id that getExecutor takes.
     */
    public static List<ExecutorService> pools;
    /**
     * Handed to every pool that createPool makes, so all pools draw commands from this one
     * priority-ordered queue.
     */
    public PriorityBlockingQueue<Runnable> commandQueue;
    /**
     * Largest work-queue size that updateMaxWaitSize has seen; it only ever grows and goes out
     * with each performance report.
     */
    public int maxWaitingSize;
    /**
     * Set in init from a remote int, where 1 means on and 1 is the default; createPool reads it to
     * attach the runnable listener, and scheduleReport reads it to decide whether to report.
     */
    public boolean performanceEnabled;
    public CommandPoolManager threadPool;

    /**
     * Holder singleton: INSTANCE is built when Holder is first loaded, which getInstance triggers,
     * and the constructor then runs init.
     */
    public static class Holder {
        public static NetworkThreadPool INSTANCE;

        static {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14735, (short) 3);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 3);
            } else {
                INSTANCE = new NetworkThreadPool();
            }
        }

        public static NetworkThreadPool getInstance() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14735, (short) 2);
            if (iPatchRedirector != null) {
                return (NetworkThreadPool) iPatchRedirector.redirect((short) 2);
            }
            return INSTANCE;
        }
    }

    public static NetworkThreadPool getInstance() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14736, (short) 2);
        if (iPatchRedirector != null) {
            return (NetworkThreadPool) iPatchRedirector.redirect((short) 2);
        }
        return Holder.getInstance();
    }

    /**
     * Every pool's rejection handler lands here: it logs an event that names the pool, then
     * submits the same command to that pool again instead of dropping it.
     */
    public static void onCommandRejected(Runnable command, CommandPool commandPool) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14736, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, command, commandPool);
            return;
        }
        new BeaconEventBuilder("network_thread_pool_reject_occurred").put2("commandPool", commandPool.getName()).report();
        commandPool.execute(command);
    }

    /**
     * Dumps the monitor first, then puts the queue high-water mark and the caller's tag into the
     * status map and sends every entry as one event; nothing is sent when the status has no map.
     */
    private void reportPerformance(String from) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14736, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, this, from);
            return;
        }
        dumpMonitor();
        HashMap<String, Object> performanceMap = this.threadPool.getStatus().getPerformanceMap();
        if (performanceMap != null) {
            performanceMap.put("maxWaitingSize", String.valueOf(this.maxWaitingSize));
            performanceMap.put("from", from);
            BeaconEventBuilder builder = new BeaconEventBuilder("network_thread_pool_performance");
            for (Map.Entry<String, Object> pro : performanceMap.entrySet()) {
                builder.put2(pro.getKey(), pro.getValue());
            }
            builder.report();
        }
    }

    /**
     * Runs after each command when the performance listener is attached, and only in the main
     * process with a non-null queue. Example: the mark is 5 and the queue holds 8, so the mark
     * becomes 8; a later queue size of 3 leaves it at 8.
     */
    public final void updateMaxWaitSize() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14736, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this);
            return;
        }
        CommandPoolManager threadPool = this.threadPool;
        if (threadPool != null) {
            BlockingQueue<PriorityTask> workQueue = threadPool.getQueue();
            if (workQueue == null || !ProcessStatus.isMainProcess()) {
                return;
            }
            int queueSize = workQueue.size();
            int i = this.maxWaitingSize;
            if (i < queueSize) {
                this.maxWaitingSize = queueSize;
            }
            logDebugInfo("netPool-maxsize", " max wait size : " + this.maxWaitingSize);
        }
    }

    /**
     * Logs the monitor's dump as a warning; does nothing when there is no manager or it has no
     * monitor.
     */
    public void dumpMonitor() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14736, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this);
            return;
        }
        CommandPoolManager manager = this.threadPool;
        if (manager == null || manager.getMonitor() == null) {
            return;
        }
        LogFacade.warnMessage("CommandExecMonitorDump", this.threadPool.getMonitor().dump());
    }

    /**
     * Ids past the end are clamped to the last pool: with the three pools from init,
     * getExecutor(7) returns index 2, the pool named command_preload_general.
     */
    public ExecutorService getExecutor(int poolId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14736, (short) 3);
        if (iPatchRedirector != null) {
            return (ExecutorService) iPatchRedirector.redirect((short) 3, this, poolId);
        }
        List<ExecutorService> list = pools;
        if (list == null || list.size() == 0) {
            init();
        }
        if (poolId >= pools.size()) {
            List<ExecutorService> list2 = pools;
            return list2.get(list2.size() - 1);
        }
        return pools.get(poolId);
    }

    public NetworkThreadPool() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14736, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
            return;
        }
        init();
    }

    /**
     * Each null field is created only once, but the configure steps and the three createPool calls
     * run on every call, so each call appends three more pools to the shared list.
     */
    public final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14736, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this);
            return;
        }
        if (pools == null) {
            pools = new ArrayList();
        }
        if (this.commandQueue == null) {
            this.commandQueue = new PriorityBlockingQueue<>();
        }
        if (this.threadPool == null) {
            this.threadPool = new CommandPoolManager();
        }
        // Defaults are 16 core threads and a 60 second keep-alive unless remote config overrides
        // them.
        int coreNum = RemoteValueConfig.getRemoteInt("thread_pool_core_num", 16);
        int coreAliveTime = RemoteValueConfig.getRemoteInt("thread_pool_core_alive_time", 60);
        boolean isOpen = RDConfig.getSwitch("enable_net_threadpool_monitor");
        boolean chooseHighestPriority = RDConfig.getSwitch("net_choose_highest_priority", true);
        // The keep-alive is read in seconds; threads come from a factory named network_pool.
        this.threadPool.configure(coreNum, coreAliveTime, TimeUnit.SECONDS, new NamedThreadFactory2("network_pool"));
        this.threadPool.setChooseHighestPriority(chooseHighestPriority);
        this.threadPool.enableWorkers(true);
        this.threadPool.setCommandListener(new CommandListener());
        this.threadPool.setMonitorEnabled(isOpen);
        this.threadPool.getStatus().setEnabled(true);
        // Must be set before the createPool calls below, because createPool reads it to decide
        // whether to attach the listener.
        this.performanceEnabled = 1 == RemoteValueConfig.getRemoteInt("enable_thread_pool_performance", 1);
        // Call order fixes the list index, which matches the priority argument: important at 0,
        // image at 1, general at 2, with default core sizes of 4, 6 and 10.
        createPool("thread_pool_core_num_important", 4, 0, "network_pool");
        createPool("thread_pool_core_num_img", 6, 1, "command_img");
        createPool("thread_pool_core_num_general", 10, 2, "command_preload_general");
    }

    /**
     * Reads the core size under rdKey, falling back to defaultValue, and asks the manager for a
     * pool with that size, priority and name. It then points the pool at the shared queue and
     * appends it to pools. With no manager it returns without adding anything.
     */
    public final void createPool(String rdKey, int defaultValue, int priority, String name) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14736, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, rdKey, Integer.valueOf(defaultValue), Integer.valueOf(priority), name);
            return;
        }
        if (this.threadPool == null) {
            return;
        }
        int coreNum = RemoteValueConfig.getRemoteInt(rdKey, defaultValue);
        CommandPool commandPool = this.threadPool.newPool(coreNum, priority, name);
        commandPool.setCommandQueue(this.commandQueue);
        pools.add(commandPool);
        // Rejected commands go to onCommandRejected, which reports them and resubmits them.
        commandPool.setExecutionHandler((command, pool) -> onCommandRejected(command, pool));
        if (this.performanceEnabled) {
            // Listener's start hook has no body of its own; its end hook updates the high-water
            // mark and logs the status.
            commandPool.setRunnableListener(new RunnableListener() {
                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14734, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, this, NetworkThreadPool.this);
                    }
                }

                @Override
                public void onRunnableStart(Runnable command) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14734, (short) 2);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 2, this, command);
                    }
                }

                @Override
                public void onRunnableEnd(Runnable command) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14734, (short) 3);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 3, this, command);
                        return;
                    }
                    NetworkThreadPool.this.updateMaxWaitSize();
                    // A null fullLog makes logDebugInfo log the manager's status string instead.
                    NetworkThreadPool.this.logDebugInfo("netPool-command", null);
                }
            });
        }
    }

    /**
     * Logs only in the main process in debug mode. When fullLog is empty, the manager's status
     * string is logged; with no manager, the empty text is kept.
     */
    public final void logDebugInfo(String message, String fullLog) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14736, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, message, fullLog);
            return;
        }
        if (ProcessStatus.isMainProcess() && AppUtil.isDebugMode()) {
            String log = fullLog;
            if (StringUtil.isEmpty(fullLog)) {
                CommandPoolManager manager = this.threadPool;
                if (manager != null) {
                    log = manager.getStatus().toString();
                } else {
                    log = fullLog;
                }
            }
            LogUtils.logWarn(message, log);
        }
    }

    /**
     * Posts reportPerformance to the main thread 3000 ms later, but only in the main process, with
     * a manager, and with performance tracking on; from is passed through as the report's tag.
     */
    public void scheduleReport(final String from) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14736, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, from);
            return;
        }
        if (ProcessStatus.isMainProcess() && this.threadPool != null && this.performanceEnabled) {
            AppUtil.postToMainThreadDelayed(new Runnable() {
                @Override
                public final void run() {
                    NetworkThreadPool.this.reportPerformance(from);
                }
            }, 3000L);
        }
    }
}

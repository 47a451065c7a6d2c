/*
 * Global switch that the pools read to decide how tasks are wrapped when monitoring is on.
 */
package com.tencent.news.task.threadpool;

public class ThreadPoolFlags {

    /**
	 * 监控开启时，是否用 ThreadMonitor.wrapNamedRunnable 包装任务
	 */
	public static boolean wrapTasks;

}

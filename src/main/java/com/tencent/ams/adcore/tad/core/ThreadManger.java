package com.tencent.ams.adcore.tad.core;

import com.tencent.ams.adcore.utility.NamedThreadFactory;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManger {
	public static final int TYPE_COMM_REQUEST = 0;
	
	private static final int TYPE_SIZE = 11;
	private static ThreadPoolExecutor[] pools = new ThreadPoolExecutor[TYPE_SIZE];

	public ThreadManger() {
	
	}

	public static synchronized ThreadPoolExecutor getPool(int type) {
		// Lazy creation is synchronized, so each type gets a single pool.
		// type must be in 0..10 or the array index throws.
		if(pools[type] == null) {
			// Two threads with a 20-slot queue. Once the queue is full, the oldest waiting request
			// is dropped silently, and that job never gets a callback.
			pools[type] = new ThreadPoolExecutor(2, 2, 2L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(20), new NamedThreadFactory("AdThreadMangerPool"), new ThreadPoolExecutor.DiscardOldestPolicy());
		}
		return pools[type];
	}	
	
}

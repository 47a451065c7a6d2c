/*
 * Pairs a concurrent queue with a separate counter that producers increment after adding and the
 * drainer decrements after removing, so the count can briefly lag the queue.
 */
package com.tencent.dcl.library.common.log.impl.internal.write;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 日志批量队列。
 */
public class LogQueue<T> {

    public final Queue<T> queue = new ConcurrentLinkedQueue<T>();
    public final AtomicInteger pendingCount = new AtomicInteger(0);
}

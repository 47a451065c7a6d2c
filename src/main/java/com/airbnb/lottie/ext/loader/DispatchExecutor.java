/*
 * Runs tasks one after another on a single shared worker thread, reached through a holder-class
 * singleton that is built when the holder class is first initialized. execute ignores null tasks
 * and queues the rest on an unbounded FIFO queue. Worker threads come from the base factory and
 * are renamed with a prefix and a running counter. The only core thread may time out, so the pool
 * can fall to zero threads between bursts of work.
 */
package com.airbnb.lottie.ext.loader;

import androidx.annotation.NonNull;

import com.tencent.news.perf.hook.ThreadEx;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * DispatchExecutor.
 */
public class DispatchExecutor {
  public ThreadPoolExecutor executor;

  public static class SingletonHolder {
    public static final DispatchExecutor instance = new DispatchExecutor();

    public static DispatchExecutor getInstance() {
      return instance;
    }
  }

  public static DispatchExecutor getInstance() {
    return SingletonHolder.getInstance();
  }

  public void execute(Runnable runnable) {
    // ThreadPoolExecutor.execute throws NullPointerException on null, so a null task is dropped
    // here instead.
    if (runnable == null) {
      return;
    }
    executor.execute(runnable);
  }

  public DispatchExecutor() {
    executor = new ThreadPoolExecutor(
        1,
        1,
        30,
        TimeUnit.SECONDS,
        new LinkedBlockingQueue<Runnable>(),
        new NamedThreadFactory2("DispatchExecutor"),
        new ThreadPoolExecutor.CallerRunsPolicy()
    );
    // The single worker ends after 30 idle seconds, and the next execute creates a new one through
    // the factory, so names advance, e.g. DispatchExecutor-0 and then DispatchExecutor-1.
    executor.allowCoreThreadTimeOut(true);
  }

  public class NamedThreadFactory2 implements ThreadFactory {
    public final AtomicInteger threadCounter = new AtomicInteger(0);
    public final ThreadFactory baseFactory = ThreadEx.newThreadFactory();
    public final String namePrefix;

    public NamedThreadFactory2(String namePrefix) {
      this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
      Thread thread = baseFactory.newThread(r);
      // The counter starts at 0 and increments per created thread, giving "DispatchExecutor-0",
      // "DispatchExecutor-1", and so on.
      thread.setName(namePrefix + "-" + threadCounter.getAndIncrement());
      return thread;
    }
  }
}

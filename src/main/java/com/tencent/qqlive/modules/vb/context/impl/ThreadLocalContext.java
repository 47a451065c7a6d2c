/*
 * Holds per-thread lists of context objects in a ThreadLocal, creating the holder lazily on each
 * thread's first access. The getters and setters go through getInstance, so using any of them
 * after clear starts a fresh holder with empty object and extra lists and a null pending list.
 */
package com.tencent.qqlive.modules.vb.context.impl;

import java.util.ArrayList;
import java.util.List;

public class ThreadLocalContext {
    // 保存ThreadLocalContext的容器
    public static final ThreadLocal<ThreadLocalContext> threadLocal = new ThreadLocal<>();
    // 存储主要的traceContext对象
    public List<Object> objectList = new ArrayList<>();
    // 存储一些拓展的对象
    public List<Object> extraList = new ArrayList<>();
    // 异步任务传递的待处理对象列表
    public List<Object> pendingList;

    public ThreadLocalContext() {
    }

    public static ThreadLocalContext getInstance() {
        ThreadLocalContext threadLocalContext = threadLocal.get();
        if (threadLocalContext == null) {
            threadLocalContext = new ThreadLocalContext();
            threadLocal.set(threadLocalContext);
        }
        return threadLocalContext;
    }

    public static List<Object> getObjectList() {
        return getInstance().objectList;
    }

    public static List<Object> getExtraList() {
        return getInstance().extraList;
    }

    public static void clear() {
        threadLocal.remove();
    }

    public static void setPendingList(List<Object> list) {
        getInstance().pendingList = list;
    }

    /**
     * A null list is ignored, so extraList, which starts as an empty list, never becomes null.
     */
    public static void setExtraList(List<Object> list) {
        // 设置的列表容器对象不允许为null
        if (list == null) return;
        getInstance().extraList = list;
    }
}

/*
 * Routes `NamedPriorityTask` instances to four singleton pools by purpose: net work to the image
 * pool, background work to the IO pool, serial work to the upload-log pool, and UI work to the
 * runnable pool.
 */
package com.tencent.news.task;

import com.tencent.news.task.threadpool.ImageThreadPool;
import com.tencent.news.task.threadpool.IoThreadPool;
import com.tencent.news.task.threadpool.RunnableThreadPool;
import com.tencent.news.task.threadpool.UploadLogThreadPool;

public class TaskDispatcher {

    public static void postToNetPool(final NamedPriorityTask task){
        ImageThreadPool.getInstance().execute(task);
    }

    public static void postToBackgroundPool(final NamedPriorityTask task) {
        IoThreadPool.getInstance().execute(task);
    }

    public static void postToSerialPool(final NamedPriorityTask task) {
        UploadLogThreadPool.getInstance().execute(task);
    }

    public static void postToUiPool(final NamedPriorityTask task) {
        RunnableThreadPool.getInstance().execute(task);
    }
}

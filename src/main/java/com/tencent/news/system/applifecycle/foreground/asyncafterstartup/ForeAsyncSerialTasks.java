/*
 * Defines the named serial group for asynchronous foreground work after startup. Its constructor
 * passes only the name and false to SerialTask.
 */
package com.tencent.news.system.applifecycle.foreground.asyncafterstartup;

import com.tencent.news.boot.SerialTask;

public class ForeAsyncSerialTasks extends SerialTask {
    public ForeAsyncSerialTasks() {
        super("ForeAsyncSerialTasks", false);
    }
}

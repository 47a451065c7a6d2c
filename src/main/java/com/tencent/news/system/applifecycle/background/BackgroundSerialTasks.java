/*
 * Defines the named serial task group for background work. Its constructor only passes the group
 * name and false to SerialTask.
 */
package com.tencent.news.system.applifecycle.background;

import com.tencent.news.boot.SerialTask;

public class BackgroundSerialTasks extends SerialTask {
    public BackgroundSerialTasks() {
        super("BackgroundSerialTasks", false);
    }
}

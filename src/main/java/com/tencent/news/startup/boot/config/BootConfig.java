/*
 * Contract for startup profiles that attach their tasks to a TaskManager.
 */
package com.tencent.news.startup.boot.config;

import com.tencent.news.boot.TaskManager;

public interface BootConfig {
    void configure(TaskManager taskManager);
}

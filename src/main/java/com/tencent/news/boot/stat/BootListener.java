/*
 * Combines boot start/finish callbacks and per-task events so one object can receive both.
 */
package com.tencent.news.boot.stat;

public interface BootListener extends StartupListener, TaskEventListener {
}

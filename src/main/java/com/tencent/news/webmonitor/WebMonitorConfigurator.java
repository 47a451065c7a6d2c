/*
 * Empty marker type implemented by WebMonitor and returned by its setters.
 */
package com.tencent.news.webmonitor;

import com.tencent.raft.raftannotation.RaftService;

@RaftService
public interface WebMonitorConfigurator {
}

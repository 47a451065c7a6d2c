/*
 * Callback looked up by method name before reflective dispatch; returns the reply.
 */
package com.tencent.qqmusic.module.ipcframework.core;

/**
 * 处理指定IPC方法的请求
 */
public interface RequestHandler2 {
    public IPCData handle(IPCData ipcData);
}

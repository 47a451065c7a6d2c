package com.tencent.qqmusic.module.ipcframework.core;

import com.tencent.qqmusic.module.ipcframework.exception.IPCException;

/**
 * 进行IPC数据包装的顶层接口
 */
public interface IBridge {

    /**
     * 将数据封装为IPC数据
     */
    public IPCData pack(IPCData ipcData) throws IPCException;

    /**
     * 将IPC数据解包
     */
    public IPCData unpack(IPCData ipcData) throws IPCException;

    /**
     * 进行数据传递
     */
    public IPCData transact(IPCData ipcData) throws IPCException;
}

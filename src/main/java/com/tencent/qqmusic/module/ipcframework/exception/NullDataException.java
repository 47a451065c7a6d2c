package com.tencent.qqmusic.module.ipcframework.exception;

/**
 * IPC时请求或返回的数据为空
 */
public class NullDataException extends IPCException {
    public NullDataException() {
        super("IPCData is null.");
    }
}

package com.tencent.qqmusic.module.ipcframework.exception;

/**
 * Binder/文件传输失败时抛出，包装原始异常
 */
public class TransactionException extends IPCException {
    public TransactionException(Exception e) {
        super(e);
    }
}

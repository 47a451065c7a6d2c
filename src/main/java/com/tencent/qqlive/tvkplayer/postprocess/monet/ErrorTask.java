/*
 * Runnable that carries one Monet error to its listener, so the error is handled on whichever
 * thread runs the task, such as a Looper.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import com.tencent.monet.api.MonetError;

/**
 * 错误分发任务
 */
public class ErrorTask implements Runnable {

    public final MonetErrorListener listener;
    public final MonetError error;

    public ErrorTask(MonetErrorListener listener, MonetError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        MonetErrorListener.dispatchError(listener, error);
    }
}

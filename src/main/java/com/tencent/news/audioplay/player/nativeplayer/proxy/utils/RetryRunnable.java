/*
 * Runs on the task's handler after NetworkRecoveryListener sees the network return. If the cache
 * file is still open, it reports the next retry number and reruns processRequest with the task's
 * request and the saved socket; otherwise it closes the client. In both cases it then removes the
 * task's listener and cancels the wait timeout.
 */
package com.tencent.news.audioplay.player.nativeplayer.proxy.utils;

import com.tencent.news.audioplay.bridge.AudioBridge;
import com.tencent.news.audioplay.common.AudioEventDispatcher;
import com.tencent.news.audioplay.common.log.AudioLog;

/**
 * 网络恢复后执行的重试任务
 */
public class RetryRunnable implements Runnable {
    public final NetworkRecoveryListener listener;

    /**
     * 构造函数用于初始化重试任务
     * @param listener 网络恢复监听器，用于触发重试操作
     */
    public RetryRunnable(NetworkRecoveryListener listener) {
        this.listener = listener;
    }

    /**
     * 执行重试操作的方法
     * 该方法会检查缓存文件状态，根据情况决定重试或关闭连接
     */
    @Override
    public void run() {
        AudioLog.info("network is recovery and retry:" + listener.retryCount + "1", "TTCacheTask");
        if (ProxyCacheTask.getCacheFile(listener.task).isOpen()) {
            AudioEventDispatcher.notifyPlayEvent(listener.retryCount + 1);
            ProxyCacheTask.startProcessing(listener.task, ProxyCacheTask.getRequest(listener.task), listener.socket, listener.retryCount + 1);
        } else {
            ProxyCacheTask.closeClientSocket(listener.task, listener.socket);
        }
        AudioBridge.getDelegate().getNetwork().removeNetStatusListener(ProxyCacheTask.getNetworkListener(listener.task));

        // Cancelling the timeout stops it from closing the socket that the retry is now using.
        if (ProxyCacheTask.getWaitNetworkTask(listener.task) != null) {
            ProxyCacheTask.getHandler(listener.task).removeCallbacks(ProxyCacheTask.getWaitNetworkTask(listener.task));
        }
    }
}

/*
 * Holds the task, retry count and client socket saved when scheduleRetry found no network. On a
 * connected notification it posts a RetryRunnable to the task's handler, so the retry runs on the
 * same thread as the task's other socket work.
 */
package com.tencent.news.audioplay.player.nativeplayer.proxy.utils;

import com.tencent.news.audioplay.common.net.netstatus.NetStatusListener;

import java.net.Socket;

/**
 *
 * 网络恢复后触发重试的监听器
 *
 */
public class NetworkRecoveryListener implements NetStatusListener{

        public final ProxyCacheTask task;
        public final int retryCount;
        public final Socket socket;

        /**
         * 构造函数
         * @param task 目标代理缓存任务实例，用于网络恢复时的任务恢复
         * @param retryCount 重试次数，记录当前的重试尝试次数
         * @param socket 客户端套接字，重试时继续使用
         */
        public NetworkRecoveryListener(ProxyCacheTask task, int retryCount, Socket socket) {
            this.task = task;
            this.retryCount = retryCount;
            this.socket = socket;
        }

        /**
         * 当网络状态发生变化时调用的回调方法
         *
         * @param isConnected 表示当前网络是否连接的布尔值，如果为true表示网络已连接，如果为false表示网络已断开
         */
        @Override
        public void onNetworkChanged(boolean isConnected) {
            if (!isConnected)return;
            // Disconnect notices are ignored, and nothing is posted once the handler thread has
            // ended, since no handler could run the retry.
            if (ProxyCacheTask.getHandlerThread(task).isAlive()) {
                ProxyCacheTask.getHandler(task).post(new RetryRunnable(this));
            }
        }
    };

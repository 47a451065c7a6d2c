/*
 * Receives each measured download speed in bytes per second, on the dispatcher thread.
 */
package com.tencent.news.http.speed;

/**
 * 网络速率检测接口
 */
public interface SpeedListener {
    public void onSpeedChecked(long speed);
}

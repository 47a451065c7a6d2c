/*
 * Estimates download bandwidth from completed transfers, maps it to a QualityLevel, and sums bytes
 * per network type. recordTraffic, synchronized on the shared instance, adds the bytes to the wifi
 * or gsm counter and then feeds a running mean of kilobits per second. The level is recomputed on
 * the fifth sample, or on the second while the level is UNKNOWN. A network-status listener
 * registered in the constructor swaps netStatus and clears the samples, and level changes reach
 * the QualityChangeListener through ThreadDispatcher.
 */
package com.tencent.renews.network.quality;

import com.tencent.renews.network.ThreadDispatcher;
import com.tencent.renews.network.netstatus.NetworkStatus;
import com.tencent.renews.network.netstatus.NetStatusListener;
import com.tencent.renews.network.netstatus.NetStatusManager;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * <pre>
 *    desc   : 网络质量监测
 * </pre>
 */
public class NetworkQualityMonitor {

    // 当前网络环境的质量
    public int currentLevel = QualityLevel.UNKNOWN;

    public static volatile NetworkQualityMonitor instance;
    // 获取实例
    public static NetworkQualityMonitor getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (NetworkQualityMonitor.class) {
                if (instance == null) {
                    instance = new NetworkQualityMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * 主动置为离线
     */
    public void setLevelOffline() {
        this.currentLevel = QualityLevel.OFFLINE;
    }

    // 不同网络的流量统计
    public HashMap<String, AtomicLong> trafficByNetwork = new HashMap<>();
    public int averageBitrate = 0; // 当前网络环境平均下载码率
    public int sampleCount = 0; // 流量样本数量, 先存储五个, 然后求平均值
    public int lastAverage = 0;
    public NetworkStatus netStatus;
    public QualityChangeListener listener;

    public NetworkQualityMonitor() {
        initNetStatus();
        initTrafficMap();
    }

    // 获取最近一次码率
    public int getLastAverage() {
        return lastAverage;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    // 初始化流量统计
    public final void initTrafficMap() {
        trafficByNetwork.put("gsm", new AtomicLong());
        trafficByNetwork.put("wifi", new AtomicLong());
    }

    /**
     * 监听网络状态
     */
    public final void initNetStatus() {
        NetStatusManager netStatusManager = NetStatusManager.getInstance();
        netStatus = netStatusManager.getCurrentInfo();

        netStatusManager.addNetStatusListener(new NetStatusListener() {
            @Override
            public void OnNetStatusChanged(NetworkStatus olds, NetworkStatus newStatus) {
                // netStatus is replaced before the reset, so later addTraffic calls count against
                // the new network.
                netStatus = newStatus;
                // 网络切换后, 重置信息
                resetSamples();
            }
        });
    }

    /**
     * 记录流量, 更新网络质量
     *
     * @param bytes     流量大小(bytes)
     * @param spendTime 耗时(ms)
     */
    public synchronized void recordTraffic(long bytes, long spendTime) {
        // 更新流量
        addTraffic(bytes);
        // 更新网络质量
        updateQuality(bytes, spendTime);
    }

    /**
     * Synchronized like recordTraffic, so a reset from the status listener cannot interleave with
     * a sample being averaged.
     */
    public final synchronized void resetSamples() {
        currentLevel = QualityLevel.UNKNOWN;
        lastAverage = 0;
        sampleCount = 0;
        averageBitrate = 0;
    }

    public final void updateQuality(long bytes, long spendTime) {
        // Transfers under 1000 bytes or with zero duration are ignored, which also rules out
        // division by zero below.
        if (spendTime == 0 || bytes < 1000L) {
            return;
        }

        //noinspection PointlessArithmeticExpression
        double bps = 1.0d * bytes / spendTime * 8;
        // Bytes per millisecond times 8 is kilobits per second: 50,000 bytes in 400 ms gives 125 ×
        // 8 = 1000. Rates under 10 are dropped.
        if (bps < 10) {
            return;
        }
        // 计算平均比特率(kbps)
        int currentBitrate = (int) ((averageBitrate * sampleCount + bps) / (sampleCount + 1));
        // Incremental mean: an average of 800 over one sample plus a new reading of 1200 gives
        // (800 × 1 + 1200) / 2 = 1000.
        averageBitrate = currentBitrate;
        sampleCount++;
        // A first estimate is published after two samples while the level is UNKNOWN; after that
        // the level changes only every five samples.
        if (sampleCount != 5 && !(currentLevel == QualityLevel.UNKNOWN && sampleCount == 2)) {
            return;
        }
        int pre = currentLevel;
        lastAverage = currentBitrate;
        if (currentBitrate <= 0) {
            currentLevel = QualityLevel.UNKNOWN;
        } else if (currentBitrate < 150) {
            currentLevel = QualityLevel.VERY_POOR;
        } else if (currentBitrate < 550) {
            currentLevel = QualityLevel.POOR;
        } else if (currentBitrate < 2000) {
            currentLevel = QualityLevel.GOOD;
        } else {
            currentLevel = QualityLevel.EXCELLENT;
        }
        // Only the five-sample point restarts the window; after the early two-sample estimate the
        // mean keeps accumulating toward five.
        if(sampleCount == 5){
            averageBitrate = 0;
            sampleCount = 0;
        }

        if (currentLevel != pre && listener != null) {
            // The runnable reads currentLevel and lastAverage when it runs, not when it is posted.
            ThreadDispatcher.post(new Runnable() {
                @Override
                public void run() {
                    listener.onQualityChanged(currentLevel, lastAverage);
                }
            });
        }

    }

    /* 统计不同网络环境的流量 */
    public final void addTraffic(long bytes) {
        // Both keys are created by initTrafficMap in the constructor, so get finds a counter in
        // either branch.
        if (netStatus.isWifi()) {
            trafficByNetwork.get("wifi").addAndGet(bytes);
        } else {
            trafficByNetwork.get("gsm").addAndGet(bytes);
        }
    }
}

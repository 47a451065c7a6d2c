package com.tencent.rtcengine.api.room.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间的质量统计: 设备负载、网络质量, 以及本地和远端各路流的统计
 */
public class RTCQualityStatistics {

    /**
     * 设备负载
     */
    public static class CommonStatistics {
        /** app的CPU占用, 百分比 */
        public int appCpuUsage;
        /** 系统的CPU占用, 百分比 */
        public int sysCpuUsage;
    }

    /**
     * 网络质量
     */
    public static class NetworkStatistics {
        /** 上行丢包率, 百分比 */
        public int upLoss;
        /** 下行丢包率, 百分比 */
        public int downLoss;
        /** 往返时延, 毫秒 */
        public int rtt;
        /** 累计发送字节数 */
        public long sentBytes;
        /** 累计接收字节数 */
        public long receiveBytes;
    }

    public CommonStatistics commonStatistics;

    public NetworkStatistics networkStatistics;

    /**
     * 本地各路流的统计
     */
    public final List<Object> localStatistics = new ArrayList<>();

    /**
     * 远端各路流的统计
     */
    public final List<Object> remoteStatistics = new ArrayList<>();
}

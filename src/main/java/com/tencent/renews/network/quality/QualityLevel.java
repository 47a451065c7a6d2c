package com.tencent.renews.network.quality;

/**
 * <pre>
 *    desc   : 网络质量级别
 * </pre>
 */
public class QualityLevel {
    /**
     * 极差 150kbps 以下
     */
    public static int VERY_POOR = 0;
    /**
     * 较差 150 - 550kbps
     */
    public static int POOR = 1;
    /**
     * 良好 550 - 2000kbps
     */
    public static int GOOD = 2;
    /**
     * 极好 大于2Mbps
     */
    public static int EXCELLENT = 3;

    /**
     * 未知
     */
    public static int UNKNOWN = 4;

    /**
     * 离线
     */
    public static int OFFLINE = 5;
}

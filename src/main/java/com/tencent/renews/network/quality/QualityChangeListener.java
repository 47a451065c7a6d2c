package com.tencent.renews.network.quality;

/**
 * <pre>
 *    desc   : 质量改变回调
 * </pre>
 */
public interface QualityChangeListener {

    /**
     * 网络质量变更
     * @param level 质量级别
     * @param averageKbps 平均码率
     */
    void onQualityChanged(int level, int averageKbps);
}

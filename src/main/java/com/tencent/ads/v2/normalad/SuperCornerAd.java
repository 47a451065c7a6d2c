package com.tencent.ads.v2.normalad;

/**
 * Corner ad that the caller drives by calling doRepeatedWork.
 */
public interface SuperCornerAd extends NormalAd {
    /**
     * 执行重复操作工作
     */
    void doRepeatedWork();
}

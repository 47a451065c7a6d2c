/*
 * NormalAd type that adds one extra hook, doRepeatedWork.
 */
package com.tencent.ads.v2.normalad;

public interface CMidrollAd extends NormalAd {

    /**
     * 执行中插重复操作工作
     */
    void doRepeatedWork();
}

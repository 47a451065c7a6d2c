package com.tencent.ads.tvkbridge.videoad.breakAd;

import java.util.List;

/**
 * 通过回调获取返回的广告点位信息
 */
public interface IQAdGetAdBreakTime {
    /**
     * 定义广告需要返回的监听器
     */
    public interface GetAdBreakTimeListener {
        /**
         * 返回中插广告点位
         */
        void onReceivedMidAdBreakTime(List<QAdBreakTimeInfo> adBreakTimeInfo);

        /**
         * 返回超级VIP广告点位
         */
        void onReceivedSuperIVBAdBreakTime(List<QAdBreakTimeInfo> adBreakTimeInfo);


        /**
         * 返回VIP广告点位
         */
        void onReceivedIVBAdBreakTime(List<QAdBreakTimeInfo> adBreakTimeInfo);

        /**
         * 返回直播非链广告点位
         */
        void onReceivedLiveIVBAdBreakTime(QAdLiveIVBAdBreakTimeInfo liveIVBAdBreakTImeInfo);
    }
}

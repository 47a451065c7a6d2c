/*
 * Callback contract through which a rich-media ad view reaches its host: JavaScript-triggered
 * actions (view more, skip, seek, open a canvas landing page, click and view pings), playback
 * queries (position, progress), ad-layer polling pause and resume, and page lifecycle notices.
 * AdCoreBaseMraidAdView stores an implementation in mRichMediaAdView.
 */
package com.tencent.ams.adcore.plugin;

public interface AdCoreRichMediaAdView
{
    /**
     * js生命周期：可交互时
     */
    void onH5StageReady();

    /**
     * js接口：查看更多
     */
    void viewMore(String url);

    /**
     * 获取视频播放进度-位置
     */
    int getPlayedPosition();

    /**
     * js接口: 跳过广告
     */
    void onH5SkipAd();

    /**
     * 暂停广告层轮询
     */
    void pause();

    /**
     * 重启广告层轮询
     */
    void resume();

    /**
     * 广告渲染完成回调
     */
    void onRichMediaPageLoaded();

    /**
     * 判断当前是否播放广告
     */
    void setRichmediaVideoPlaying(boolean isRichmediaVideoPlaying);

    /**
     * js接口：seek到指定时间点继续播放
     */
    void seekVideo(int position);

    /**
     * js接口：canvas广告点击曝光上报
     */
    void richMediaClickPing(boolean isMiniCanvas);

    /**
     * js接口：canvas广告曝光上报
     */
    void richMediaViewPing();

    /**
     * js接口：canvas广告是否曝光
     */
    void setObjectViewable(int totalElementCount, boolean isViewable);

    /**
     * js接口：是否打开落地页
     */
    void openCanvasAd(String url);

    void getUrlsForVids(String[] vids, String type);

    void removeRichAd();

    // 获取落地页userkey
    String getUserKey();

    void cancelSplashAdCountdown();

    String getParams();

    // 返回视频播放的进度
    float getVideoPlayedProgress();

}

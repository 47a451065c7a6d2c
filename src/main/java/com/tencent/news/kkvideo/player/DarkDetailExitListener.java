package com.tencent.news.kkvideo.player;

/**
 * 退出详情页黑场
 */
public interface DarkDetailExitListener {

    /**
     * 退出详情页黑场动画开始
     */
    void onExitDarkDetailPageAnimStart();

    /**
     * 退出详情页黑场动画结束
     */
    void onExitDarkDetailPageAnimStop(boolean showDuration);

}

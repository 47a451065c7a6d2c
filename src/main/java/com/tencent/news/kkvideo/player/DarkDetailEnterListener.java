package com.tencent.news.kkvideo.player;

/**
 * 进入详情页黑场
 */
public interface DarkDetailEnterListener {


    /**
     * 进入详情页黑场动画开始
     */
    void onEnterDarkDetailPageAnimStart();


    /**
     * 进入详情页黑场动画结束
     */
    void onEnterDarkDetailPageAnimStop(boolean showDuration);


}

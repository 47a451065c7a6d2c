package com.tencent.news.mainpage.tab.recommend;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * 推荐频道引导框
 */
@Api
public interface RecommendGuideApi {
    /**
     * 是否显示了推荐引导框
     * @return 是否显示了推荐引导框
     */
    boolean shouldShowGuide();
}

/*
 * Supplies fixed tab settings for a home tab fragment: both tab ids return the same string, the
 * secondary id is its own constant, the top header height is zero and no channel page config is
 * given.
 */
package com.tencent.news.topic.recommend;

import androidx.annotation.Nullable;

import com.tencent.news.kkvideo.playlogic.TopHeaderProvider;
import com.tencent.news.submenu.HomeTabFragment;
import com.tencent.news.submenu.ChannelPageItem;
import com.tencent.news.topic.api.TopicData;

public class HomeTab3Fragment extends HomeTabFragment implements TopHeaderProvider, TopicData {

    @Override
    public String getTabId() {
        return "news_recommend_main";
    }

    @Override
    public String getOperationTabId() {
        return "news_recommend_main";
    }

    @Override
    public int getTopHeaderHeight() {
        return 0;
    }

    @Override
    public String getTabId2() {
        return "tab3";
    }

    @Override
    @Nullable
    public ChannelPageItem getTabConfig() {
        // Null is permitted by the annotation, so callers must cope with no config being present.
        return null;
    }
}

/*
 * Supplies what a tab button renders: Lottie and web URLs that pick the display mode, a fallback
 * animation address, a jump address, and channel data. The description comes from ViewDescribable.
 */
package com.tencent.news.submenu.widget;

import androidx.annotation.Nullable;

import com.tencent.news.config.ViewDescribable;
import com.tencent.news.qnchannel.api.IChannelInfo;

import java.util.List;

/**
 * 按钮模型接口
 */
public interface TabViewModel extends ViewDescribable {

    /**
     * 获取Lottie路径，用于lottie的获取
     */
    @Nullable
    String getIconLottieUrl();

    /**
     * 获取WebCell路径，若非空且未禁用WebCell，则按钮以WebCell显示
     */
    @Nullable
    String getIconWebUrl();

    @Nullable
    String getJumpUrl();

    /**
     * 加载Lottie时传入的降级地址
     */
    @Nullable String getIconFallbackUrl();

    /**
     * 获取频道对应的IChannelInfo列表
     */
    @Nullable
    List<? extends IChannelInfo> getChannelList();
}

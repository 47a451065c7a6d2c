/*
 * Declares the popularity UI operations callers use: pushing new popularity data, attaching a
 * listener, and switching visibility on or off.
 */
package com.tencent.ilive.popularitycomponent_interface;

import com.tencent.ilive.popularitycomponent_interface.model.PopularityInfo;
import com.tencent.ilive.uicomponent.UIOuter;

public interface PopularityComponent extends UIOuter {
    /**
     * 更新人气值 view
     */
    void updatePopularity(PopularityInfo popularityInfo);

    /**
     * 设置人气值侦听
     */
    void setPopularityListener(PopularityListener listener);

    /**
     * 设置人气值可见与否
     */
    void setPopularityEnable(boolean bEnable);
}

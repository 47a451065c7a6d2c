package com.tencent.news.video.view;

/**
 * 流量提示 view 的承载容器
 */

public interface TipsViewHost {

    //挂载提示 view
    boolean attachTipsView(BaseNetworkTipsView view);

    //移除提示 view
    boolean detachTipsView(BaseNetworkTipsView view);
}

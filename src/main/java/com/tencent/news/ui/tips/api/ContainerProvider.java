package com.tencent.news.ui.tips.api;

/**
 * 提供 tips 需要 add 到哪个容器中
 */
public interface ContainerProvider {
    /**
     * 容器视图的id
     *
     * @return 目标的id
     */
    int getContainerViewId();
}

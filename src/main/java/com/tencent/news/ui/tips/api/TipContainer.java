package com.tencent.news.ui.tips.api;

/**
 * Tips 的容器视图的id
 */
public interface TipContainer extends ContainerProvider {
}

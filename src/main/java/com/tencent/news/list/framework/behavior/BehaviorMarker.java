package com.tencent.news.list.framework.behavior;

/**
 * 给Behavior打个标记
 */
public interface BehaviorMarker {
}

package com.tencent.news.list.framework.logic;

/**
 * 标记接口
 */
public interface ListFrameworkMarker {
}

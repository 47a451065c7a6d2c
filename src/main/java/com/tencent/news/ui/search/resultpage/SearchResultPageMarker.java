package com.tencent.news.ui.search.resultpage;

/**
 * 空的标记接口
 */
public interface SearchResultPageMarker {
}

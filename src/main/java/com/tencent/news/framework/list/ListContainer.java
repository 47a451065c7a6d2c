package com.tencent.news.framework.list;

/**
 * The list view that an ad list provider places its items into (IAdListProvider.setData).
 */
public interface ListContainer {
}

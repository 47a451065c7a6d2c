package com.tencent.news.model;

/**
 * An element of a news search result list: an article (Item) or a result tag.
 */
public interface NewsSearchListItemBase {
}

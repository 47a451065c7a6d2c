/*
 * Gives search result models a type of their own that adds nothing to ICalLineItemsProvider.
 */
package com.tencent.news.ui.search.model;

import com.tencent.news.model.pojo.ICalLineItemsProvider;

public interface SearchResultItemsProvider extends ICalLineItemsProvider {
}

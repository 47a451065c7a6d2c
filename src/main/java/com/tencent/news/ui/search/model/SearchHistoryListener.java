package com.tencent.news.ui.search.model;

/**
 * Listens to the search history; handed to the history manager when it is made.
 */
public interface SearchHistoryListener {
}

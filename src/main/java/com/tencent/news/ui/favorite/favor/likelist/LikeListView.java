/*
 * Display operations the presenter calls: setItems replaces the rows, addItems appends rows, and
 * updateLoadMore sets whether the footer shows and whether it shows an error.
 */
package com.tencent.news.ui.favorite.favor.likelist;

import com.tencent.news.model.pojo.Item;

import java.util.List;

public interface LikeListView {
    void addItems(List<Item> items);

    void setItems(List<Item> items);

    void showError();

    void showLoading();

    void showList();

    void showEmptyState(boolean loggedIn,String jumpUrl);

    void showTotalCount(int count);

    void updateLoadMore(boolean show, boolean error);
}

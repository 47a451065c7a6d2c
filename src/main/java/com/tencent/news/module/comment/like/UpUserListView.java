/*
 * Calls the presenter makes: replace or append rows, set the footer, show loading, and show
 * first-page or later-page errors.
 */
package com.tencent.news.module.comment.like;

import java.util.List;

public interface UpUserListView {
    void addAdapterData(List<GuestListItem> list);

    void setAdapterData(List<GuestListItem> list, boolean z);

    void setFooterHaveMore();

    void setFooterNoMore();

    void showError();

    void showLoading();

    void showManualMessage();
}

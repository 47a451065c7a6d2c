/*
 * Declares the album view: loading, empty and error pages, refreshing with a list of Items,
 * scrolling, theming and head views, and access to its IpAlbumAdapter. Its playback, controller
 * and click-listener calls match those of IpAlbumAdapter.
 */
package com.tencent.news.kkvideo.detail.ipalubm;

import android.view.View;

import com.tencent.news.model.pojo.Item;

import java.util.List;

public interface IpAlbumView {
    void addHeadView(View view);

    void applyTheme();

    IpAlbumAdapter getAdapter();

    void isLoading();

    void playNext(boolean z);

    void refresh(List<Item> list);

    void resetCurrentPosition();

    void scrollToPosition(int i);

    void setController(IpAlbumController ipAlbumController);

    void setOnItemClickListener(IpAlbumAdapter.ItemClickHandler itemClickHandler);

    void showEmptyPage();

    void showErrorPage();

    void smoothScrollToPositionFromTop(int i, int i2, int i3);
}

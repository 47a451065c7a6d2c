/*
 * Declares the controller that an album adapter reports to. IpAlbumVideoListAdapter calls
 * selectItem from playAt, and it sends clicks on items under parent type "541" to getController's
 * refreshAlbum. The other methods cover theming, loading, closing and reset.
 */
package com.tencent.news.kkvideo.detail.ipalubm;

import androidx.annotation.Nullable;

import com.tencent.news.kkvideo.detail.controller.IpAlbumDetailController;
import com.tencent.news.model.pojo.Item;

public interface IpAlbumController {
    void applyTheme();

    @Nullable
    IpAlbumDetailController getController();

    Item getItem();

    IpAlbumView getView();

    void onClose();

    void resetWithItem(Item item);

    void playNext(boolean z);

    void loadAlbumData();

    void selectItem(Item item, int i, boolean z);

    void setOnItemClickListener(IpAlbumAdapter.ItemClickHandler itemClickHandler);
}

/*
 * Declares what an album video list adapter must do: track the current position, find and play the
 * next video, refresh, and flag items as playing. A handler whose onItemClick returns true
 * consumes the click, and IpAlbumVideoListAdapter checks for this.
 */
package com.tencent.news.kkvideo.detail.ipalubm;

import androidx.annotation.Nullable;

import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.model.pojo.Item;

public interface IpAlbumAdapter {
    int getCurrentPosition();

    @Nullable
    Item getNext();

    boolean hasNext();

    void loadAlbum(String str);

    void notifyItemChanged(int i);

    void playNext(boolean z);

    void refresh();

    void resetCurrentPosition();

    void setController(IpAlbumController ipAlbumController);

    void setItemPlaying(int i, boolean z);

    void setOnItemClickListener(ItemClickHandler itemClickHandler);

    public interface ItemClickHandler {
        boolean onItemClick(Item item, BaseViewHolder viewHolder, ListItemHolder dataHolder);
    }
}

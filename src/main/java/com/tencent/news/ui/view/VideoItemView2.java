/*
 * Contract for a video item view: four setters taking a title, an Item, count strings together
 * with their item, and an album count.
 */
package com.tencent.news.ui.view;

import com.tencent.news.model.pojo.Item;

public interface VideoItemView2 {
    public void setData(String title);
    public void setItemData(Item item);
    public void setPlayVideoNum(String videosStr, String videoPlayNumStr, Item item);
    public void setVideoAlbumCount(String videoAlbumCount);
}

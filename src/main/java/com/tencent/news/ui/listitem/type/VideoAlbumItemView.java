package com.tencent.news.ui.listitem.type;

import android.content.Context;

/**
 * The ip album's video row: a module item whose content area holds the album's own list
 * (IpAlbumVideoListAdapter builds it for NewsListResourceIds.IP_ALBUM_VIDEO_ITEM and hands it to
 * IpAlbumViewHolder, which fills the content).
 */
public class VideoAlbumItemView extends ModuleItemView {

    public VideoAlbumItemView(Context context) {
        super(context);
    }
}

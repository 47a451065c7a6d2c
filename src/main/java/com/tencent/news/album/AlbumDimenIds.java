package com.tencent.news.album;

import com.tencent.news.res.R;

/**
 * dimen 资源 ID
 */
public final class AlbumDimenIds {
    /** album/view/MediaSelectedView: the gap between the selected items. */
    public static final int selected_item_margin = R.dimen.album_selected_item_margin;
}

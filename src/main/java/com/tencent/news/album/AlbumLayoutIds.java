package com.tencent.news.album;

import com.tencent.news.res.R;

/**
 * layout 资源 ID
 */
public final class AlbumLayoutIds {
    /**
     * Fixed layout ids. LAYOUT_7 is the album grid item that AlbumAdapter inflates.
     */
    public static final int LAYOUT_1 = 2131492903;
    public static final int LAYOUT_2 = 2131492904;
    public static final int LAYOUT_3 = 2131492910;
    public static final int LAYOUT_4 = 2131492924;
    public static final int LAYOUT_5 = 2131493081;
    public static final int LAYOUT_6 = 2131493270;
    public static final int LAYOUT_7 = 2131493849;
    public static final int LAYOUT_8 = 2131493850;
    public static final int LAYOUT_9 = 2131493851;
    public static final int LAYOUT_10 = 2131494369;
    public static final int LAYOUT_11 = 2131496327;
    public static final int LAYOUT_12 = 2131496415;
    public static final int LAYOUT_13 = 2131495105;

    /** album/view/MediaSelectedView: the selected-media strip with its tip and next button. */
    public static final int layout_selected_view = R.layout.layout_selected_view;
    /** album/view/MediaTypeView: a media type's name with its selection indicator. */
    public static final int MEDIA_TYPE_VIEW = R.layout.album_media_type_view;
}

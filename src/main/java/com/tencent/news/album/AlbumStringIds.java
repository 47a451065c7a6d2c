package com.tencent.news.album;

import com.tencent.news.res.R;

/**
 * string 资源 ID
 */
public final class AlbumStringIds {
    /**
     * Fixed string ids. They must agree with the resource table of the build they run in.
     */
    public static final int STRING_1 = 2131755388;
    public static final int STRING_2 = 2131755664;
    public static final int STRING_3 = 2131755755;

    /** album/view/MediaSelectedView: the next button's label and its download-failure text. */
    public static final int next_step = R.string.album_next_step;
    public static final int download_error = R.string.album_download_error;
    public static final int file_not_exist = R.string.album_file_not_exist;
}

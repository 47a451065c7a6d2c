package com.tencent.news.album;

import com.tencent.news.res.R;

/**
 * attr 资源 ID
 */
public final class AlbumAttrIds {
    /**
     * Fixed attr ids. They must agree with the resource table of the build they run in.
     */
    public static final int ATTR_1 = 2130904257;
    public static final int ATTR_2 = 2130904258;
    public static final int ATTR_3 = 2130904290;
    public static final int ATTR_4 = 2130904291;

    /** album/view/MediaSelectedView: the next button's background when enabled and disabled. */
    public static final int next_enable_bg = R.drawable.album_next_enable_bg;
    public static final int next_disable_bg = R.drawable.album_next_disable_bg;
    /** album/camera/CameraActivity's flash button, on and off. */
    public static final int ic_flash_on = R.drawable.album_camera_flash_on;
    public static final int ic_flash_off = R.drawable.album_camera_flash_off;
}

package com.tencent.news;

/**
 * Dimension resource ids the app's views read by name.
 */
public final class DimenResIds {
    public static final int autoLoopMoveDistance = R.dimen.auto_loop_move_distance;
    public static final int defaultCellHeight = R.dimen.default_cell_height;
    public static final int descContentTextSize = R.dimen.image_desc_content_text_size;
    public static final int descIndexTextSize = R.dimen.image_desc_index_text_size;

    // weibo3: LocationLayout's place-name text size.
    public static final int locationTextSize = R.dimen.FONT_SIZE_12;

    private DimenResIds() {
    }
}

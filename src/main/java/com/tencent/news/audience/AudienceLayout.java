package com.tencent.news.audience;

import com.tencent.news.R;

/**
 * Layouts of the live cells in news lists.
 */
public final class AudienceLayout {
    /** LiveCellViewHolder: the single-image row with the live label over its picture. */
    public static final int LIVE_CELL = R.layout.live_cell_item;
    /** NewLiveCellViewHolder: the large picture with live status, title and popularity. */
    public static final int NEW_LIVE_CELL = R.layout.new_live_cell;

    private AudienceLayout() {
    }
}

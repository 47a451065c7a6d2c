package com.tencent.news.audience;

import com.tencent.news.R;

/**
 * View ids of the audience pages and of the live cells in news lists.
 */
public final class AudienceIds {
    /** LiveCellViewHolder's live label over the picture. */
    public static final int LIVE_LABEL = R.id.live_label;
    /** NewLiveCellViewHolder's "n watching" text. */
    public static final int popularity = R.id.popularity;
    /** TestMainActivity's room number input. */
    public static final int roomIdInput = R.id.room_id_input;

    private AudienceIds() {
    }
}

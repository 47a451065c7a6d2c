package com.tencent.ilive.anchorhallcomponent;

import com.tencent.news.R;

/**
 * The anchor hall's layouts. The cells' layout ids double as their view types: the adapter
 * inflates the view type directly (AnchorHallAdapter.onCreateNormalViewHolder).
 */
public final class AnchorHallIds {
    public static final int item_anchor_hall_image_text = R.layout.item_anchor_hall_image_text;
    public static final int item_anchor_hall_video = R.layout.item_anchor_hall_video;
    public static final int item_anchor_hall_score = R.layout.item_anchor_hall_score;
}

package com.tencent.ilive.anchorhallcomponent;

/**
 * View types of the anchor hall cells; each is its cell's layout id, the value
 * AnchorHallViewFactory.getItemType gives for that kind of post.
 */
public final class AnchorHallItemTypes {
    public static final int imageText = AnchorHallIds.item_anchor_hall_image_text;
}

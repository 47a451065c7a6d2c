package com.tencent.news.live;

/**
 * Dimensions of the floating emoji bubbles (LiveBubbleController, tag EmojiBubbleView): the size of
 * one bubble and of the area above the icon that the bubbles float up in.
 */
public final class LiveDimens {
    public static final int bubbleCellSize = R.dimen.live_bubble_cell_size;
    public static final int bubbleContainerWidth = R.dimen.live_bubble_container_width;
    public static final int bubbleContainerHeight = R.dimen.live_bubble_container_height;

    private LiveDimens() {
    }
}

package com.tencent.ilive.live_base;

/**
 * Drawables of the live room's base layouts that the room modules set: the room's background for
 * plain and for picture-text rooms, and the image shown while a picture loads.
 */
public final class LiveBaseDrawables {
    public static final int live_bg_default = R.drawable.live_bg_default;
    public static final int live_bg_pic_text = R.drawable.live_bg_pic_text;
    public static final int defaultImage = R.drawable.default_image_placeholder;
}

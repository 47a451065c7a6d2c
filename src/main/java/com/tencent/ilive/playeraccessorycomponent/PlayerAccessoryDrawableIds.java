package com.tencent.ilive.playeraccessorycomponent;

/**
 * Layouts and icons of the player accessories (the stable overlay, the resolution and share panels and
 * the AI caption switch) that the accessory views inflate and show.
 */
public final class PlayerAccessoryDrawableIds {
    public static final int layout_stable_accessory = R.layout.ilive_stable_accessory;
    public static final int windowedAccessoryLayout = R.layout.ilive_windowed_accessory;
    public static final int layout_fullscreen_accessory = R.layout.ilive_fullscreen_accessory;
    public static final int resolutionPanel = R.layout.ilive_resolution_panel;
    public static final int fullscreenSharePanel = R.layout.ilive_fullscreen_share_panel;
    public static final int aiCaptionOnIcon = R.drawable.ilive_ai_caption_on;
    public static final int aiCaptionOffIcon = R.drawable.ilive_ai_caption_off;
}

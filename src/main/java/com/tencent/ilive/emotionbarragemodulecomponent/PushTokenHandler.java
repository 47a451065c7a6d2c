package com.tencent.ilive.emotionbarragemodulecomponent;

/**
 * Layouts of the emotion barrage's cells: the tappable emotion of the panel (with its cooling
 * mask) and the emotion that floats up the barrage area once sent.
 */
public final class PushTokenHandler {
    public static final int layoutId = R.layout.emotion_barrage_item_layout;
    public static final int drawerId = R.layout.emotion_barrage_anim_item_layout;
}

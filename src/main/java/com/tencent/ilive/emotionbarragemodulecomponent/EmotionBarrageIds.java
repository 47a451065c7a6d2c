package com.tencent.ilive.emotionbarragemodulecomponent;

/**
 * View ids of the emotion barrage's cells.
 */
public final class EmotionBarrageIds {
    /** The emotion's image. */
    public static final int asyncImage = R.id.asyncImageView;
}

package com.tencent.ilive.uicomponent.minicardcomponent;

/**
 * Drawables of the mini card.
 */
public final class MiniCardDrawables {
    public static final int followBackground = R.drawable.mini_card_follow_bg;
}

/*
 * Holds view identifiers for findViewById. The item adapter uses coverImageId, maskImageId and
 * statusIconId to find each row's cover image, selection mask and download status icon.
 */
package com.tencent.ilive.effectcomponent;

public final class EffectViewIds {

    public static final int coverImageId = 2131304647;
    public static final int maskImageId = 2131304648;
    public static final int titleId = 2131304649;
    public static final int subtitleId = 2131304650;
    public static final int statusIconId = 2131304651;
    public static final int itemNameId = 2131305001;
    public static final int rootViewId = 2131306130;
    public static final int iconId = 2131306303;
    public static final int containerId = 2131306520;
}

/*
 * Integer drawable id constants for the effect icon's off and on states.
 */
package com.tencent.ilive.liveswiftcommenteffectcomponent;

public final class EffectDrawableIds {

    public static final int effectIconOff = 2130906655;

    public static final int effectIconOn = 2130906656;

}

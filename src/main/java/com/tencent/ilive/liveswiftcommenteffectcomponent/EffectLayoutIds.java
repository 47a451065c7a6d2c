/*
 * Integer constants for the comment effect component's drawable id and layout id.
 */
package com.tencent.ilive.liveswiftcommenteffectcomponent;

public final class EffectLayoutIds {

    public static final int effectDrawable = 2131495851;

    public static final int effectLayout = 2131495606;

}

/*
 * Integer drawable id constants for the subscribe icon in its off and on states.
 */
package com.tencent.ilive.livesubscribecomponent;

public final class SubscribeDrawableIds {

    public static final int subscribeIconOff = 2130906657;

    public static final int subscribeIconOn = 2130906658;

}

/*
 * View id constants for the subscribe panel's root, container, title, icon, count, tip and button
 * views. As static final ints they are inlined into any class that reads them.
 */
package com.tencent.ilive.livesubscribecomponent;

public final class SubscribeViewIds {

    public static final int subscribeButtonView = 2131304921;

    public static final int subscribeContainerView = 2131306039;

    public static final int subscribeCountView = 2131304925;

    public static final int subscribeIconView = 2131304926;

    public static final int subscribeRootView = 2131304903;

    public static final int subscribeTipView = 2131304927;

    public static final int subscribeTitleView = 2131304920;

}

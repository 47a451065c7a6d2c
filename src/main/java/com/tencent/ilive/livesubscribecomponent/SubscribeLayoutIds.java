/*
 * Integer layout id constant for the subscribe component's layout.
 */
package com.tencent.ilive.livesubscribecomponent;

public final class SubscribeLayoutIds {

    public static final int subscribeLayout = 2131495914;

}

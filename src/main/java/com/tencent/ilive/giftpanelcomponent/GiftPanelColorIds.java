/*
 * Holds the gift panel's colour resource id, assigned in the static block.
 */
package com.tencent.ilive.giftpanelcomponent;

public final class GiftPanelColorIds {
    public GiftPanelColorIds() {
    }

    public static final int panelColor;

    static {
        panelColor = 2131034118;
    }
}

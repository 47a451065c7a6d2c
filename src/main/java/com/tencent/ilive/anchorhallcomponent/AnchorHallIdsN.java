/*
 * Holds one view id from the generated resources as a public constant.
 */
package com.tencent.ilive.anchorhallcomponent;

public final class AnchorHallIdsN {
    public final static int hallResId = R.id.btn_bottom_gift_event_hall;
}

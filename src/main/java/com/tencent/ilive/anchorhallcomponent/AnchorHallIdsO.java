/*
 * Holds four view ids from the generated resources as public constants, so code outside the layout
 * can refer to them.
 */
package com.tencent.ilive.anchorhallcomponent;

public final class AnchorHallIdsO {
    public final static int hallIdA = R.id.btn_bottom_gift_hall_one;
    public final static int hallIdB = R.id.btn_bottom_gift_hall_two;
    public final static int hallIdC = R.id.btn_bottom_gift_hall_three;
    public final static int hallIdD = R.id.btn_bottom_gift_event_entry;
}

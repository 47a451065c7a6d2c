/*
 * Layout resource ids that the seat component and its two dialogs inflate. Each is assigned in a
 * static block rather than in its declaration, so none is a compile-time constant, and none can
 * serve as a switch case label.
 */
package com.tencent.ilive.chataudienceseatcomponent;

public final class SeatLayoutIds {
    public static final int seatComponentLayout;
    public static final int seatApplyLayout;
    public static final int anchorOperateLayout;

    static {
        seatComponentLayout = 2131495513;
        seatApplyLayout = 2131496202;
        anchorOperateLayout = 2131496203;
    }
}

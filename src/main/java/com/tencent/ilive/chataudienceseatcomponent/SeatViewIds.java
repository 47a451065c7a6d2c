/*
 * View ids looked up with findViewById in the seat layout and in both dialogs, and compared
 * against View.getId in the dialogs' click handlers. They are assigned in a static block rather
 * than being compile-time constants, so those handlers cannot switch on them and instead compare
 * them one by one with ==.
 */
package com.tencent.ilive.chataudienceseatcomponent;

public final class SeatViewIds {
    public static final int bgViewId;
    public static final int containerId;
    public static final int tipViewId;
    public static final int disconnectId;
    public static final int applyButtonId;
    public static final int cancelButtonId;
    public static final int inviteButtonId;
    public static final int userNameId;

    static {
        bgViewId = 2131303801;
        containerId = 2131303804;
        tipViewId = 2131303808;
        disconnectId = 2131306289;
        applyButtonId = 2131306310;
        cancelButtonId = 2131306311;
        inviteButtonId = 2131306314;
        userNameId = 2131306315;
    }
}

/*
 * String resource ids passed to TextView.setText(int) and getString by the seat component and the
 * dialogs; userNameFormat is a format string that receives the user name as its one argument. They
 * are assigned in a static block, so none is a compile-time constant.
 */
package com.tencent.ilive.chataudienceseatcomponent;

public final class SeatStringIds {
    public static final int applyText;
    public static final int cancelText;
    public static final int muteText;
    public static final int unmuteText;
    public static final int acceptText;
    public static final int userNameFormat;
    public static final int waitingText;

    static {
        applyText = 2131756907;
        cancelText = 2131756962;
        muteText = 2131756969;
        unmuteText = 2131757385;
        acceptText = 2131757386;
        userNameFormat = 2131757448;
        waitingText = 2131757610;
    }
}

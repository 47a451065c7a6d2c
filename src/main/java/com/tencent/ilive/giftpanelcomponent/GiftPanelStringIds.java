/*
 * Holds twelve string resource ids, assigned in the static block, plus the gift entry's layout id
 * taken from R. The numbered ids are blank finals set at class initialization, not compile-time
 * constants, so they cannot serve as switch case labels.
 */
package com.tencent.ilive.giftpanelcomponent;

public final class GiftPanelStringIds {

    public static final int giftPanelStringId1;
    public static final int giftPanelStringId2;
    public static final int giftPanelStringId3;
    public static final int giftPanelStringId4;
    public static final int giftPanelStringId5;
    public static final int giftPanelStringId6;
    public static final int giftPanelStringId7;
    public static final int giftPanelStringId8;
    public static final int giftPanelStringId9;
    public static final int giftPanelStringId10;
    public static final int giftPanelStringId11;
    public static final int giftPanelStringId12;
    /** The room's gift entry that GiftPanelModule inflates into its stub. */
    public static final int gift_entry_layout = R.layout.gift_entry_layout;

    static {
        giftPanelStringId1 = 2131495558;
        giftPanelStringId2 = 2131495572;
        giftPanelStringId3 = 2131495578;
        giftPanelStringId4 = 2131495780;
        giftPanelStringId5 = 2131495781;
        giftPanelStringId6 = 2131495937;
        giftPanelStringId7 = 2131495940;
        giftPanelStringId8 = 2131495941;
        giftPanelStringId9 = 2131495942;
        giftPanelStringId10 = 2131495943;
        giftPanelStringId11 = 2131496022;
        giftPanelStringId12 = 2131496102;
    }
}

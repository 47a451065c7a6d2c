/*
 * String resource ids copied from R: four under generic names and four gift-name variants named
 * default, special, to_target and inbox.
 */
package com.tencent.ilive.uicomponent.combogiftcomponent;

public final class ComboGiftStrings {
    public static final int stringOne = R.string.common_check_net_first;
    public static final int stringTwo = R.string.network_timeout;
    public static final int stringThree = R.string.sdkerror_system_error;
    public static final int stringFour = R.string.ilive_hight_red_packet_title_tail;
    public static final int gift_name_default = R.string.gift_name_default;
    public static final int gift_name_special = R.string.gift_name_special;
    public static final int gift_name_to_target = R.string.gift_name_to_target;
    public static final int gift_name_inbox = R.string.gift_name_inbox;
}

package com.tencent.news.ui.listitem;

/**
 * Where a guest's vip badge goes, read from GuestInfo.vip_place ("left" or blank: on the portrait
 * with the configured badge, "right": beside the name, so not on the portrait).
 */
public class VipPlaceHelper {

    /** The configured (vip_type) badge on the portrait: the place is left or not set. */
    public static boolean showVipOnPortrait(String vipPlace) {
        return ListImageUtils.isLeftAlign(vipPlace);
    }

    /** The new (vip_type_new) badge on the portrait: any place other than right. */
    public static boolean showNewVipOnPortrait(String vipPlace) {
        return !ListImageUtils.isRightAlign(vipPlace);
    }
}

/*
 * Exposes three attribute resource ids under numbered names, so other code can reference them as
 * plain constants.
 */
package com.tencent.ilive.playeraccessorycomponent;

public final class PlayerAccessoryAttrIds {
    public static final int attrId1 = R.attr.qndeskt_api_name;
    public static final int attrId2 = R.attr.qndeskt_fb_timeout;
    public static final int attrId3 = R.attr.qndeskt_trtc_sdk_appid;
}

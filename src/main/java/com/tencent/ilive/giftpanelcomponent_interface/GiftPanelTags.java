/*
 * Holds the visibility ability key for the gift panel's backpack tab, bound to GiftPanelOuter with
 * the name and value shown.
 */
package com.tencent.ilive.giftpanelcomponent_interface;

import com.tencent.ilive.uicomponent.custom.ability.VisibilityAbility;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 礼物面板Tag
 */
public class GiftPanelTags {

    public static final VisibilityAbility backpackTabTag;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33429, (short) 2);
        // When PatchRedirectCenter gives a redirector, static setup goes to it and backpackTabTag
        // is left null, so readers must allow for null.
        if (redirector != null) {
            redirector.redirect((short) 2);
            backpackTabTag = null;
        } else {
            backpackTabTag = new VisibilityAbility("gift_backpack_tab_tag", GiftPanelOuter.class, 0);
        }
    }


}

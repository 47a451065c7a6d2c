package com.tencent.ilive.components.combogiftcomponent;

import static org.junit.Assert.assertEquals;

import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.ComboGiftInfo;
import com.tencent.ilivesdk.giftservice_interface.model.GiftInfo;

import org.junit.Test;

/** The combo gift component's copy of a gift from the gift service. */
public class ComboGiftFaultsTest {

    @Test
    public void convertedGiftKeepsItsName() {
        GiftInfo gift = new GiftInfo();
        gift.giftId = 7;
        gift.giftName = "rocket";

        ComboGiftInfo info = ComboGiftComponentBuilder.convertGiftInfo(new ComboGiftComponentBuilder(), gift);

        assertEquals("rocket", info.giftName);
    }
}

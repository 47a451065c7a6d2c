/*
 * Converts the gift service's H264 gift-info result list into a list of LuxuryGiftInfo objects,
 * using the owning module's conversion, and hands that list to the component's listener.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.LuxuryGiftInfo;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.OnFetchH264GiftInfoListener;
import com.tencent.ilivesdk.giftservice_interface.model.GiftResInfo;
import com.tencent.ilivesdk.giftservice_interface.model.H264GiftInfoListener;

import java.util.ArrayList;
import java.util.List;

public class H264GiftInfoCallback implements H264GiftInfoListener {

    private final LuxuryGiftAdapterImpl adapter;
    private final OnFetchH264GiftInfoListener listener;

    public H264GiftInfoCallback(LuxuryGiftAdapterImpl adapter, OnFetchH264GiftInfoListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onCompleted(List<GiftResInfo> data) {
        List<LuxuryGiftInfo> giftList = new ArrayList<>();
        // A null result still reaches the listener as an empty list, never as null; a null element
        // inside data is passed on as a null entry, because buildLuxuryGiftInfo returns null for
        // null input.
        if (data != null) {
            for (GiftResInfo model : data) {
                LuxuryGiftInfo oneGift = adapter.luxuryGiftModule.buildLuxuryGiftInfo(model);
                giftList.add(oneGift);
            }
        }

        if (listener != null) {
            listener.onCompleted(giftList);
        }
    }
}

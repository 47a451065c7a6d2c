/*
 * Converts the single GiftResInfo that the gift service returns for a resource fetch into a
 * LuxuryGiftInfo and passes it to the component's OnFetchH264ResListener.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.LuxuryGiftInfo;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.OnFetchH264ResListener;
import com.tencent.ilivesdk.giftservice_interface.model.GiftResInfo;
import com.tencent.ilivesdk.giftservice_interface.model.H264GiftResListener;

public class H264ResCallback implements H264GiftResListener {

    private final LuxuryGiftAdapterImpl adapter;
    private final OnFetchH264ResListener listener;

    public H264ResCallback(LuxuryGiftAdapterImpl adapter, OnFetchH264ResListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onGiftRes(GiftResInfo data) {
        // When data is null, buildLuxuryGiftInfo returns null, so the listener receives null
        // rather than an empty model.
        LuxuryGiftInfo uiModel = adapter.luxuryGiftModule.buildLuxuryGiftInfo(data);
        listener.onFetchH264Res(uiModel);
    }
}

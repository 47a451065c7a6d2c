/*
 * Adapts the gift service's config-query callback to the component's OnQueryLGInfoListener,
 * converting the LuxuryGiftConfig through the module's detailed builder before passing it on.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.LuxuryGiftInfo;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.OnQueryLGInfoListener;
import com.tencent.ilivesdk.giftservice_interface.GiftService;
import com.tencent.ilivesdk.giftservice_interface.model.LuxuryGiftConfig;

public class QueryLuxuryGiftInfoCallback implements GiftService.OnQueryLuxuryGiftConfigListener {

    private final LuxuryGiftAdapterImpl adapter;
    private final OnQueryLGInfoListener listener;

    public QueryLuxuryGiftInfoCallback(LuxuryGiftAdapterImpl adapter, OnQueryLGInfoListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onQueryLuxuryGiftConfig(LuxuryGiftConfig data) {
        // The config is handed straight to buildLuxuryGiftInfoDetailed, which dereferences it, so
        // a null config throws before the listener is reached.
        LuxuryGiftInfo giftInfo = adapter.luxuryGiftModule.buildLuxuryGiftInfoDetailed(data);
        if (listener != null) {
            listener.onGetLuxuryGiftInfo(giftInfo);
        }
    }

    @Override
    public void onFail(int errCode, String errMsg) {
    }
}

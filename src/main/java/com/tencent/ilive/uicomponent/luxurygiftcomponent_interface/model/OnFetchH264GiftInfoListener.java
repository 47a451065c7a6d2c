package com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model;

import java.util.List;

/**
 * Receives the H264 luxury gifts asked for by id.
 */
public interface OnFetchH264GiftInfoListener {
    void onCompleted(List<LuxuryGiftInfo> giftList);
}

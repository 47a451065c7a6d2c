/*
 * Answer to queryAllGift and openGiftPanel: onSuccess carries the gift lists by key together with
 * the tab list.
 */
package com.tencent.ilive.giftpanelcomponent_interface.callback;

import com.tencent.ilive.giftpanelcomponent_interface.model.QueryAllGiftRsp;
import com.tencent.ilive.giftpanelcomponent_interface.model.RoomKey;

public interface QueryAllGiftCallback {
    void onSuccess(QueryAllGiftRsp queryAllGiftRsp);
    /**
     * Failure passes back only the room key, with no reason or error code.
     */
    void onFailure(RoomKey roomKeyInfo);
}

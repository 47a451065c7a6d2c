package com.tencent.ilivesdk.giftservice_interface;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.giftservice_interface.model.GiftInfo;
import com.tencent.ilivesdk.giftservice_interface.model.GiftMessage;
import com.tencent.ilivesdk.giftservice_interface.model.TabInfo;

import java.util.List;
import java.util.Map;

/**
 * The room's gift service: the gift list and each gift's info, and the room's gift messages.
 */
public interface GiftServiceInterface extends Component2 {
    /** The gift's info if it is known already, else null. */
    GiftInfo getGiftInfo(int giftId);

    void queryGiftInfo(int giftId, QueryGiftCallback callback);

    /** The format of a gift icon's url, taking the icon id and its timestamp. */
    String getGiftIconUrlFormat();

    void queryAllGifts(long roomId, int roomType, int sortingMethod, QueryAllGiftsCallback callback);

    void addGiftMessageListener(GiftMessageListener listener);

    void removeGiftMessageListener(GiftMessageListener listener);

    interface QueryGiftCallback {
        void onSuccess(GiftInfo giftInfo);

        void onFail(int errCode, String errMsg);
    }

    interface QueryAllGiftsCallback {
        /** The gifts by tab id, and the tabs. */
        void onSuccess(Map<Integer, List<GiftInfo>> giftInfo, List<TabInfo> tabInfoList);

        void onFail(int errCode, String errMsg);
    }

    interface GiftMessageListener {
        void onGiftMessage(GiftMessage giftMessage);
    }
}

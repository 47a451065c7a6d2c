/*
 * Stand-in for the live SDK's gift service (the gift list, sending and gift effects, all kept by
 * the live server): it keeps its gift-message listeners; no server is reached, so every query and
 * every send fails at once (error -1), no gift is known or cached, no effect resource is fetched
 * (an H.264 info fetch completes with an empty list) and no gift message arrives.
 */
package com.tencent.ilivesdk.giftservice;

import android.content.Context;

import com.tencent.ilivesdk.giftservice_interface.GiftService;
import com.tencent.ilivesdk.giftservice_interface.model.GiftInfo;
import com.tencent.ilivesdk.giftservice_interface.model.GiftResInfo;
import com.tencent.ilivesdk.giftservice_interface.model.GiftSendInfo;
import com.tencent.ilivesdk.giftservice_interface.model.H264GiftInfoListener;
import com.tencent.ilivesdk.giftservice_interface.model.H264GiftResListener;
import com.tencent.ilivesdk.giftservice_interface.model.LuxuryGiftConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GiftServiceImpl implements GiftService {
    public static final int ERR_NO_SERVER = -1;
    public static final String MSG_NO_SERVER = "no gift server";

    public Context context;
    public final List<GiftMessageListener> giftMessageListeners = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate(Context context) {
        this.context = context;
    }

    @Override
    public void clearEventOutput() {
        giftMessageListeners.clear();
    }

    @Override
    public void onDestroy() {
        giftMessageListeners.clear();
        context = null;
    }

    @Override
    public GiftInfo getGiftInfo(int giftId) {
        return null;
    }

    @Override
    public void queryGiftInfo(int giftId, QueryGiftCallback callback) {
        if (callback != null) {
            callback.onFail(ERR_NO_SERVER, MSG_NO_SERVER);
        }
    }

    @Override
    public String getGiftIconUrlFormat() {
        return null;
    }

    @Override
    public void queryAllGifts(long roomId, int roomType, int sortingMethod, QueryAllGiftsCallback callback) {
        if (callback != null) {
            callback.onFail(ERR_NO_SERVER, MSG_NO_SERVER);
        }
    }

    @Override
    public void addGiftMessageListener(GiftMessageListener listener) {
        if (listener != null && !giftMessageListeners.contains(listener)) {
            giftMessageListeners.add(listener);
        }
    }

    @Override
    public void removeGiftMessageListener(GiftMessageListener listener) {
        giftMessageListeners.remove(listener);
    }

    @Override
    public void sendGift(GiftSendInfo sendInfo, GiftSendAdapter callback) {
        if (callback != null) {
            callback.onFail(ERR_NO_SERVER, MSG_NO_SERVER);
        }
    }

    @Override
    public void loadGiftPage(int row, int column, GiftPageListener listener) {
        if (listener != null) {
            listener.onFail(ERR_NO_SERVER, MSG_NO_SERVER);
        }
    }

    @Override
    public void queryGiftDetail(int giftId, GiftDetailCallback callback) {
        if (callback != null) {
            callback.onFail(ERR_NO_SERVER, MSG_NO_SERVER);
        }
    }

    @Override
    public LuxuryGiftConfig getLuxuryGiftConfig(int giftId) {
        return null;
    }

    @Override
    public void queryLuxuryGiftConfig(int giftId, OnQueryLuxuryGiftConfigListener listener) {
        if (listener != null) {
            listener.onFail(ERR_NO_SERVER, MSG_NO_SERVER);
        }
    }

    @Override
    public void fetchH264GiftRes(List<GiftResInfo> gifts, H264GiftResListener listener) {
    }

    @Override
    public void fetchH264GiftInfo(ArrayList<String> giftIds, H264GiftInfoListener listener) {
        if (listener != null) {
            listener.onCompleted(new ArrayList<GiftResInfo>());
        }
    }
}

package com.tencent.ams.adcore.coupon.wechat;

import android.content.Intent;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.wechat.WechatManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.AddCardToWXCardPackage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.List;

/**
 * Sends an ad's coupons (cards) to the chat app's card wallet and hands the app's answer, which
 * comes back through handleIntent, to the callback of the last request.
 */
public class WechatCouponManager {

    private static final String TAG = "WechatCouponManager";

    private static final WechatCouponManager INSTANCE = new WechatCouponManager();

    private volatile WechatCouponCallback couponCallback;

    private WechatCouponManager() {
    }

    public static WechatCouponManager getInstance() {
        return INSTANCE;
    }

    /** Hears the chat app's answer to a coupon request. */
    public interface WechatCouponCallback {
        void onCallback(AddCardToWXCardPackage.Resp resp);
    }

    /** Sends the cards; true when the request was handed to the chat app. */
    public boolean sendCouponReq(List<AddCardToWXCardPackage.WXCardItem> cards,
            WechatCouponCallback callback) {
        IWXAPI api = WechatManager.getInstance().getWxApi();
        if (api == null || cards == null || cards.isEmpty()) {
            SLog.w(TAG, "sendCouponReq cancel, api: " + api + ", cards: " + cards);
            return false;
        }
        couponCallback = callback;
        AddCardToWXCardPackage.Req req = new AddCardToWXCardPackage.Req();
        req.cardArrary = cards;
        boolean sent = api.sendReq(req);
        SLog.i(TAG, "sendCouponReq, sent: " + sent);
        return sent;
    }

    /** Passes the chat app's answer in the intent to the waiting callback; false when none. */
    public boolean handleIntent(Intent intent) {
        IWXAPI api = WechatManager.getInstance().getWxApi();
        if (api == null || intent == null) {
            return false;
        }
        return api.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
            }

            @Override
            public void onResp(BaseResp baseResp) {
                WechatCouponCallback callback = couponCallback;
                if (baseResp instanceof AddCardToWXCardPackage.Resp && callback != null) {
                    couponCallback = null;
                    callback.onCallback((AddCardToWXCardPackage.Resp) baseResp);
                }
            }
        });
    }
}

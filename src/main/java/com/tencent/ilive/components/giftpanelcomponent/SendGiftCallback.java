/*
 * Receives the outcome of a send started by GiftPanelComponentAdapter.sendGift with a
 * GiftEffectInfo, and reports it to the quality report listener before the panel callback is
 * notified. Success and error with send info each build a fresh GiftEffectInfo for the callback.
 * The plain failure path logs the error and shows a toast, using the effect info kept from the
 * request. A registered redirector takes over any method, as elsewhere in the package.
 */
package com.tencent.ilive.components.giftpanelcomponent;

import com.tencent.ilive.giftpanelcomponent_interface.callbacksimple.DefaultQueryAllGiftCallback;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftEffectInfo;
import com.tencent.ilivesdk.giftservice_interface.GiftService;
import com.tencent.ilivesdk.giftservice_interface.model.GiftSendInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SendGiftCallback extends GiftService.GiftSendAdapter {
    public final DefaultQueryAllGiftCallback callback;
    public final GiftEffectInfo effectInfo;
    public final GiftPanelComponentAdapter adapter;

    /**
     * Fields are set before the redirector check, so a redirected constructor can read them.
     */
    public SendGiftCallback(GiftPanelComponentAdapter adapter, DefaultQueryAllGiftCallback callback, GiftEffectInfo effectInfo) {
        this.adapter = adapter;
        this.callback = callback;
        this.effectInfo = effectInfo;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13745, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, adapter, callback, effectInfo);
        }
    }

    @Override
    public void handleSendGiftSuccess(GiftSendInfo sendInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13745, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, sendInfo);
            return;
        }
        // The report is made before the null check, so it happens even when there is no callback.
        adapter.builder.qualityReportService.onJitter(sendInfo.giftId);
        if (callback == null) {
            return;
        }
        // This local shadows the effectInfo field, so the callback gets a new object rather than
        // the request's.
        GiftEffectInfo effectInfo = new GiftEffectInfo();
        final int priority = sendInfo.priority;
        // Which fields are copied depends on the priority. A priority of 0 copies only width, and
        // 4 copies comboCount, priority and frameCount. Any other value, for example 2, passes an
        // object with nothing set.
        if (priority == 0) {
            effectInfo.width = sendInfo.width;
        } else if (priority == 4) {
            effectInfo.comboCount = sendInfo.giftId;
            effectInfo.priority = priority;
            effectInfo.frameCount = sendInfo.frameCount;
        }
        callback.onGiftClick(effectInfo);
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13745, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, errCode, errMsg);
            return;
        }
        // Uses the stored request effect info, since no send info comes with this failure. The
        // callback is not told.
        adapter.builder.qualityReportService.onMessageSent(effectInfo.comboCount, errCode);
        adapter.builder.logger.e("GiftPanel", "sendGift--onFail--errCode=" + errCode + ";errMsg=" + errMsg);
        adapter.builder.toastService.showToast("送礼失败：" + errMsg, 1);
    }

    @Override
    public void handleSendGiftError(GiftSendInfo sendInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13745, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, sendInfo);
            return;
        }
        // Reports -1 as the code for this path. The preview gets width, level and effect name from
        // the send info, and only when a callback is present.
        adapter.builder.qualityReportService.onMessageSent(sendInfo.giftId, -1);
        if (callback != null) {
            GiftEffectInfo effectInfo = new GiftEffectInfo();
            effectInfo.width = sendInfo.width;
            effectInfo.level = sendInfo.level;
            effectInfo.effectName = sendInfo.effectName;
            callback.onGiftPreview(effectInfo);
        }
    }
}

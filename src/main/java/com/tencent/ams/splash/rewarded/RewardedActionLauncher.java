/*
 * Opens a rewarded ad's landing page through a splash action handler and relays the handler's
 * lifecycle events to an optional caller callback. showRewardedAction marks the order and builds a
 * handler from ActionHandlerFactory. It sets the current splash view as the intent handler, then
 * jumps to the signed order URL. The abstract callback class fixes which six events a caller must
 * handle.
 */
package com.tencent.ams.splash.rewarded;

import android.app.Dialog;
import android.content.Context;

import com.tencent.ams.splash.action.ActionHandlerFactory;
import com.tencent.ams.splash.action.BaseSplashActionHandler;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.SplashEventHandler;
import com.tencent.ams.splash.service.AppTadConfig;
import com.tencent.ams.splash.utility.TadUtil;

public class RewardedActionLauncher {

    public static void showRewardedAction(Context context, TadOrder adOrder, boolean avoidGray,
                                          String trackingData, RewardedActionCallback callback) {
        // Returns silently, without calling the callback, when either context or order is null.
        if (context == null || adOrder == null) {
            return;
        }
        // 添加广告类型
        adOrder.setAdvertisementForm(17);
        // The order is marked before the factory receives it, so the handler is built from an
        // order already carrying form 17.
        BaseSplashActionHandler actionHandler =
                ActionHandlerFactory.createHandler(context, adOrder, avoidGray);
        actionHandler.setIntentHandler(AppTadConfig.getInstance().getSplashView());

        // 设置actType固定为2
        actionHandler.setActType(2);
        // 设置触发方式
        actionHandler.setTriggerMethod(11);
        // The URL goes through TadUtil.appendSignature first. The anonymous listener lets the
        // callback be null: each event is forwarded only when a callback was given.
        actionHandler.jumpToAdLandingPage(TadUtil.appendSignature(adOrder.url), trackingData, new BaseSplashActionHandler.ActionListener() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onPrepare() {
                if (callback != null) {
                    callback.onPrepare();
                }
            }

            @Override
            public void onFinish(boolean success, String desc, int errorType) {
                if (callback != null) {
                    callback.onFinish(success, desc, errorType);
                }
            }

            @Override
            public void onDialogShow(Dialog dialog, @SplashEventHandler.AppType int appType) {
                if (callback != null) {
                    callback.onDialogShow(dialog, appType);
                }
            }

            @Override
            public void onDialogCanceled(Dialog dialog) {
                if (callback != null) {
                    callback.onDialogCanceled(dialog);
                }
            }

            @Override
            public void onDialogConfirm(Dialog dialog) {
                if (callback != null) {
                    callback.onDialogConfirm(dialog);
                }
            }
        });

    }

    /**
     * Redeclares every ActionListener method as abstract, so a subclass must implement all six,
     * including onFinish with its success flag, description and error code.
     */
    public abstract static class RewardedActionCallback implements BaseSplashActionHandler.ActionListener {

        @Override
        public abstract void onStart();

        @Override
        public abstract void onPrepare();

        @Override
        public abstract void onDialogShow(Dialog dialog, @SplashEventHandler.AppType int appType);

        @Override
        public abstract void onDialogCanceled(Dialog dialog);

        @Override
        public abstract void onDialogConfirm(Dialog dialog);

        @Override
        public abstract void onFinish(boolean success, String desc, int errCode);
    }

}

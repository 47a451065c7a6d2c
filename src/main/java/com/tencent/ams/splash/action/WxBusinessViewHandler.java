/*
 * Opens a WeChat business view for a splash ad order using the order's wechatExtInfo, and falls
 * back to the normal ad jump when that fails. jumpToAdLandingPage wraps the caller's listener, so
 * a failed finish restarts through processAdJump unless TadUtil.isRotOrderType1 accepts the order.
 * The static jumpWXBusinessView checks the ext data and the installed WeChat API level. It then
 * opens directly when order.avoidDialog is 1, or through a dialog otherwise. Results come back
 * through reportOpenResult, which calls onFinish and fires the business-view finish event, while
 * launchCallback records WeChat's response.
 */
package com.tencent.ams.splash.action;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.ams.adcore.miniprogram.WechatMiniProgramManager;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.wechat.WechatManager;
import com.tencent.ams.splash.data.JumpAbility;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;

public class WxBusinessViewHandler extends BaseSplashActionHandler {
    private static final String TAG = "WxBusinessViewActionHandler";

    public WxBusinessViewHandler(Context context, TadOrder order) {
        super(context, order);
    }

    @Override
    public void jumpToAdLandingPage(String url, String reportData, ActionListener callback) {
        // A null order finishes at once through the caller's own listener, so it never reaches the
        // fallback jump.
        if (order == null) {
            SLog.w(TAG, "order is null.");
            if (callback != null) {
                callback.onFinish(false, "order is empty.", 3);
            }
            return;
        }
        SLog.i(TAG, "jump, wechatExtInfo: " + order.wechatExtInfo);
        // The wrapper intercepts onFinish. A success, or an order that TadUtil.isRotOrderType1
        // accepts, passes through to the caller. Any other failure calls onStart on the wrapper
        // and falls back to processAdJump with the original url and callback.
        jumpWXBusinessView(context, order, order.wechatExtInfo, reportData, getActType(), launchCallback, new ActionListenerWrapper(callback) {
            @Override
            public void onFinish(boolean success, String cause, @JumpAbility.ActionType int actionType) {
                SLog.i(TAG, "onJumpFinished, isSuccess: " + success + ", cause: " + cause);
                if (success || TadUtil.isRotOrderType1(order)) {
                    super.onFinish(success, cause, actionType);
                } else {
                    SLog.i(TAG, "processNormalJump");
                    onStart();
                    processAdJump(url, callback);
                }
            }
        });
    }

    /**
     * Response hook passed to jumpWXBusinessView. Only WXOpenBusinessView.Resp responses fire the
     * business-view callback event, and they carry WeChat's error code.
     */
    public WechatMiniProgramManager.LaunchWechatCallback launchCallback = new WechatMiniProgramManager.LaunchWechatCallback() {
        @Override
        public void onResp(BaseResp resp) {
            SLog.i(TAG, "onResp: " + resp + ", errorCode: " + resp.errCode + ", errStr: " + resp.errStr);
            if (resp instanceof WXOpenBusinessView.Resp) {
                EventCenter.getInstance().fireOpenBusinessViewCallback(order,
                        4, resp.errCode, actType);
            }
        }
    };

    /**
     * Checks run in order: empty ext data fails first, then WeChat installation and API level. A
     * verify event fires at each check, so the reports show where the open stopped.
     */
    public static void jumpWXBusinessView(Context context,
                                          TadOrder order,
                                          String canvasExt,
                                          String reportData,
                                          int actType,
                                          WechatMiniProgramManager.LaunchWechatCallback callback,
                                          ActionListener actionListener) {
        SLog.i(TAG, "jumpWXBusinessView, canvasExt: " + canvasExt);
        EventCenter.getInstance().fireOpenBusinessViewStart(order, 4, actType);
        if (TextUtils.isEmpty(canvasExt)) {
            SLog.w(TAG, "canvasExt is empty.");
            EventCenter.getInstance().fireOpenBusinessViewVerityData(order, false, actType);
            handleOpenFailed(context, order, "数据校验失败", "打开微信失败，可稍后重试", actionListener);
            return;
        } else {
            EventCenter.getInstance().fireOpenBusinessViewVerityData(order, true, actType);
        }
        // At this point the OpenSDK verify event is always fired with true.
        EventCenter.getInstance().fireOpenBusinessViewVerityOpenSDK(order, true, actType);
        boolean isInstalled = WechatManager.getInstance().isWeixinInstalled();
        // 判断微信是否安装且是否支持调起OpenView
        boolean isSupport = isInstalled && (WechatManager.getInstance().getWXAppSupportAPI() >= 671089408);
        SLog.i(TAG, "isInstalled: " + isInstalled + ", isSupport: " + isSupport);
        EventCenter.getInstance().fireOpenBusinessViewVerityWechatVersion(order, isSupport, isInstalled, actType);
        // isSupport is false whenever WeChat is missing, so installation is checked again to
        // choose the failure cause and tip.
        if (!isSupport) {
            if (WechatManager.getInstance().isWeixinInstalled()) {
                handleOpenFailed(context, order, "微信版本不支持", "请您更新微信后体验", actionListener);
            } else {
                // 未安装
                handleOpenFailed(context, order, "微信未安装", "请您安装微信后体验", actionListener);
            }
        } else if (order.avoidDialog == 1) {
            // Only avoidDialog equal to 1 opens without asking; any other value goes through the
            // dialog.
            openWxBusinessView(order, canvasExt, reportData, actType, callback, actionListener);
        } else {
            openWxBusinessViewWithDialog(context, order, canvasExt, reportData, actType, callback, actionListener);
        }
    }

    /**
     * Reports the no-dialog event and onStart before opening, then passes the boolean from
     * openWechatBusinessView straight to reportOpenResult.
     */
    public static void openWxBusinessView(TadOrder order,
                                          String canvasExt,
                                          String reportData,
                                          int actType,
                                          WechatMiniProgramManager.LaunchWechatCallback callback,
                                          ActionListener actionListener) {
        SLog.i(TAG, "openWxBusinessView, canvasExt: " + canvasExt);
        EventCenter.getInstance().fireOpenAppNoDialog(order, 4, reportData, actType);
        if (actionListener != null) {
            actionListener.onStart();
        }
        boolean isSuccess = WechatMiniProgramManager.getInstance().openWechatBusinessView(canvasExt, callback);
        reportOpenResult(order, isSuccess, actType, actionListener);
    }

    /**
     * The result is not reported here. MiniProgramDialogListener receives cancel, confirm and the
     * open result, and onDialogShow is sent only when a non-null dialog comes back.
     */
    public static void openWxBusinessViewWithDialog(Context context,
                                                    TadOrder order,
                                                    String canvasExt,
                                                    String reportData,
                                                    int actType,
                                                    WechatMiniProgramManager.LaunchWechatCallback callback,
                                                    ActionListener actionListener) {
        SLog.i(TAG, "openWxBusinessViewWidthDialog, canvasExt: " + canvasExt);
        Dialog dialog = WechatMiniProgramManager.getInstance().openWechatBusinessViewWithDialog(
                context, canvasExt,
                new MiniProgramDialogListener(order, reportData, actType, actionListener),
                callback);
        if (dialog != null && actionListener != null) {
            actionListener.onDialogShow(dialog, 4);
        }
    }

    /**
     * Public alias that forwards its arguments unchanged to reportOpenResult.
     */
    public static void notifyOpenResult(TadOrder order,
                                        boolean isOpenSuccess,
                                        int actType,
                                        ActionListener actionListener) {
        reportOpenResult(order, isOpenSuccess, actType, actionListener);
    }

    /**
     * The tip toast is shown only for orders that TadUtil.isRotOrderType1 accepts, and those are
     * the same orders jumpToAdLandingPage's wrapper does not fall back for. The failure cause
     * becomes onFinish's cause.
     */
    public static void handleOpenFailed(Context context,
                                        TadOrder order,
                                        String failedCause,
                                        String tips,
                                        ActionListener actionListener) {
        SLog.i(TAG, "handleOpenFailed, cause: " + failedCause);
        if (TadUtil.isRotOrderType1(order)) {
            Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
        }
        if (actionListener != null) {
            actionListener.onFinish(false, failedCause, 3);
        }
    }

    /**
     * The listener is notified before the finish event fires, and the action type passed to
     * onFinish is 3.
     */
    public static void reportOpenResult(TadOrder order,
                                        boolean isOpenSuccess,
                                        int actType,
                                        ActionListener actionListener) {
        SLog.i(TAG, "reportOpenResult, isSuccess: " + isOpenSuccess);
        if (actionListener != null) {
            actionListener.onFinish(isOpenSuccess, null, 3);
        }
        EventCenter.getInstance().fireOpenBusinessViewFinish(order, isOpenSuccess, actType);
    }

    /**
     * Carries the order, report data and action type into the dialog callbacks, since those
     * callbacks receive only the dialog or a boolean.
     */
    public static class MiniProgramDialogListener implements WechatMiniProgramManager.OpenMiniProgramDialogListener {

        public TadOrder order;
        public String reportData;
        public int actType;
        public ActionListener callback;

        public MiniProgramDialogListener(TadOrder order,
                                         String reportData,
                                         int actType,
                                         ActionListener callback) {
            this.order = order;
            this.reportData = reportData;
            this.actType = actType;
            this.callback = callback;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            EventCenter.getInstance().fireOpenAppCancel(order, 4, reportData, actType);
            if (dialog != null) {
                dialog.dismiss();
            }
            if (callback != null) {
                // The listener takes a Dialog, so a DialogInterface of any other type is passed as
                // null.
                callback.onDialogCanceled(dialog instanceof Dialog ? (Dialog) dialog : null);
            }
        }

        @Override
        public void onConfirm(DialogInterface dialog) {
            EventCenter.getInstance().fireOpenAppConfirm(order, 4, reportData, actType);
            if (dialog != null) {
                dialog.dismiss();
            }
            if (callback != null) {
                // On confirm the listener gets onStart before onDialogConfirm; the open result
                // arrives separately through onOpenMiniProgramResult.
                callback.onStart();
                callback.onDialogConfirm(dialog instanceof Dialog ? (Dialog) dialog : null);
            }
        }

        @Override
        public void onOpenMiniProgramResult(boolean isOpenSuccess) {
            // Sending the result to reportOpenResult makes the dialog path end the same way as the
            // direct open.
            reportOpenResult(order, isOpenSuccess, actType, callback);
        }
    }
}

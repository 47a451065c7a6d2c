/*
 * Opens a mini program for a splash ad order, either directly or behind a confirmation dialog, and
 * reports each stage to EventCenter. The static openWxMiniProgram does the work. A null order
 * fails at once. Otherwise it reads package info from the SplashManager strategy provider, and
 * order.avoidDialog picks the path: a direct open whose result is known right away, or a dialog
 * whose outcome arrives later through OpenMiniProgramDialogListener callbacks. jumpToAdLandingPage
 * first checks that the client is installed, then delegates. On failure it falls back to a toast
 * or processNormalJump, and when the client is not installed it toasts or calls processAdJump.
 */
package com.tencent.ams.splash.action;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.tencent.ams.adcore.miniprogram.WechatMiniProgramManager;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.wechat.WechatManager;
import com.tencent.ams.splash.action.callback.MiniProgramLaunchCallback;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.JumpAbility;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.utility.TadUtil;

/**
 * Use mini program as action to process resouce action.
 */
public class WxMiniProgramActionHandler extends BaseSplashActionHandler {

    private static final String TAG = "WxMiniProgramActionHandler";

    public WxMiniProgramActionHandler(Context context, TadOrder order) {
        super(context, order);
    }

    /**
     * Static, so other handlers can reuse it without an instance. order and listener may be null.
     * On the direct path the listener gets onStart and onFinish before this method returns. On the
     * dialog path it gets onDialogShow before returning, and onStart, onDialogConfirm,
     * onDialogCanceled and onFinish later from the dialog callbacks.
     */
    public static void openWxMiniProgram(Context context,
                                         TadOrder order,
                                         String miniPoragramUserName,
                                         String miniProgramPath,
                                         String miniProgramToken,
                                         String miniProgramAdTraceData,
                                         String localClickId,
                                         int actType,
                                         ActionListener listener) {
        SLog.i(TAG, "handleOpenWxMiniProgram, localClickId: " + localClickId);
        // A null order opens nothing: the listener finishes with false, and the verify event is
        // fired with a null order and a false flag.
        if (order == null) {
            SLog.w(TAG, "open mini program fail, order is null.");
            if (listener != null) {
                listener.onFinish(false, null, 3);
            }
            EventCenter.getInstance().fireOrderDataVerify(null, 1,
                    localClickId, actType, false);
            return;
        }
        EventCenter.getInstance().fireOrderDataVerify(order, 1,
                localClickId, actType, true);
        SLog.i(TAG, "jumpToAdLandingPage, openMiniPorgrame, avoidDialog: " + order.avoidDialog);
        String packageInfo = null;
        // packageInfo stays null when no strategy provider is registered, and it is passed on as
        // null in that case.
        SplashManager.StrategyProvider strategyProvider = SplashManager.getStrategyProvider();
        if (strategyProvider != null) {
            packageInfo = strategyProvider.getStringValue(miniPoragramUserName, miniProgramPath);
        }
        SLog.i(TAG, "packageInfo: " + packageInfo);
        EventCenter.getInstance().fireOpenAppDialogCheck(order, 1, localClickId, actType);
        // Only the exact value 1 skips the dialog; 0 or any other value takes the dialog path.
        if (order.avoidDialog == 1) {
            SLog.i(TAG, "open mini program with no dialog.");
            EventCenter.getInstance().fireOpenAppNoDialog(order, 1,
                    localClickId, actType);
            if (listener != null) {
                listener.onStart();
            }
            // openMiniProgram reports success as a boolean right away, so the finish or fail event
            // and listener.onFinish can follow in the same call.
            boolean result = WechatMiniProgramManager.getInstance().openMiniProgram(miniPoragramUserName,
                    miniProgramPath, order.miniProgramEnv, miniProgramToken, miniProgramAdTraceData, packageInfo,
                    new MiniProgramLaunchCallback(order, miniPoragramUserName, miniProgramPath));
            SLog.i(TAG, "open mini program result: " + result);
            if (result) {
                EventCenter.getInstance().fireOpenAppFinish(order, 1, localClickId,
                        true);
            } else {
                EventCenter.getInstance().fireOpenAppFail(order, 1, localClickId,
                        actType);
            }
            if (listener != null) {
                listener.onFinish(result, null, 3);
            }
        } else {
            SLog.i(TAG, "open mini program with dialog");
            // These copies are captured by the anonymous listener below; order and actType are
            // captured directly, so none of these parameters may be reassigned anywhere in this
            // method.
            final ActionListener finalListener = listener;
            final String finalLocalClickId = localClickId;
            WechatMiniProgramManager.OpenMiniProgramDialogListener dialogListener =
                    new WechatMiniProgramManager.OpenMiniProgramDialogListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    SLog.i(TAG, "jumpToAdLandingPage, openMiniPorgrame, onCancel");
                    dialog.dismiss();
                    EventCenter.getInstance().fireOpenAppCancel(order, 1,
                            finalLocalClickId, actType);
                    if (finalListener != null) {
                        // The listener receives the dialog only when it is a Dialog instance,
                        // otherwise null.
                        finalListener.onDialogCanceled(dialog instanceof Dialog ? (Dialog) dialog : null);
                    }
                }

                @Override
                public void onConfirm(DialogInterface dialog) {
                    SLog.i(TAG, "jumpToAdLandingPage, openMiniPorgrame, onComfirm");
                    EventCenter.getInstance().fireOpenAppConfirm(order, 1,
                            finalLocalClickId, actType);
                    dialog.dismiss();
                    if (finalListener != null) {
                        // On the dialog path onStart fires only after confirmation, and before
                        // onDialogConfirm; a cancel never triggers onStart.
                        finalListener.onStart();
                        finalListener.onDialogConfirm(dialog instanceof Dialog ? (Dialog) dialog : null);
                    }
                }

                @Override
                public void onOpenMiniProgramResult(boolean isMiniProgramOpened) {
                    SLog.i(TAG, "jumpToAdLandingPage, openMiniPorgrame, onOpenMiniProgramResult"
                            + ", isMiniProgramOpened: " + isMiniProgramOpened);
                    if (isMiniProgramOpened) {
                        EventCenter.getInstance().fireOpenAppFinish(order, 1,
                                finalLocalClickId, true);
                    } else {
                        EventCenter.getInstance().fireOpenAppFail(order, 1,
                                finalLocalClickId, actType);
                    }
                    if (finalListener != null) {
                        finalListener.onFinish(isMiniProgramOpened, null, 3);
                    }
                }
            };
            Dialog miniProgramDialog = WechatMiniProgramManager.getInstance().openMiniProgramWithDialog(context,
                    miniPoragramUserName, miniProgramPath, order.miniProgramEnv, miniProgramToken,
                    miniProgramAdTraceData, packageInfo, dialogListener,
                    new MiniProgramLaunchCallback(order, miniPoragramUserName, miniProgramPath));
            SLog.i(TAG, "jumpToAdLandingPage, openMiniPorgrame"
                    + ", miniProgramDialog: " + miniProgramDialog);
            if (listener != null) {
                // The returned dialog is handed over as-is together with the value 1, even if it
                // is null.
                listener.onDialogShow(miniProgramDialog, 1);
            }
        }
    }

    /**
     * The business-view start event fires before the install check, so it is reported on every
     * path, including the fallbacks below.
     */
    @Override
    public void jumpToAdLandingPage(String url, String localClickId, ActionListener listener) {
        EventCenter.getInstance().fireOpenBusinessViewStart(order, 1, actType);
        SLog.i(TAG, "jumpToAdLandingPage, openMiniPorgrame.");
        if (WechatManager.getInstance().isWeixinInstalled()) {
            openWxMiniProgram(context, order,
                    order.miniProgramUsername, order.miniProgramPath, order.miniProgramToken,
                    order.miniProgramAdTraceData, localClickId, actType,
                    new ActionListenerWrapper(listener) {
                @Override
                public void onFinish(boolean result, String bizParam,
                                     @JumpAbility.ActionType int actType) {
                    // With a null listener the failure fallback is skipped too, so neither the
                    // toast nor processNormalJump happens.
                    if (listener == null) {
                        return;
                    }
                    if (result) {
                        listener.onFinish(true, null, actType);
                    } else {
                        // On failure, a rot order with a link gets only a long toast and the
                        // listener is never told the jump finished. Any other order retries
                        // through processNormalJump with the same url and listener.
                        if (TadUtil.isRotOrderWithLink(order)) {
                            Toast.makeText(WxMiniProgramActionHandler.this.context,
                                    "请您更新微信后体验", Toast.LENGTH_LONG).show();
                        } else {
                            processNormalJump(order, url, listener);
                        }
                    }
                }
            });
        } else {
            // Client not installed: a rot type-1 order shows a toast and finishes with false, and
            // any other order gets onStart and then processAdJump on the url. Both branches then
            // fire the open-app fail report.
            if (TadUtil.isRotOrderType1(order)) {
                Toast.makeText(context, "请您安装微信后体验", Toast.LENGTH_LONG).show();
                if (listener != null) {
                    listener.onFinish(false, null, 3);
                }
            } else {
                if (listener != null) {
                    listener.onStart();
                }
                processAdJump(url, listener);
            }
            EventCenter.getInstance().fireOpenAppFailReport(order, 1, localClickId,
                    actType);
        }
    }
}

/*
 * Handles a splash ad click by opening an external app through the order's scheme, falling back to
 * the landing page when opening is not possible. jumpToAdLandingPage picks the path; handleOpenApp
 * then either shows a confirmation dialog and reacts through its callbacks or opens the app at
 * once, while handleOpenLandingPage exchanges the URL for effect orders and sends others to the
 * normal jump. Steps report to OpenAppLinkReportHelper and fire EventCenter events tagged with
 * type 0 and the local click id, and the ActionListener gets onStart when a jump begins and
 * onFinish with the outcome and a code.
 */
package com.tencent.ams.splash.action;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.ams.adcore.common.utils.OpenAppUtil;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.report.OpenAppLinkReportHelper;
import com.tencent.ams.splash.utility.TadUtil;

/**
 * 通过 scheme 打开外部应用的点击处理
 */
public class OpenAppActionHandler extends BaseSplashActionHandler {
    private static final String TAG = "OpenAppActionHandler";

    public OpenAppActionHandler(Context context, TadOrder order) {
        // The report is sent on every construction, so building a handler counts even if no click
        // follows.
        super(context, order);
        OpenAppLinkReportHelper.report(4002001, this.order);
    }

    @Override
    public void jumpToAdLandingPage(String clickUrl, String localClickId, ActionListener listener) {
        OpenAppLinkReportHelper.report(4002004, order);
        boolean canOpenApp = OpenAppUtil.isOpenAppEnable(order, context);
        SLog.i(TAG, "jumpToAdLandingPage, canOpenApp: " + canOpenApp);
        if (order != null) {
            // Only the report code differs between a blacklisted scheme and an allowed one; the
            // blacklist result does not change which path is taken.
            if (OpenAppUtil.checkIsInBlackList(order.getOpenAppScheme())) {
                OpenAppLinkReportHelper.report(4002006, order);
            } else {
                OpenAppLinkReportHelper.report(4002005, order);
            }
        }
        EventCenter.getInstance().fireOpenAppStart(order, 0, localClickId);
        // When the app cannot be opened, the landing page is started first and the open-app
        // failure event fires afterwards with the handler's actType.
        if (canOpenApp) {
            handleOpenApp(context, order, order.openAppScheme, order.openAppName, localClickId, actType, listener);
        } else {
            handleOpenLandingPage(clickUrl, localClickId, listener);
            EventCenter.getInstance().fireOpenAppFail(order, 0, localClickId, actType);
        }
    }

    public void handleOpenLandingPage(String clickUrl, String localClickId, ActionListener listener) {
        SLog.i(TAG, "handleOpenLandingPage, url: " + clickUrl + ", localClickId: " + localClickId);
        // A null order ends the flow with onFinish(false, null, 1); handleOpenApp uses code 2 for
        // the same case.
        if (order == null) {
            SLog.w(TAG, "open landing page fail, order is null.");
            if (listener != null) {
                listener.onFinish(false, null, 1);
            }
            return;
        }
        // Rot type 1 effect orders get their landing URL from exchangeEffectLandingPageUrl, which
        // receives the listener instead of an onStart call here; other orders get onStart and go
        // straight to processNormalJump with the given click URL.
        if (TadUtil.isRotOrderType1(order)) {
            SLog.i(TAG, "effect order, get landing page url.");
            exchangeEffectLandingPageUrl(localClickId, order.actType, true, listener);
        } else {
            SLog.i(TAG, "jumpToAdLandingPage, can not open app, brand order.");
            if (listener != null) {
                listener.onStart();
            }
            processNormalJump(order, clickUrl, listener);
        }
    }

    /**
     * Works only from its arguments: the scheme and name are passed in rather than read from the
     * order, so a caller can open a scheme other than order.openAppScheme.
     */
    public static void handleOpenApp(Context context, TadOrder order, String schema, String pkgName, String localId, int actType,
                                     ActionListener listener) {
        SLog.i(TAG, "handleOpenApp, localClickId: " + localId);
        if (order == null) {
            SLog.w(TAG, "open app fail, order is null.");
            if (listener != null) {
                listener.onFinish(false, null, 2);
            }
            return;
        }
        OpenAppLinkReportHelper.report(4002007, order);
        SplashManager.OrderPlayFilter orderPlayFilter = SplashManager.getOrderPlayFilter();
        // A missing filter or a playable order leads to the confirmation dialog; only an order the
        // filter rejects is opened directly without asking.
        if (orderPlayFilter == null || orderPlayFilter.isOrderPlayable(order)) {
            // 需要弹出二次确认弹窗
            SLog.i(TAG, "open app with dialog.");
            Dialog dialog = OpenAppUtil.openAppWithDialog(context, schema, pkgName, new OpenAppUtil.OpenAppWithDialogListener() {
                @Override
                public void onOpenFailure() {
                    SLog.i(TAG, "openApp, onOpenFailure");
                    EventCenter.getInstance().fireOpenAppFinish(order, 0, localId, false);
                    OpenAppLinkReportHelper.report(4002012, order);
                    if (listener != null) {
                        listener.onFinish(false, "jump failure", 2);
                    }
                }

                @Override
                public void onOpenCancel(DialogInterface dialog) {
                    SLog.i(TAG, "openApp, onOpenCancel");
                    // The dialog is dismissed before the listener hears of the cancel, and the
                    // listener gets null when the DialogInterface is not a Dialog.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onDialogCanceled(dialog instanceof Dialog ? (Dialog) dialog : null);
                    }
                    EventCenter.getInstance().fireOpenAppCancel(order, 0, localId, actType);
                    OpenAppLinkReportHelper.report(4002017, order);
                }

                @Override
                public void onOpenConfirm(DialogInterface dialog) {
                    SLog.i(TAG, "openApp, onOpenConfirm");
                    dialog.dismiss();
                    if (listener != null) {
                        // onStart comes before onDialogConfirm, so the listener sees the jump
                        // begin first; the open result is reported by onOpenSuccess or
                        // onOpenFailure.
                        listener.onStart();
                        listener.onDialogConfirm(dialog instanceof Dialog ? (Dialog) dialog : null);
                    }
                    EventCenter.getInstance().fireOpenAppConfirm(order, 0, localId, actType);
                    OpenAppLinkReportHelper.report(4002009, order);
                }

                @Override
                public void onOpenSuccess(boolean showTips) {
                    SLog.i(TAG, "openApp, onOpenSuccess, showTips: " + showTips);
                    EventCenter.getInstance().fireOpenAppFinish(order, 0, localId, true);
                    OpenAppLinkReportHelper.report(4002011, order);
                    if (listener != null) {
                        listener.onFinish(true, null, 2);
                    }
                }
            });
            SLog.i(TAG, "openApp, openAppDialog: " + dialog);
            if (listener != null) {
                listener.onDialogShow(dialog, 0);
            }
        } else {
            // 不要二次弹窗
            SLog.i(TAG, "open app with on dialog");
            OpenAppLinkReportHelper.report(4002008, order);
            EventCenter.getInstance().fireOpenAppNoDialog(order, 0, localId, actType);
            if (listener != null) {
                listener.onStart();
            }
            boolean isSuccess = OpenAppUtil.openApp(context, schema);
            SLog.i(TAG, "openApp, on need show dialog, isScuuess: " + isSuccess);
            EventCenter.getInstance().fireOpenAppFinish(order, 0, localId, isSuccess);
            if (listener != null) {
                listener.onFinish(isSuccess, null, 2);
            }
            OpenAppLinkReportHelper.report(isSuccess ? 4002011 : 4002012,
                    order);
        }
    }
}

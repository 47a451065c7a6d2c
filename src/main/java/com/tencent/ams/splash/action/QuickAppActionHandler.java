/*
 * Opens a quick app from a splash ad click through the order's hap scheme, optionally behind a
 * confirmation dialog. openQuickApp asks the display filter whether to show the dialog; a
 * confirmed dialog or the no-dialog branch ends in jumpQuickAppAndReport, which launches an
 * ACTION_VIEW intent via startQuickApp and reports the result. jumpToAdLandingPage wraps the
 * caller's listener so a failed launch falls back to the H5 landing page flow.
 */
package com.tencent.ams.splash.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.ams.adcore.service.AppAdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.EventCenter;

public class QuickAppActionHandler extends BaseSplashActionHandler {
    private static final String TAG = "QuickAppActionHandler";

    public QuickAppActionHandler(Context context, TadOrder order) {
        super(context, order);
    }

    @Override
    public void jumpToAdLandingPage(String clickUrl, String localClickId, ActionListener listener) {
        // The wrapper forwards a success unchanged; a failure with a null reason, as
        // jumpQuickAppAndReport sends when the intent cannot start, fires the H5 event and
        // exchanges the landing page URL with the original listener; a failure with a reason, such
        // as "click cancel" from the dialog, is not forwarded to onFinish.
        openQuickApp(context, order, localClickId, actType, new ActionListenerWrapper(listener) {
            @Override
            public void onFinish(boolean success, String reason, int code) {
                // 打开快应用没有接入场景的，都查询h5流程
                if (success) {
                    super.onFinish(success, reason, code);
                } else if (reason == null) {
                    EventCenter.getInstance().fireOpenH5(order, 5, localClickId, actType);
                    // 打开快应用没有接入场景的，都查询h5流程
                    exchangeEffectLandingPageUrl(localClickId, order.actType, false, listener);
                }
            }
        });
    }

    // 根据过滤器决定是否弹出确认框，再跳转快应用
    public static void openQuickApp(Context context, TadOrder order, String localClickId, int actType, ActionListener listener) {
        EventCenter.getInstance().fireOpenAppStart(order, 5, localClickId);
        EventCenter.getInstance().fireOpenAppDialogCheck(order, 5, localClickId, actType);
        boolean needDisplayDialog = true;
        SplashManager.OrderDisplayFilter orderDisplayFilter = SplashManager.getOrderDisplayFilter();
        // The dialog shows only when a filter exists and reports the order as displayable; a null
        // filter means no dialog, and the initial true is always overwritten.
        if (orderDisplayFilter != null && orderDisplayFilter.isOrderDisplayable(order)) {
            needDisplayDialog = true;
        } else {
            needDisplayDialog = false;
        }
        if (needDisplayDialog) {
            final String finalLocalClickId = localClickId;
            Dialog dialog = createQuickAppDialog(context, order.quickAppInfo.hapAppName, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SLog.i(TAG, "dialog onClick, which: " + which);
                    Dialog mDialog = dialog instanceof Dialog ? (Dialog) dialog : null;
                    // Negative, which is also sent by the cancel listener and by a failed dialog
                    // build in createQuickAppDialog, fires the cancel and finish events and calls
                    // onFinish(false, "click cancel", 5); positive calls onDialogConfirm, then
                    // onStart, and launches the quick app; any other button code does nothing.
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        // 点击取消按钮
                        EventCenter.getInstance().fireOpenAppCancel(order, 5, finalLocalClickId, actType);
                        if (listener != null) {
                            listener.onDialogCanceled(dialog instanceof Dialog ? (Dialog) dialog : null);
                            listener.onFinish(false, "click cancel", 5);
                        }
                        EventCenter.getInstance().fireOpenAppFinish(order, 5, finalLocalClickId, false);
                    } else if (which == DialogInterface.BUTTON_POSITIVE) {
                        // 点击确定按钮
                        EventCenter.getInstance().fireOpenAppConfirm(order, 5, finalLocalClickId, actType);
                        if (listener != null) {
                            listener.onDialogConfirm(mDialog);
                            listener.onStart();
                        }
                        jumpQuickApp(context, order, finalLocalClickId, actType, listener);
                    }
                }
            });
            // createQuickAppDialog returns null when no dialog could be built, so show is skipped,
            // yet onDialogShow below is still called with that null.
            if (dialog != null) {
                dialog.show();
            }
            SLog.i(TAG, "open quick app with dialog");
            if (listener != null) {
                listener.onDialogShow(dialog, 0);
            }
        } else {
            // Without a dialog the listener gets onStart before the launch, and the no-dialog
            // event precedes the finish event fired by jumpQuickAppAndReport.
            if (listener != null) {
                listener.onStart();
            }
            // 不要二次弹窗
            EventCenter.getInstance().fireOpenAppNoDialog(order, 5, localClickId, actType);
            jumpQuickAppAndReport(context, order, localClickId, actType, listener);
        }
    }

    public static void jumpQuickApp(Context context, TadOrder order, String localClickId, int actType, ActionListener listener) {
        jumpQuickAppAndReport(context, order, localClickId, actType, listener);
    }

    // 跳转快应用的结果，需要打点
    public static void jumpQuickAppAndReport(Context context, TadOrder order, String localClickId, int actType, ActionListener listener) {
        // onFinish carries code 2 and a null reason whether the launch succeeded or failed; that
        // null reason is what lets the wrapper in jumpToAdLandingPage treat a failure as a launch
        // failure rather than a cancel.
        boolean success = startQuickApp(context, order);
        if (listener != null) {
            listener.onFinish(success, null, 2);
        }
        EventCenter.getInstance().fireOpenAppFinish(order, 5, localClickId, success);
    }

    public static boolean startQuickApp(Context context, TadOrder order) {
        // Returns false without trying when the order, its quickAppInfo or the context is null, or
        // the scheme is empty.
        if (order == null || order.quickAppInfo == null || TextUtils.isEmpty(order.quickAppInfo.hapAppScheme) || context == null) {
            return false;
        }
        try {
            String uri = order.quickAppInfo.hapAppScheme;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            SLog.e(TAG, "open quick app error.", e);
            return false;
        }
    }

    public static Dialog createQuickAppDialog(final Context context, String appName, final DialogInterface.OnClickListener clickListener) {
        try {
            String localAppName = AdCoreUtils.getAppName(context);
            String message = String.format("您正跳出%s，并打开快应用", localAppName);
            // A non-empty appName is appended in Chinese quotation marks after the sentence;
            // otherwise the message names only the host app.
            if (!TextUtils.isEmpty(appName)) {
                message = message + "“" + appName + "”";
            }
            AdCoreServiceHandler adCoreServiceHandler = AppAdCoreConfig.getInstance()
                                                                       .getAdServiceHandler();
            Activity activity = context instanceof Activity ? (Activity) context : null;
            // Maps a cancel, such as the back key, to a negative-button click so cancelling
            // follows the same path as tapping 取消.
            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    SLog.i(TAG, "onCancel");
                    if (clickListener != null) {
                        clickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            };
            Dialog dialog = null;
            // With a service handler, the context's activity is replaced by the host's top
            // activity and the host's custom dialog is tried first; the AlertDialog below is built
            // only when that yields null and an activity is available.
            if (adCoreServiceHandler != null) {
                activity = adCoreServiceHandler.getHostAppTopActivity();
                dialog = adCoreServiceHandler.showCustomDialog(activity, null, message, "打开", clickListener, "取消", clickListener, cancelListener);
            }
            if (dialog == null && activity != null) {
                try {
                    dialog = new AlertDialog.Builder(activity).setMessage(message)
                                                              .setPositiveButton("打开", clickListener)
                                                              .setNegativeButton("取消", clickListener)
                                                              .setOnCancelListener(cancelListener)
                                                              .show();

                    TextView messageTV = (TextView) dialog.findViewById(android.R.id.message);
                    if (messageTV != null) {
                        messageTV.setGravity(Gravity.CENTER);
                    }
                } catch (Throwable e1) {
                    // A failure while building the AlertDialog reaches the listener as a negative
                    // click, so openQuickApp runs its cancel path; dialog may still be null here.
                    if (clickListener != null) {
                        clickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    SLog.e(TAG, "openAppWithDialog, create dialog error.", e1);
                }
            }
            if (dialog != null) {
                // Touching outside the dialog does not dismiss it.
                dialog.setCanceledOnTouchOutside(false);
            }
            return dialog;
        } catch (Throwable e) {
            SLog.e(TAG, "open app failed", e);
        }
        return null;
    }
}

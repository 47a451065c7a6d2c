/*
 * Opens a WeChat mini game for a splash ad order, and reports each stage to EventCenter and to an
 * optional ActionListener. jumpToAdLandingPage checks that WeChat is installed. It then either
 * jumps at once, when order.avoidDialog is 1, or shows a confirm dialog whose confirm button leads
 * to the same jump. jumpToMiniGame picks where the launch parameters come from: straight from the
 * order's fields when SplashConfig enables opening with the order, otherwise from click info that
 * fetchEffectMiniGameCgiInfoAndJump reads on a cached worker thread. Both routes end in
 * handleOpenMiniGame, which asks WechatMiniProgramManager to open the game and reports finish or
 * failure.
 */
package com.tencent.ams.splash.action;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.ams.adcore.miniprogram.WechatMiniProgramManager;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.adcore.wechat.WechatManager;
import com.tencent.ams.splash.action.callback.MiniProgramLaunchCallback;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.DefaultSplashEventHandler;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.TadUtil;

import org.json.JSONObject;

public class MiniGameHandler extends BaseSplashActionHandler {
    private static final String TAG = "WxMiniGameActionHandler";

    /**
     * Holds the confirm dialog from the latest dialog jump and stays null until that path has run.
     * Both button handlers dismiss through this field rather than through their DialogInterface
     * argument, so it must hold the value returned by showConfirmDialog before a button is
     * pressed.
     */
    public Dialog miniGameDialog;

    public MiniGameHandler(Context context, TadOrder order) {
        super(context, order);
    }

    @Override
    public void jumpToAdLandingPage(String url, final String localClickId, final ActionListener actionListener) {
        // The open-business-view start event fires before the install check, so it is recorded
        // even when WeChat is missing.
        EventCenter.getInstance().fireOpenBusinessViewStart(order, 2, actType);
        boolean isWXInstalled = WechatManager.getInstance().isWeixinInstalled();
        SLog.i(TAG, "jumpToAdLandingPage, openMiniGame, isWxInstalled: " + isWXInstalled);
        if (isWXInstalled) {
            SLog.i(TAG, "jumpToAdLandingPage, openMiniGame, avoidDialog: " + order.avoidDialog);
            // The dialog-check event fires on both the no-dialog branch and the dialog branch, but
            // only once WeChat is found installed.
            EventCenter.getInstance().fireOpenAppDialogCheck(order, 2, localClickId, actType);
            // Only avoidDialog equal to 1 skips the confirmation; any other value, including 0,
            // shows the dialog.
            if (order.avoidDialog == 1) {
                EventCenter.getInstance().fireOpenAppNoDialog(order, 2, localClickId, actType);
                if (actionListener != null) {
                    actionListener.onStart();
                }
                // onStart comes before the jump, so the listener sees start ahead of any onPrepare
                // or onFinish that the launch paths send.
                jumpToMiniGame(order, localClickId, actionListener);
            } else {
                // The dialog text names the host app through AdCoreUtils.getAppName. The returned
                // dialog is stored so that both button handlers and the listener refer to the same
                // instance.
                miniGameDialog = TadUtil.showConfirmDialog(
                        context,
                        String.format("即将离开%s\n打开\"微信小游戏\"", AdCoreUtils.getAppName(context)),
                        new TadUtil.ConfirmDialogListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                SLog.i(TAG, "jumpToAdLandingPage, openMiniGame, onCancel");
                                // Dismisses, then reports the cancel. The listener gets
                                // onDialogCanceled followed by a failed onFinish with a null cause
                                // and action type 3.
                                miniGameDialog.dismiss();
                                EventCenter.getInstance().fireOpenAppCancel(order, 2, localClickId, actType);
                                if (actionListener != null) {
                                    actionListener.onDialogCanceled(miniGameDialog);
                                    actionListener.onFinish(false, null, 3);
                                }
                            }

                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                SLog.i(TAG, "jumpToAdLandingPage, openMiniGame, onConfirm");
                                EventCenter.getInstance().fireOpenAppConfirm(order, 2, localClickId, actType);
                                miniGameDialog.dismiss();
                                if (actionListener != null) {
                                    actionListener.onStart();
                                }
                                // The jump runs before onDialogConfirm. When the order-config path
                                // is taken, handleOpenMiniGame calls onFinish synchronously, so
                                // the listener can see onFinish before onDialogConfirm.
                                launchMiniGame(MiniGameHandler.this, order, localClickId, actionListener);
                                if (actionListener != null) {
                                    actionListener.onDialogConfirm(miniGameDialog);
                                }
                            }
                        });
                SLog.i(TAG, "jumpToAdLandingPage, openMiniGame, miniGameDialog: " + miniGameDialog);
                // onDialogShow gets the same 2 that is passed to every EventCenter call in this
                // class.
                if (actionListener != null) {
                    actionListener.onDialogShow(miniGameDialog, 2);
                }
            }
        } else {
            // When WeChat is not installed, the toast is shown directly on the calling thread. The
            // fail-report and fail events then fire, and the listener finishes with failure.
            Toast.makeText(context, "请您安装微信后体验", Toast.LENGTH_LONG).show();
            EventCenter.getInstance().fireOpenAppFailReport(order, 2, localClickId, actType);
            EventCenter.getInstance().fireOpenAppFail(order, 2, localClickId, actType);
            if (actionListener != null) {
                actionListener.onFinish(false, null, 3);
            }
        }
    }

    /**
     * Static accessor for the handler's current dialog; it returns null before any dialog has been
     * shown.
     */
    public static Dialog getMiniGameDialog(MiniGameHandler manager) {
        return manager.miniGameDialog;
    }

    /**
     * Static bridge through which the anonymous dialog listener calls jumpToMiniGame on the
     * enclosing handler.
     */
    public static void launchMiniGame(MiniGameHandler handler, TadOrder order, String localClickId, ActionListener actionListener) {
        handler.jumpToMiniGame(order, localClickId, actionListener);
    }

    /**
     * Can run on a pool thread when reached from fetchEffectMiniGameCgiInfoAndJump, so the failure
     * toast is posted through AdCoreUtils.runOnUiThread instead of being shown directly.
     */
    public static void handleOpenMiniGame(final Context context, final TadOrder order, String username, String path, String token,
                                          String ad_trace_data, String localClickId, int actType, ActionListener actionListener) {
        // The strategy provider string, looked up by username and path, is passed on as extra
        // launch info. It stays null when no provider is set.
        SplashManager.StrategyProvider strategyProvider = SplashManager.getStrategyProvider();
        String info = null;
        if (strategyProvider != null) {
            info = strategyProvider.getStringValue(username, path);
        }
        SLog.i(TAG, "handleOpenMiniGame, packageInfo: " + info);
        // The boolean result decides the reporting. True fires open-app-finish and onFinish(true,
        // null, 3). False fires open-app-fail and onFinish(false, null, 3), then posts a toast.
        boolean isMiniGameOpened = WechatMiniProgramManager.getInstance().openMiniGame(
                username,
                path,
                0,
                token,
                ad_trace_data,
                info,
                new MiniProgramLaunchCallback(order, username, path));
        SLog.i(TAG, "fetchEffectMiniGameCgiInfoAndJump, openMiniGame, onOpenMiniGameResult, isMiniGameOpened: " + isMiniGameOpened);
        if (isMiniGameOpened) {
            EventCenter.getInstance().fireOpenAppFinish(order, 2, localClickId, true);
            if (actionListener != null) {
                actionListener.onFinish(true, null, 3);
            }
        } else {
            EventCenter.getInstance().fireOpenAppFail(order, 2, localClickId, actType);
            if (actionListener != null) {
                actionListener.onFinish(false, null, 3);
            }
            AdCoreUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "请您更新微信后体验", Toast.LENGTH_LONG).show();
                }
            }, 0);
        }
    }

    public final void jumpToMiniGame(TadOrder order, String localClickId, ActionListener actionListener) {
        // A null order is recorded only as a failed data verify and returns early, without calling
        // the listener.
        if (order == null) {
            EventCenter.getInstance().fireOrderDataVerify(null, 2, localClickId, actType, false);
            return;
        }
        // With the config flag on, username, path, token and trace data come from the order and
        // are not checked for emptiness here. With it off, they are fetched per click and
        // validated.
        if (SplashConfig.getInstance().isEnableOpenMiniGameWithOrder()) {
            EventCenter.getInstance().fireOrderDataVerify(order, 2, localClickId, actType, true);
            handleOpenMiniGame(
                    context,
                    order,
                    order.miniProgramUsername,
                    order.miniProgramPath,
                    order.miniProgramToken,
                    order.miniProgramAdTraceData,
                    localClickId,
                    actType,
                    actionListener);
        } else {
            fetchEffectMiniGameCgiInfoAndJump(order, localClickId, actionListener);
        }
    }

    public final void fetchEffectMiniGameCgiInfoAndJump(
            final TadOrder order, final String localClickId, final ActionListener actionListener) {
        SLog.i(TAG, "fetchEffectMiniGameCgiInfoAndJump, localClickId: " + localClickId + ", order: " + order);
        // onPrepare is sent on the caller's thread before the work is queued. Everything after it,
        // including the listener callbacks and handleOpenMiniGame, runs on a cached pool thread.
        if (actionListener != null) {
            actionListener.onPrepare();
        }
        WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Click info is looked up by localClickId. A null result fails the same way as
                // invalid fields: verify false, open fail, onFinish(false, null, 3), and a toast
                // posted to the UI thread.
                JSONObject clickInfo = DefaultSplashEventHandler.getInstance().getClickInfo(localClickId);
                SLog.i(TAG, "fetchEffectMiniGameCgiInfoAndJump, cgiInfo: " + clickInfo);
                String token;
                String adTraceData;
                String path;
                String userName;
                if (clickInfo == null) {
                    EventCenter.getInstance().fireOrderDataVerify(order, 2, localClickId, actType, false);
                    EventCenter.getInstance().fireOpenAppFail(order, 2, localClickId, actType);
                    if (actionListener != null) {
                        actionListener.onFinish(false, null, 3);
                    }
                    AdCoreUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "当前网络无法进入小游戏", Toast.LENGTH_LONG).show();
                        }
                    }, 0);
                } else {
                    // optString returns an empty string for a missing key, so absent fields reach
                    // the TextUtils.isEmpty checks below as empty rather than null.
                    token = clickInfo.optString("token");
                    adTraceData = clickInfo.optString("ad_trace_data");
                    path = clickInfo.optString("path");
                    userName = clickInfo.optString("username");
                    SLog.i(TAG, "fetchEffectMiniGameCgiInfoAndJump, username: "
                            + userName + ", path: " + path
                            + ", adTraceData: " + adTraceData);
                    // token, ad_trace_data and username are required, but path may be empty. For
                    // example, click info {"username":"u","token":"t"} has no ad_trace_data, so
                    // the check fails and the failure branch runs.
                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(adTraceData) && !TextUtils.isEmpty(userName)) {
                        EventCenter.getInstance().fireOrderDataVerify(order, 2, localClickId, actType, true);
                        handleOpenMiniGame(
                                context,
                                order,
                                userName,
                                path,
                                token,
                                adTraceData,
                                localClickId,
                                actType,
                                actionListener);
                    } else {
                        // 参数校验失败
                        EventCenter.getInstance().fireOrderDataVerify(order, 2, localClickId, actType, false);
                        EventCenter.getInstance().fireOpenAppFail(order, 2, localClickId, actType);
                        if (actionListener != null) {
                            actionListener.onFinish(false, null, 3);
                        }
                        // The toast is posted to the UI thread because this code runs on the pool
                        // thread.
                        AdCoreUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "当前网络无法进入小游戏", Toast.LENGTH_LONG).show();
                            }
                        }, 0);
                    }
                }
            }
        });
    }
}

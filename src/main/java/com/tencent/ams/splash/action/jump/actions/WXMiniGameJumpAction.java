/*
 * Opens a WeChat mini game for an order, firing EventCenter events at each step and driving the
 * listener through start, dialog and finish callbacks. The link's url and ext info are checked
 * first. Then, with WeChat installed, the game opens at once when the order's avoidDialog is 1, or
 * only after the user confirms a dialog otherwise. Without WeChat, a toast asks the user to
 * install it and the jump fails with type 3. MiniGameHandler does the actual open and receives the
 * listener for the result.
 */
package com.tencent.ams.splash.action.jump.actions;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.wechat.WechatManager;
import com.tencent.ams.splash.action.BaseSplashActionHandler.ActionListener;
import com.tencent.ams.splash.action.MiniGameHandler;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.WXLinkData;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.utility.TadParam;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.ams.splash.view.PageServiceHandler;

public class WXMiniGameJumpAction extends BaseJumpAction<WXLinkData> {
    public WXMiniGameJumpAction(Context context, TadOrder order, String pageId, int index,
            @TadParam.TriggerMethod int method, PageServiceHandler splashView) {
        super(context, order, pageId, index, method, splashView);
    }

    @Override
    public void jump(TadOrder order, WXLinkData wxLindData, ActionListener listener) {
        // The start event fires before any check, so it is sent even when the data later fails
        // verification.
        EventCenter.getInstance().fireOpenBusinessViewStart(order,
                2, index);
        boolean isWxInstalled = WechatManager.getInstance().isWeixinInstalled();
        SLog.i("WXMiniGameAbility", "jumpToAdLandingPage, openMiniGame, isWxInstalled: "
                + isWxInstalled);
        String url = wxLindData == null ? null : wxLindData.getUrl();
        WXLinkData.ExtInfo wxExtInfo = wxLindData == null ? null : wxLindData.getExtInfo();
        // Both the url and the ext info are needed, because the open uses the ext info's username,
        // token and trace data. If either is missing, a failed verify event is fired and the
        // listener fails with type 3.
        if (TextUtils.isEmpty(url) || wxExtInfo == null) {
            EventCenter.getInstance().fireOrderDataVerify(order,
                    2, pageId, index, false);
            notifyJumpResult(false, "params error.",
                    3, listener);
            return;
        }
        EventCenter.getInstance().fireOrderDataVerify(order,
                2, pageId, index, true);
        if (isWxInstalled) {
            SLog.i("WXMiniGameAbility", "jumpToAdLandingPage, openMiniGame, avoidDialog: "
                    + this.order.avoidDialog);
            EventCenter.getInstance().fireOpenAppDialogCheck(this.order,
                    2, pageId, index);
            // avoidDialog 1 skips the dialog; any other value, including 0, shows the confirm
            // dialog.
            if (this.order.avoidDialog == 1) {
                EventCenter.getInstance().fireOpenAppNoDialog(this.order,
                        2, pageId, index);
                if (listener != null) {
                    listener.onStart();
                }
                MiniGameHandler.handleOpenMiniGame(context, order,
                        wxExtInfo.getUsername(), url, wxExtInfo.getToken(), wxExtInfo.getTraceData(),
                        pageId, index, listener);
            } else {
                // The dialog text tells the user they are about to leave the host app, named by
                // AdCoreUtils, and open a WeChat mini game.
                String content = String.format("即将离开%s\n打开\"微信小游戏\"", AdCoreUtils.getAppName(context));
                Dialog miniGameDialog = TadUtil.showConfirmDialog(context, content,
                        new TadUtil.ConfirmDialogListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                SLog.i("WXMiniGameAbility",
                                        "jumpToAdLandingPage, openMiniGame, onCancel");
                                // Cancelling fires the cancel event and reports the dialog to the
                                // listener. The game is not opened, and onFinish is not called
                                // from here.
                                dialogInterface.dismiss();
                                EventCenter.getInstance().fireOpenAppCancel(WXMiniGameJumpAction.this.order,
                                        2, pageId, index);
                                ActionListener callback = listener;
                                if (callback != null) {
                                    callback.onDialogCanceled(dialogInterface instanceof Dialog ?
                                            (Dialog) dialogInterface : null);
                                }
                            }

                            @Override
                            public void onConfirm(DialogInterface dialogInterface) {
                                SLog.i("WXMiniGameAbility", "jumpToAdLandingPage, openMiniGame, onConfirm");
                                EventCenter.getInstance().fireOpenAppConfirm(WXMiniGameJumpAction.this.order,
                                        2, pageId, index);
                                dialogInterface.dismiss();
                                ActionListener callback = listener;
                                if (callback != null) {
                                    callback.onStart();
                                }
                                // Opens after onStart. onDialogConfirm is sent last, after the
                                // open has been requested.
                                MiniGameHandler.handleOpenMiniGame(context, order,
                                        wxExtInfo.getUsername(), url, wxExtInfo.getToken(),
                                        wxExtInfo.getTraceData(), pageId, index, listener);
                                if (callback != null) {
                                    callback.onDialogConfirm(dialogInterface instanceof Dialog ?
                                            (Dialog) dialogInterface : null);
                                }
                            }
                        });
                // Once showConfirmDialog returns, the dialog is handed to the listener with type
                // 2, so the listener learns of it before the user answers.
                SLog.i("WXMiniGameAbility", "jumpToAdLandingPage, openMiniGame, miniGameDialog: "
                        + miniGameDialog);
                if (listener != null) {
                    listener.onDialogShow(miniGameDialog, 2);
                }
            }
        } else {
            // Without WeChat, the user sees a long toast asking them to install it, both the
            // fail-report and fail events fire, and the listener gets onFinish false with type 3,
            // the same type used for bad data.
            Toast.makeText(this.context, "请您安装微信后体验", Toast.LENGTH_LONG).show();
            EventCenter.getInstance().fireOpenAppFailReport(this.order,
                    2, pageId, index);
            EventCenter.getInstance().fireOpenAppFail(this.order,
                    2, pageId, index);
            if (listener != null) {
                listener.onFinish(false, null, 3);
            }
        }
    }
}

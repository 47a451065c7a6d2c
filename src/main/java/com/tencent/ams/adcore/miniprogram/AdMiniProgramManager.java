/*
 * Decides whether a mini program can be launched for an ad item, and launches or preloads it
 * through the API held by WechatManager. openMiniProgramWithDialog asks the user first, using the
 * host's service dialog or a CustomDialog fallback. Its confirm path calls openMiniProgram and
 * stores the preference flag that hasAlertedDialog reads. Launch and preload both build extData
 * through generateExtData from the item's token and trace data, and one shared instance comes from
 * the holder class.
 */
package com.tencent.ams.adcore.miniprogram;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.tencent.ams.adcore.data.AdCoreItem;
import com.tencent.ams.adcore.service.AppAdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;
import com.tencent.ams.adcore.view.CustomDialog;
import com.tencent.ams.adcore.wechat.WechatManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXPreloadMiniProgram;

import org.json.JSONObject;

/**
 * 微信小程序打开相关的管理类
 */
public class AdMiniProgramManager {

    private static final String TAG = "AdMiniProgramManager";
    /**
     * getWXAppSupportAPI must return at least this value for isOpenWeChatMiniProgramEnable to
     * pass; it is compared as a plain int.
     */
    private static final int SUPPORT_WX_API_VERSION = 0x25030100;
    private static final String HAS_SHOWN_WX_MINI_DIALOG = "hasShownWxMiniDialog";// 用户在弹窗中确认过打开微信小程序

    private AdMiniProgramManager() {
    }

    public static AdMiniProgramManager getInstance() {
        return AdMiniProgramManagerHolder.INSTANCE;
    }

    /**
     * 用户是否选择过微信弹窗
     */
    public boolean hasAlertedDialog() {
        // Only the value 1, written when the user confirms, counts; the default 0 means never
        // confirmed, and cancelling never writes the flag.
        return AdCoreUtils.getPreference(HAS_SHOWN_WX_MINI_DIALOG, 0L) == 1L;
    }

    /**
     * 判断是否能打开微信小程序
     */
    public boolean isOpenWeChatMiniProgramEnable(AdCoreItem adCoreItem) {
        if (adCoreItem == null) {
            return false;
        }
        // Both username and token are required, and the app must be installed with a high enough
        // API level; any missing piece returns false.
        if (TextUtils.isEmpty(adCoreItem.miniProgramUsername)
                || TextUtils.isEmpty(adCoreItem.miniProgramToken)) {
            return false;
        }
        // wx 未安装
        if (!WechatManager.getInstance().isWeixinInstalled()) {
            return false;
        }
        // wx 安装未达到版本
        if (WechatManager.getInstance().getWXAppSupportAPI() < SUPPORT_WX_API_VERSION) {
            return false;
        }
        return true;
    }

    /**
     * 调起微信小程序
     * @return 调用微信是否成功
     */
    public boolean openMiniProgram(AdCoreItem adCoreItem) {
        // Unlike isOpenWeChatMiniProgramEnable, this checks only installation, so an item with no
        // token or an app below the API level still sends a request.
        if (adCoreItem == null) {
            return false;
        }
        // wx 未安装
        if (!WechatManager.getInstance().isWeixinInstalled()) {
            return false;
        }
        final String miniProgramUsername = adCoreItem.miniProgramUsername;
        final String miniProgramPath = adCoreItem.miniProgramPath;
        final int miniProgramEnv = adCoreItem.miniProgramEnv;
        final String miniProgramToken = adCoreItem.miniProgramToken;
        final String miniProgramAdTraceData = adCoreItem.miniProgramAdTraceData;
        SLog.d(TAG, "openMiniProgram, userName: " + miniProgramUsername + ", path: " + miniProgramPath
                + ", env: " + miniProgramEnv + ", token: " + miniProgramToken
                + ", adTraceData: " + miniProgramAdTraceData);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramUsername;
        if (!TextUtils.isEmpty(miniProgramPath)) {
            // pages/index/index
            req.path = miniProgramPath;
        }
        // 默认是 0
        int miniGameType = 0;
        // Env 1 and 2 pass through as miniprogramType; any other env, such as 3 or -1, becomes 0.
        if (miniProgramEnv == 1) {
            miniGameType = 1;
        } else if (miniProgramEnv == 2) {
            miniGameType = 2;
        }
        SLog.d(TAG, "openMiniGame, miniGameType: " + miniGameType);
        req.miniprogramType = miniGameType;
        // 设置 token 以及 ad trace data
        req.extData = generateExtData(miniProgramToken, miniProgramAdTraceData);
        return WechatManager.getInstance().getWxApi().sendReq(req);
    }

    /**
     * 弹窗打开微信小程序
     * 弹窗确认后，调起微信小程序
     * 弹窗取消后，什么都不做
     */
    public Dialog openMiniProgramWithDialog(Context context, final AdCoreItem adCoreItem, final OpenMiniProgramDialogListener listener) {
        AdCoreServiceHandler adServiceHandler = AppAdCoreConfig.getInstance().getAdServiceHandler();
        // Returns null without showing anything when the context, the item or the service handler
        // is missing.
        if (context == null || adCoreItem == null || adServiceHandler == null) {
            return null;
        }

        SLog.d(TAG, "openMiniProgramForFrameAd, context: " + context + ", adCoreItem: "
                + adCoreItem + ", listener: " + listener);

        // 确认监听
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // onConfirm fires before the launch, then the sendReq result is reported, and the
                // flag is stored even when the launch returned false.
                if (listener != null) {
                    listener.onConfirm();
                }
                boolean status = openMiniProgram(adCoreItem);
                if (listener != null) {
                    listener.onOpenMiniProgramResult(status);
                }
                AdCoreUtils.putPreference(HAS_SHOWN_WX_MINI_DIALOG, 1L);
            }
        };

        // 取消监听
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };

        // 弹窗取消监听
        DialogInterface.OnCancelListener cancelDialogListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };

        // A non-Activity context is swapped for the host's top activity because showCustomDialog
        // takes an Activity.
        if (!(context instanceof Activity)) {
            context = adServiceHandler.getHostAppTopActivity();
        }
        // 调用服务的弹窗
        Dialog dialog = adServiceHandler.showCustomDialog(
                (Activity) context,
                null,
                String.format("即将离开%s\n打开\"微信小程序\"", AdCoreUtils.getAppName(context)),
                "允许",
                confirmListener,
                "取消",
                cancelListener,
                cancelDialogListener);
        // 默认弹窗
        if (dialog == null) {
            // A null from the host handler means it showed no dialog, so a CustomDialog is built
            // and shown; if building throws, null is returned, and if show throws, the built
            // dialog is still returned.
            try {
                dialog = new CustomDialog(context)
                        .setMessage("“" + AdCoreUtils.getAppName(context) + "”想要打开“小程序”")
                        .setPositiveButton("打开", confirmListener)
                        .setNegativeButton("取消", cancelListener)
                        .setCancelListener(cancelDialogListener);
                dialog.show();
            } catch (Throwable throwable) {
                SLog.e(TAG, "openMiniProgramWithDialog, create dialog error.", throwable);
            }
        }
        return dialog;
    }

    /**
     * 预拉起微信小程序
     */
    public void preloadMiniProgram(AdCoreItem adCoreItem) {
        if (adCoreItem == null) {
            return;
        }
        // 不满足微信小程序的条件
        if (!AdMiniProgramManager.getInstance().isOpenWeChatMiniProgramEnable(adCoreItem)) {
            return;
        }
        try {
            WXPreloadMiniProgram.Req preloadReq = new WXPreloadMiniProgram.Req();
            preloadReq.userName = adCoreItem.miniProgramUsername;
            if (!TextUtils.isEmpty(adCoreItem.miniProgramPath)) {
                preloadReq.path = adCoreItem.miniProgramPath;
            }
            preloadReq.miniprogramType = 0;
            preloadReq.extData = generateExtData(adCoreItem.miniProgramToken, adCoreItem.miniProgramAdTraceData);
            WechatManager.getInstance().getWxApi().sendReq(preloadReq);
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * Builds {"pathType":2,"invokeData":{"ad_trace_data":…,"token":…}} as a string; an empty token
     * or a JSON error gives an empty string, and a null adTraceData leaves its key out because
     * JSONObject.put with null removes the key.
     */
    private String generateExtData(String token, String adTraceData) {
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        try {
            JSONObject extDataObject = new JSONObject();
            extDataObject.put("pathType", 2);
            // 数据组装
            JSONObject invokeDataObject = new JSONObject();
            invokeDataObject.put("ad_trace_data", adTraceData);
            invokeDataObject.put("token", token);
            extDataObject.put("invokeData", invokeDataObject);
            return extDataObject.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The instance is created when this holder class is first loaded, on the first getInstance
     * call.
     */
    public static class AdMiniProgramManagerHolder {
        private static AdMiniProgramManager INSTANCE = new AdMiniProgramManager();

        private AdMiniProgramManagerHolder() {
        }
    }

    /**
     * On confirm, onConfirm is followed by onOpenMiniProgramResult; onCancel covers both the
     * cancel button and dismissing the dialog, so it may be the only call made.
     */
    public interface OpenMiniProgramDialogListener {

        void onConfirm();

        void onOpenMiniProgramResult(boolean status);

        void onCancel();
    }
}

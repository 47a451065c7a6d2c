/*
 * Launches WeChat mini programs and WeChat business views from an ad through the WeChat open SDK,
 * optionally behind a confirmation dialog. The launching methods send a request through the API
 * held by WechatManager and store the caller's callback in the singleton's
 * launchMiniProgramCallback field. When WeChat later returns to the app, handleIntent parses the
 * intent and forwards the response to that stored callback, so a launch must come before
 * handleIntent for the response to reach anyone. Each new launch replaces the stored callback, so
 * only the most recent caller hears the response. The dialog variants try a host-supplied dialog
 * first, fall back to a plain AlertDialog, and launch only when the user confirms.
 */
package com.tencent.ams.adcore.miniprogram;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.ams.adcore.service.AppAdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;
import com.tencent.ams.adcore.wechat.WechatManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

public class WechatMiniProgramManager {

    private static final String TAG = "WechatMiniProgramManager";
    /**
     * Business type set on every WXOpenBusinessView request built by openWechatBusinessView.
     */
    private static final String BUSINESS_TYPE = "nativeOpenAdCanvas";

    /**
     * Callback for the latest launch, read by handleIntent when a response arrives.
     * openMiniProgramOrGame writes it only after its WeChat checks pass, and
     * openWechatBusinessView always writes it. It is never cleared, so a later response with no
     * new launch still reaches it.
     */
    private LaunchWechatCallback launchMiniProgramCallback;

    private static final int OPEN_MINI_PROGRAM = 1;
    private static final int OPEN_MINI_GAME = 2;

    public static class WechatMiniProgramManagerHolder {
        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance call, giving one lazily built instance without explicit locking.
         */
        private static WechatMiniProgramManager INSTANCE = new WechatMiniProgramManager();

        private WechatMiniProgramManagerHolder() {
        }
    }

    /**
     * Every caller and both dialogs' click handlers share this instance, and with it the stored
     * callback field.
     */
    public static WechatMiniProgramManager getInstance() {
        return WechatMiniProgramManagerHolder.INSTANCE;
    }

    private WechatMiniProgramManager() {

    }

    /**
     * Listener for the confirmation dialogs. On confirm, onConfirm fires before the launch and
     * onOpenMiniProgramResult fires after it with the launch's return value. Both the cancel
     * button and a dialog cancel go to onCancel.
     */
    public interface OpenMiniProgramDialogListener {
        void onConfirm(DialogInterface dialog);

        /**
         * 唤端是否有效
         *
         * @param valid 可以使用微信API唤端
         */
        void onOpenMiniProgramResult(boolean valid);

        void onCancel(DialogInterface dialog);
    }

    /**
     * Receiver for any WeChat response forwarded by handleIntent. openWechatBusinessView accepts
     * this type directly, while mini-program launches require LaunchMiniProgramCallback.
     */
    public interface LaunchWechatCallback {
        void onResp(BaseResp resp);
    }

    /**
     * Default launch callback: onCallback only logs, and the other hooks are empty for overriding.
     * When WeChat is usable, openMiniProgramOrGame calls onWxVersionValid(true), then
     * onBeforeSendReq, then onSendReqResult. When WeChat is not usable, it calls onCallback
     * followed by onWxVersionValid(false).
     */
    public static class LaunchMiniProgramCallback implements LaunchWechatCallback {
        public void onCallback(WXLaunchMiniProgram.Resp resp) {
            if (resp != null) {
                SLog.i(TAG, "onCallback, errCode: " + resp.errCode
                        + ", errStr: " + resp.errStr
                        + ", extMsg: " + resp.extMsg);
            } else {
                SLog.i(TAG, "onCallback, resp is null.");
            }
        }

        @Override
        public void onResp(BaseResp resp) {
            // Only mini-program launch responses reach onCallback. Other response types, such as
            // those from a business view, are dropped here unless a subclass overrides onResp.
            if (resp instanceof WXLaunchMiniProgram.Resp) {
                onCallback((WXLaunchMiniProgram.Resp) resp);
            }
        }

        /**
         * Receives false when WeChat is missing or lacks API support, and true before the request
         * is built.
         */
        public void onWxVersionValid(boolean valid) {

        }

        public void onBeforeSendReq() {

        }

        /**
         * Receives the value returned by sendReq, which is also what openMiniProgramOrGame
         * returns.
         */
        public void onSendReqResult(boolean success) {

        }
    }

    /**
     * Builds the extData JSON string sent with a launch, or returns null when token is empty or
     * building throws. For example, token "t", adTraceData "a" and an empty packageInfo give
     * {"pathType":2,"invokeData":{"ad_trace_data":"a","token":"t"}}. A non-empty packageInfo adds
     * "package_info" inside invokeData.
     */
    private String buildExtData(String token, String adTraceData, String packageInfo) {
        String extData = null;
        if (!TextUtils.isEmpty(token)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pathType", 2);

                JSONObject extJsonObject = new JSONObject();
                extJsonObject.put("ad_trace_data", adTraceData);
                extJsonObject.put("token", token);
                if (!TextUtils.isEmpty(packageInfo)) {
                    extJsonObject.put("package_info", packageInfo);
                }

                jsonObject.put("invokeData", extJsonObject);
                extData = jsonObject.toString();
            } catch (Exception e) {
                // A JSON error leaves extData null, so the launch still goes out, just without
                // extData.
                SLog.e(TAG, "build ext data error.", e);
            }
        }
        return extData;
    }

    /**
     * @param userName                  小程序原始ID
     * @param path                      拉起小程序页面的可带参路径，不填默认拉起小程序首页。对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
     * @param env                       0-正式版；1-开发版；2-体验版
     * @param token                     微信安卓SDK中获得
     * @param adTraceData               oid
     * @param packageInfo               广告包信息
     * @param launchMiniProgramCallback 回调
     * @return 唤起是否成功
     */
    public boolean openMiniProgram(String userName,
                                   String path,
                                   int env,
                                   String token,
                                   String adTraceData,
                                   String packageInfo,
                                   LaunchMiniProgramCallback launchMiniProgramCallback) {
        return openMiniProgramOrGame(userName, path, env, token,
                adTraceData, packageInfo, OPEN_MINI_GAME, launchMiniProgramCallback);
    }

    /**
     * @param userName                  小程序原始ID
     * @param path                      拉起小程序页面的可带参路径，不填默认拉起小程序首页。对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
     * @param env                       0-正式版；1-开发版；2-体验版
     * @param token                     微信安卓SDK中获得
     * @param adTraceData               oid
     * @param packageInfo               广告包信息
     * @param launchMiniProgramCallback 回调
     * @return 唤起是否成功
     */
    public boolean openMiniGame(String userName,
                                String path,
                                int env,
                                String token,
                                String adTraceData,
                                String packageInfo,
                                LaunchMiniProgramCallback launchMiniProgramCallback) {
        return openMiniProgramOrGame(userName, path, env, token,
                adTraceData, packageInfo, OPEN_MINI_GAME, launchMiniProgramCallback);
    }

    /**
     * @param userName                  小程序原始ID
     * @param path                      拉起小程序页面的可带参路径，不填默认拉起小程序首页。对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
     * @param env                       0-正式版；1-开发版；2-体验版
     * @param token                     微信安卓SDK中获得
     * @param adTraceData               oid
     * @param packageInfo               广告包信息
     * @param launchMiniProgramCallback 回调
     * @return 唤起是否成功
     */
    public boolean openMiniProgramOrGame(String userName,
                                         String path,
                                         int env,
                                         String token,
                                         String adTraceData,
                                         String packageInfo,
                                         int miniType,
                                         LaunchMiniProgramCallback launchMiniProgramCallback) {
        SLog.i(TAG, "openMiniProgram, userName: " + userName
                + ", path: " + path + ", env: " + env + ", adTraceData: " + adTraceData);
        // Two gates run before anything is sent. Each failure reports a locally built response to
        // the callback and returns false without sending a request or replacing the stored
        // callback.
        boolean isWeixinInstalled = WechatManager.getInstance().isWeixinInstalled();
        if (!isWeixinInstalled) {
            if (launchMiniProgramCallback != null) {
                WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
                // These codes and messages are set here, not returned by WeChat. The callback
                // receives them through onCallback in the same way as a real response.
                resp.errCode = -136;
                resp.errStr = "Weixin is not installed.";
                launchMiniProgramCallback.onCallback(resp);
                launchMiniProgramCallback.onWxVersionValid(false);
            }
            return false;
        }
        // Reached only when WeChat is installed, so a missing install is always reported with the
        // first code, never this one.
        boolean isSupported = WechatManager.getInstance().isWXAppSupportAPI();
        if (!isSupported) {
            if (launchMiniProgramCallback != null) {
                WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
                resp.errCode = -137;
                resp.errStr = "Weixin api is not supported.";
                launchMiniProgramCallback.onCallback(resp);
                launchMiniProgramCallback.onWxVersionValid(false);
            }
            return false;
        }

        // This is the only place onWxVersionValid receives true, and it precedes every other
        // success-path hook.
        if (launchMiniProgramCallback != null) {
            launchMiniProgramCallback.onWxVersionValid(true);
        }
        // Stored only after both checks pass, so a failed launch leaves any earlier stored
        // callback in place for handleIntent.
        this.launchMiniProgramCallback = launchMiniProgramCallback;

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;// 填小程序原始id
        // An empty or null path leaves req.path unset, which the parameter docs describe as
        // opening the mini program's home page.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        // the launch type follows env; anything other than 1 or 2 opens the release version
        int miniprogramType = 0;
        // For example, env 2 gives miniprogramType 2, and env 0 or 5 gives 0.
        if (env == 1) {
            miniprogramType = 1;
        } else if (env == 2) {
            miniprogramType = 2;
        }
        SLog.i(TAG, "openMiniProgram, miniProgram/miniGame type: " + miniprogramType);
        req.miniprogramType = miniprogramType;// 可选打开 开发版，体验版和正式版
        // Null when token is empty, in which case the request carries no extData.
        String extJson = buildExtData(token, adTraceData, packageInfo);
        SLog.i(TAG, "openMiniProgram, extJson: " + extJson);
        req.extData = extJson;
        if (launchMiniProgramCallback != null) {
            launchMiniProgramCallback.onBeforeSendReq();
        }
        // The result of sendReq is both reported to onSendReqResult and returned. The actual
        // response arrives later, through handleIntent.
        boolean launchSuccess = WechatManager.getInstance().getWxApi().sendReq(req);
        if (launchMiniProgramCallback != null) {
            launchMiniProgramCallback.onSendReqResult(launchSuccess);
        }
        return launchSuccess;
    }

    /**
     * @param context                   上下文
     * @param userName                  小程序原始ID
     * @param path                      拉起小程序页面的可带参路径，不填默认拉起小程序首页。对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
     * @param env                       0-正式版；1-开发版；2-体验版
     * @param token                     微信安卓SDK中获得
     * @param adTraceData               oid
     * @param packageInfo               广告包信息
     * @param listener                  弹窗监听
     * @param launchMiniProgramCallback 回调
     * @return 弹窗
     */
    public Dialog openMiniProgramWithDialog(Context context,
                                            final String userName,
                                            final String path,
                                            final int env,
                                            final String token,
                                            final String adTraceData,
                                            final String packageInfo,
                                            final OpenMiniProgramDialogListener listener,
                                            final LaunchMiniProgramCallback launchMiniProgramCallback) {
        SLog.i(TAG, "openMiniProgramWithDialog, context: " + context
                + ", userName: " + userName + ", path: " + path + ", env: " + env + ", token: " + token
                + ", adTraceData: " + adTraceData + ", packageInfo: " + packageInfo + ", listener: " + listener);
        // Returns null without showing anything when context is null. Callers must also handle a
        // null dialog when both dialog paths fail.
        if (context == null) {
            return null;
        }

        Dialog dialog = null;
        AdCoreServiceHandler adCoreServiceHandler = AppAdCoreConfig.getInstance().getAdServiceHandler();
        // The launch runs on the singleton inside the click handler with the captured arguments,
        // so nothing is sent until the user taps the confirm button.
        DialogInterface.OnClickListener onConfirmClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm(dialog);
                }
                boolean openMiniProgramResult = WechatMiniProgramManager.getInstance().openMiniProgram(userName, path, env,
                        token, adTraceData, packageInfo, launchMiniProgramCallback);
                if (listener != null) {
                    listener.onOpenMiniProgramResult(openMiniProgramResult);
                }
            }
        };

        // The cancel button and a dialog cancel both route to listener.onCancel, so the listener
        // cannot tell them apart.
        DialogInterface.OnClickListener onCancelClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            }
        };

        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            }
        };

        // The host's custom dialog is tried first and shown over the host's top activity, not the
        // given context. A null result falls through to the AlertDialog.
        if (adCoreServiceHandler != null) {
            dialog = adCoreServiceHandler.showCustomDialog(adCoreServiceHandler.getHostAppTopActivity(),
                    null,
                    String.format("即将离开%s\n打开\"微信小程序\"", AdCoreUtils.getAppName(context)),
                    "允许", onConfirmClickListener,
                    "取消", onCancelClickListener, onCancelListener);
        }

        // The fallback catches Throwable, so any failure while building or showing it only logs
        // and leaves dialog null.
        if (dialog == null) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                dialog = builder.setMessage(String.format("即将离开%s\n打开\"微信小程序\"", AdCoreUtils.getAppName(context)))
                        .setPositiveButton("允许", onConfirmClickListener)
                        .setNegativeButton("取消", onCancelClickListener)
                        .setOnCancelListener(onCancelListener)
                        .show();
                // Centers the two-line message. The null check covers a dialog layout without the
                // standard message view.
                TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                if (textView != null) {
                    textView.setGravity(Gravity.CENTER);
                }
            } catch (Throwable throwable) {
                SLog.e_file(TAG, "openMiniProgramWithDialog, create dialog error.", throwable);
            }
        }
        // Applies to whichever dialog was produced, and only stops outside touches from dismissing
        // it.
        if (dialog != null) {
            //设置弹窗外部不可点击
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    /**
     * Sends a WXOpenBusinessView request with no installed or API-support check and no callback
     * hooks before sending. The callback is only stored for handleIntent. Returns sendReq's
     * result.
     */
    public boolean openWechatBusinessView(String extInfo, LaunchWechatCallback launchMiniProgramCallback) {
        SLog.d(TAG, "openWechatBusinessView, extInfo: " + extInfo);

        // Stored unconditionally, replacing the callback of any earlier launch even if this
        // request fails.
        this.launchMiniProgramCallback = launchMiniProgramCallback;

        WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
        req.businessType = BUSINESS_TYPE;
        req.extInfo = extInfo;

        return WechatManager.getInstance().getWxApi().sendReq(req);
    }

    /**
     * Follows the same dialog flow as openMiniProgramWithDialog, but the message names WeChat
     * itself and confirming calls openWechatBusinessView with extInfo and callback.
     */
    public Dialog openWechatBusinessViewWithDialog(Context context, final String extInfo,
                                                   final OpenMiniProgramDialogListener listener, final LaunchWechatCallback callback) {
        SLog.d(TAG, "openWechatBusinessViewWithDialog, context: " + context + ", extInfo: " + extInfo);
        if (context == null) {
            return null;
        }

        Dialog dialog = null;
        AdCoreServiceHandler adCoreServiceHandler = AppAdCoreConfig.getInstance().getAdServiceHandler();
        DialogInterface.OnClickListener onConfirmClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm(dialog);
                }
                // This result reflects only sendReq, because this path runs no WeChat checks
                // first.
                boolean openResult = WechatMiniProgramManager.getInstance().openWechatBusinessView(extInfo, callback);
                if (listener != null) {
                    listener.onOpenMiniProgramResult(openResult);
                }
            }
        };

        DialogInterface.OnClickListener onCancelClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            }
        };

        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            }
        };

        if (adCoreServiceHandler != null) {
            dialog = adCoreServiceHandler.showCustomDialog(adCoreServiceHandler.getHostAppTopActivity(),
                    null,
                    String.format("即将离开%s\n打开\"微信\"", AdCoreUtils.getAppName(context)),
                    "允许", onConfirmClickListener,
                    "取消", onCancelClickListener, onCancelListener);
        }

        if (dialog == null) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                dialog = builder.setMessage(String.format("即将离开%s\n打开\"微信\"", AdCoreUtils.getAppName(context)))
                        .setPositiveButton("允许", onConfirmClickListener)
                        .setNegativeButton("取消", onCancelClickListener)
                        .setOnCancelListener(onCancelListener)
                        .show();
                TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                if (textView != null) {
                    textView.setGravity(Gravity.CENTER);
                }
            } catch (Throwable throwable) {
                SLog.e_file(TAG, "openWechatBusinessViewWithDialog, create dialog error.", throwable);
            }
        }
        if (dialog != null) {
            //设置弹窗外部不可点击
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    /**
     * Call this from the activity WeChat returns to after a launch. The SDK parses the intent and
     * passes any response to onResp, which forwards it to the stored callback. Returns the SDK's
     * handleIntent result, or false when no API is available.
     */
    public boolean handleIntent(Intent intent) {
        IWXAPI wxApi = WechatManager.getInstance().getWxApi();
        SLog.i(TAG, "handleIntent, api: " + wxApi);
        if (wxApi != null) {
            // Incoming requests from WeChat are ignored, and only responses are acted on.
            return wxApi.handleIntent(intent, new IWXAPIEventHandler() {
                @Override
                public void onReq(BaseReq baseReq) {

                }

                @Override
                public void onResp(BaseResp baseResp) {
                    SLog.i(TAG, "handleIntent, onResp"
                            + ", baseResp: " + baseResp
                            + ", errCode: " + baseResp.errCode
                            + ", errStr: " + baseResp.errStr
                            + ", transaction: " + baseResp.transaction
                            + ", openId: " + baseResp.openId);
                    // The response goes to whichever callback the latest launch stored. With
                    // LaunchMiniProgramCallback, only WXLaunchMiniProgram responses are passed on
                    // to onCallback.
                    if (launchMiniProgramCallback != null) {
                        launchMiniProgramCallback.onResp(baseResp);
                    }
                }
            });
        }
        // Reached only when wxApi is null.
        return false;
    }

}

package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import com.tencent.news.ActionHandler;
import com.tencent.news.gallery.locate.PhotoLocateManagerKt;
import com.tencent.news.hippy.api.HippyBridgeService;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.UserInfoModel;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.tad.business.utils.AdInfoProvider;
import com.tencent.news.tad.common.config.AdConfigManager;
import com.tencent.news.tad.common.manager.GameDownloadManager;
import com.tencent.news.tad.qqmini.api.TadQQMiniAdapter;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.task.threadpool.IoThreadPool;
import com.tencent.news.ui.newuser.h5dialog.view.H5Dialog;
import com.tencent.news.ui.view.CustomQuitDialog;
import com.tencent.news.ui.view.WebContentLoadAware;
import com.tencent.news.usergrowth.api.AutoDismissCallback;
import com.tencent.news.usergrowth.api.interfaces.JsBridgeHandler;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.algorithm.Base64Helper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.webview.IWebViewPageQuitController;
import com.tencent.news.webview.jsbridge.JsCallback;
import com.tencent.news.wxapi.WXPayEntryActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class H5JsApiScriptInterface implements IJsApiScriptInterface, WXPayEntryActivity.PayResultListener, WebViewCommunicator.IReceiver, WebContentLoadAware {
    private String jsLoginSSOCallBack;
    private String jsLoginSSOType;
    private String jsLoginSSOCallBackParam;
    public WeakReference<Activity> activityRef;

    private static void sendSwitchSearchTab(Map<String, String> searchData, HippyBridgeService Hippy) {
        Hippy.setTabParams("switchSearchTab", GsonProvider.getGsonInstance().toJson(searchData));
    }

    private void showH5DialogInternal(Activity activity, JSONObject jsonObject, JsBridgeHandler jsBridgeHandler) {
        jsBridgeHandler.handleJsCall(activity, jsonObject, this::callBack);
    }

    private void showOmAccountAlertInternal(UserInfoModel.Data omInfo, ActionHandler actionHandler) {
        actionHandler.performAction(omInfo.getActionInfo(), confirmed -> onOmAccountAlertConfirmed(confirmed));
    }

    private boolean showClosePanel(JSONObject json, Activity activity) {
        CustomQuitDialog.create(json, new CustomQuitDialog.DialogListener() {
            @Override
            public void onCloseClick() {
                closeWebview();
            }

            @Override
            public void onConfirmClick() {
                callBack(new JsCallback.Builder(json).response("btn", "confirm").build());
            }
        }).show(activity);
        ((IWebViewPageQuitController) activity).clearInterceptor();
        return true;
    }

    private void onMobileRequestResult(JSONObject json, int code, String msg, String data) {
        JSONObject dataJson = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                dataJson = new JSONObject(data);
            }
        } catch (JSONException ignore) {
            // not JSON: the raw string is returned instead
        }

        callBack(new JsCallback.Builder(json)
                .response("response", dataJson != null ? dataJson : data)
                .response("code", code)
                .response("msg", msg)
                .build());
    }

    private void onUserPhotoLocationsFailed(JSONObject json, Throwable e) {
        callBack(new JsCallback.Builder(json)
                .errCode("-1000")
                .response("adcodes", PhotoLocateManagerKt.getDefaultAdcodes())
                .build());
    }

    private void onUserPhotoLocationsLoaded(JSONObject json, List<String> adcodes) {
        callBack(new JsCallback.Builder(json)
                .response("adcodes", adcodes)
                .build());
    }

    private void onMaskShortcutResult(JSONObject json, Boolean result) {
        if (result) {
            callBack(new JsCallback.Builder(json)
                    .response("success", true)
                    .build());
        } else {
            callBack(new JsCallback.Builder(json)
                    .errCode(-1)
                    .errStr("请检查参数列表")
                    .build());
        }
    }

    private static HashMap getAdInfoParams(Activity activity, AdInfoProvider adhelper) {
        return adhelper.getAdInfo(activity);
    }

    private static HashMap getAdInfoParamsAlt(Activity activity, AdInfoProvider adhelper) {
        return adhelper.getAdInfo(activity);
    }

    private static JSONArray getGamesDownloadStatusJson(GameDownloadManager helper) {
        try {
            return helper.getDownloadStatus();
        } catch (JSONException e) {
        }
        return null;
    }

    private void openQzoneMiniGameInternal(JSONObject json, TadQQMiniAdapter adapter) {
        JSONObject param = json;
        TadQQMiniAdapter tadQQMiniAdapter = adapter;
        tadQQMiniAdapter.openMiniGame(getActivity(), param);
    }

    private static void notifySettingOpened(String newsId, TadQQMiniAdapter adapter) {
        adapter.reportEvent(1021, 0L, "minigamewebview", TextUtils.isEmpty(newsId) ? "0" : newsId);
    }

    private static void applyRewardedAdConfig(AdConfigManager config) {
        com.tencent.ams.xsad.rewarded.c_2.ʿ().ˊ(config.getRewardedAdConfig());
    }

    private void onChargeSuccess(JSONObject json, HashMap<String, Object> resultMap) {
        int realSaveNum = 0;
        if (resultMap != null && resultMap.get("getRealSaveNum") instanceof Integer) {
            realSaveNum = (Integer) resultMap.get("getRealSaveNum");
        }
        callBack(new JsCallback.Builder(json)
                .response("real_save_num", realSaveNum)
                .errCode(0)
                .build());
    }

    private void onChargeFailed(JSONObject json, HashMap<String, Object> resultMap) {
        int payResultCode = -1;
        if (resultMap != null && resultMap.get("resultCode") instanceof Integer) {
            payResultCode = (Integer) resultMap.get("resultCode");
        }
        // pay result codes 2 and 3 map to js error codes 1 and 2, anything else to 9
        int errCode;
        switch (payResultCode) {
            case 2:
                errCode = 1;
                break;
            case 3:
                errCode = 2;
                break;
            default:
                errCode = 9;
        }
        callBack(new JsCallback.Builder(json).errCode(errCode).build());
    }

    private void onChargeCanceled(JSONObject json) {
        callBack(new JsCallback.Builder(json).errCode(1).build());
    }

    private Unit onOmAccountAlertConfirmed(Boolean confirmed) {
        closeWebview();
        return null;
    }

    private void setGlobalLoginSSOParams(String ssoType, String ssoCallBack, String ssoCallBackParam) {
        if (!StringUtil.isEmpty(ssoType)) {
            jsLoginSSOType = ssoType;
        }
        if (!StringUtil.isEmpty(ssoCallBack)) {
            jsLoginSSOCallBack = ssoCallBack;
        }
        if (!StringUtil.isEmpty(ssoCallBackParam)) {
            jsLoginSSOCallBackParam = ssoCallBackParam;
        }
    }

    public static void previewDetailImage(Context context, int imageIndex, JSONObject bigDetailImage) {
        previewDetailImage(context, imageIndex, bigDetailImage, null, true);
    }

    private void setBackBtnExitAction(final int action) {
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                final Activity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                boolean exit = 1 == action;
                if (activity instanceof com.tencent.news.h5.H5PageView) {
                    ((com.tencent.news.h5.H5PageView) activity).setBackBtnExitAction(exit);
                } else if (activity instanceof com.tencent.news.tad.business.ui.landing.refactor.api.BackBtnController) {
                    ((com.tencent.news.tad.business.ui.landing.refactor.api.BackBtnController) activity).setBackBtnExitAction(exit);
                }
            }
        });
    }

    private void setH5DialogBottomAutoDismissStatus(H5Dialog view) {
        if (view instanceof AutoDismissCallback) {
            ((AutoDismissCallback) view).setAutoDismissStatus("0");
        }
    }

    private void logGetWeixinUserInfo(String mImgUrl, String mNickName, String mOpenId, String mForThis) {
        if (!AppUtil.isDebugMode()) return;
        LogFacade.warnMessage("jsapi_wx", "logoUrl" + mImgUrl + " /nick:" + mNickName + " /openId:" + mOpenId + " /isMain:" + mForThis);
    }

    private void logNotFindWxInfo() {
        LogFacade.warnMessage("jsapi_wx", "wx not logined!");
        UserInfoManager.LoginInfo2 userInfo = UserInfoManager.getCurrentUserInfo();
        if (userInfo == null) return;
        String nick = userInfo.nick;
        String headUrl = userInfo.headUrl;
        String bUrl = userInfo.avatarUrl;
        LogFacade.warnMessage("jsapi_wx", "my page info, name:" + (nick == null ? "null" : nick) + "/headUrl:" + (bUrl == null ? "null" : bUrl) + "/bUrl:" + (headUrl == null ? "null" : headUrl));
    }

    private void setQQUserInfo(JsapiUserInfo jsapiUserInfo) {
        final UserInfo qqUserInfo = QQUserInfoCache.getInstance().getQQUserInfo();
        jsapiUserInfo.accountType = "qq";
        if (jsapiUserInfo.qqUserInfo == null) {
            jsapiUserInfo.qqUserInfo = new JsapiUserInfo.QQUserInfo();
        }
        jsapiUserInfo.qqUserInfo.isUseWtloginNow = LoginPreferences.isUseWtloginNow();
        jsapiUserInfo.qqUserInfo.head_url = getIcon(qqUserInfo.getQQHead());
        jsapiUserInfo.qqUserInfo.nick = getNick(qqUserInfo.getQqnick());
        if (LoginPreferences.isUseWtloginNow()) {
            jsapiUserInfo.qqUserInfo.qqNumber = qqUserInfo.getQQAccount();
            jsapiUserInfo.qqUserInfo.luin = qqUserInfo.getQQLuin();
            jsapiUserInfo.qqUserInfo.skey = qqUserInfo.getQQSkey();
            jsapiUserInfo.qqUserInfo.lskey = qqUserInfo.getQQLskey();
        } else {
            jsapiUserInfo.qqUserInfo.appid = "YOUR_QQ_APP_ID";
            jsapiUserInfo.qqUserInfo.access_token = qqUserInfo.getQQAccess_Token();
            jsapiUserInfo.qqUserInfo.pay_token = qqUserInfo.getQQPay_Token();
            jsapiUserInfo.qqUserInfo.openid = qqUserInfo.getQQOpenid();
        }
    }

    private static void logMapInfo(Map<String, Object> userInfo) {
        if (userInfo == null) {
            LogUtils.logInfo("jsapi_wx", "userInfo is null");
            return;
        }
        try {
            for (Map.Entry<String, Object> entry : userInfo.entrySet()) {
                LogUtils.logInfo("jsapi_wx", entry.getKey() + " : " + entry.getValue());
            }
        } catch (Throwable e) {
            LogUtils.logInfo("jsapi_wx", "error : userInfo size is " + userInfo.size());
        }
    }

    private void saveBase64ImageAndShare(final String imageBase64, final JSONObject json) {
        TaskDispatcher.postToUiPool(new NamedPriorityTask("showBigImageShareMenu-decode-bitmap") {
            @Override
            public void run() {
                byte[] bitmapData = null;
                try {
                    bitmapData = Base64Helper.decodeBase64FromList(imageBase64);
                } catch (Exception e) {
                    LogUtils.logError("ScriptInterface", "decode base64 image error", e);
                }
                if (bitmapData == null) {
                    TaskBridge.getDispatcher().post(new Runnable() {
                        @Override
                        public void run() {
                            showDecodeError(json);
                        }
                    });
                    return;
                }

                Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
                saveBitmapAndShowShare(bitmap, json);
            }

            private void showDecodeError(JSONObject json) {
                callBack(new JsCallback.Builder(json)
                        .errCode(1)
                        .errStr("decode base64 image error")
                        .build());
            }
        });
    }

    private void saveImageUrlAndShare(final String image, final JSONObject json) {
        ImageLoader.ImageResult imageResult = ImageLoader.getInstance()
                .load(image, null, ImageType.SMALL_IMAGE, new ImageLoadCallback() {

                    @Override
                    public void onReceiving(ImageLoader.ImageResult result, int current, int total) {

                    }

                    @Override
                    public void onError(ImageLoader.ImageResult result) {
                        JsCallback jsCallback = new JsCallback.Builder(json).errCode(1)
                                .errStr("download image error").build();
                        callBack(jsCallback);
                    }

                    @Override
                    public void onResponse(ImageLoader.ImageResult result) {
                        Activity activity = activityRef.get();
                        if (activity == null) {
                            return;
                        }
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        saveBitmapAndShowShare(result.getBitmap(), json);
                    }
                }, null);

        if (imageResult == null || imageResult.getBitmap() == null) {
            return;
        }
        Bitmap bitmap = imageResult.getBitmap();
        saveBitmapAndShowShare(bitmap, json);
    }

    private void saveBitmapAndShowShare(Bitmap bitmap, JSONObject json) {
        if (ClickThrottleUtils.isRapidClick()) {
            return;
        }
        IoThreadPool.getInstance().execute(
                new SaveBitmapTask(this, "#saveBitmapAndShowShare", bitmap, json));
    }
}

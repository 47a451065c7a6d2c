package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tencent.news.gallery.locate.PhotoLocateManagerKt;
import com.tencent.news.log.LogFacade;
import com.tencent.news.log.ReportLogger;
import com.tencent.news.model.ArticleTagModelKt;
import com.tencent.news.model.Clue;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoFetcher;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.common.BaseUserInfoHolder;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.model.WeiXinUserInfo;
import com.tencent.news.oauth.model.WeixinOAuth;
import com.tencent.news.oauth.oem.OemAccountFacade;
import com.tencent.news.oauth.oem.OemDetector;
import com.tencent.news.oauth.phone.PhoneUserInfoImpl;
import com.tencent.news.oauth.phone.PhoneLoginHelper;
import com.tencent.news.oauth.phone.model.LoginPhoneResult;
import com.tencent.news.oauth.qq.QQUserInfoImpl;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.oauth.shareprefrence.VideoAuthPrefs;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.oauth.weixin.WxUserInfoImpl;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.ui.view.WebContentLoadAware;
import com.tencent.news.utils.LogUtils3;
import com.tencent.news.utils.LongVideoSettings;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.vip.CpRelationManager;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsapi.helper.CalendarJsApiHelper;
import com.tencent.news.webview.jsapi.helper.HelperFactory;
import com.tencent.news.webview.jsapi.helper.ImageJsApiHelper;
import com.tencent.news.webview.jsapi.jsapiadapter.BaseJsApiAdapter;
import com.tencent.news.webview.jsapi.jsapiadapter.IJsApiAdapter;
import com.tencent.news.webview.jsbridge.JsCallback;
import com.tencent.news.wxapi.WXPayEntryActivity;
import com.tencent.news.wxapi.WeixinPayHelper;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.event.ClueEvent;
import com.tencent.news.event.StringPairEvent;
import com.tencent.news.event.StringPairEventNotifier;
import com.tencent.news.publish.ArticleTagsHolder;
import com.tencent.news.h5.H5VoiceShareBridge;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONObject;

public class H5JsApiScriptInterface implements IJsApiScriptInterface, WXPayEntryActivity.PayResultListener, WebViewCommunicator.IReceiver, WebContentLoadAware {

    private String jsLoginSSOCallBackParam = "";
    private int mLoginFromWhere = -1;
    private String payCallBack;
    private String myPurchaseType = "";
    public String instanceName = "";
    public Map<String, Boolean> queryRecord = new HashMap<>();
    AtomicBoolean mNeedDismissDialog = new AtomicBoolean(false);
    public WeakReference<Activity> activityRef;
    @Nullable
    public WebViewBridge mWebViewBridge;
    public ShareDialog mShareDialog;
    public Handler mHandler;
    @NonNull
    private Helper mHelper = new Helper();
    @NonNull
    private HelperFactory mHelperFactory = new HelperFactory(this);
    private IJsApiAdapter mJsApiImpl;
    private int getAwardTime = 0;
    private int storeUserAddressTime = 0;
    public boolean isBottomExposure = false;

    public H5JsApiScriptInterface(Activity context, @Nullable WebViewBridge mWebView, IJsApiAdapter jsApiImpl) {
        activityRef = new WeakReference<>(context);
        this.mWebViewBridge = mWebView;
        mHandler = new Handler();
        this.mShareDialog = new ShareDialogController(context);
        this.mJsApiImpl = jsApiImpl;
        if (jsApiImpl == null) {
            this.mJsApiImpl = new BaseJsApiAdapter(context);
        }
        setShareDialog(mShareDialog);
        setWebView(mWebViewBridge);
    }

    @JavascriptInterface
    public void testJson(JSONObject value) {
        try {
            String url = value.getString("url");
            callBack(new JsCallback.Builder(value)
                    .errCode("0")
                    .errStr("success")
                    .build());
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    @Recommend(since = "7.1.10")
    @JavascriptInterface
    public void tryAddCalendarEvent(final JSONObject ext) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        mHelperFactory.getHelper(CalendarJsApiHelper.class).tryAddCalendarEvent(activity, ext);
    }

    @Recommend(since = "7.1.10")
    @JavascriptInterface
    public void tryRemoveCalendarEvent(final JSONObject ext) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        mHelperFactory.getHelper(CalendarJsApiHelper.class).tryRemoveCalendarEvent(activity, ext);
    }

    @Recommend(since = "7.1.30")
    @JavascriptInterface
    public void updateMainUserInfo(JSONObject params) {
        LogFacade.warnMessage("ScriptInterface", "updateMainUserInfo from jsapi");
        GuestInfoFetcher.getInstance().refresh(true);
    }

    @Recommend(since = "6.6.10")
    @JavascriptInterface
    public void updatePubContent(JSONObject extra) {
        if(extra == null){
            JSONObject errObj = new JSONObject();
            callBack(new JsCallback.Builder(errObj)
                    .errStr("parse data failed")
                    .errCode("-1")
                    .build());
            uploadLog("updatePubContent 下发字段出错");
            return;
        }
        String type = extra.optString("type");
        //type传5,则使用extra中的tags
        if (StringUtil.isEqual(type, "1")) {
            String name = extra.optString("name");
            String subName = extra.optString("subName");
            post(new StringPairEventNotifier(name, subName));
        }
        if (StringUtil.isEqual(type, "2")) {
            String channelId = extra.optString("id");
            String channelName = extra.optString("name");
            post(new StringPairEvent(channelId, channelName));
        }
        if (StringUtil.isEqual(type, "4")) {
            String taskId = extra.optString("task_id");//任务id
            String taskName = extra.optString("task_name");//任务名称
            String clueId = extra.optString("clue_id");//线索id
            String expiredTime = extra.optString("expired_time");//过期时间
            Clue clue = new Clue();
            clue.setClueId(clueId);
            clue.setTaskId(taskId);
            clue.setTaskName(taskName);
            clue.setExpiredTime(expiredTime);
            post(new ClueEvent(clue));
        }
        if (StringUtil.isEqual(type, "5")) {
            post(new ArticleTagsHolder(ArticleTagModelKt.parseToArticleTags(extra.toString())));
        }
    }

    @JavascriptInterface
    public void uploadAudioVoice(String audioId, int status) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (activity instanceof H5VoiceShareBridge) {
            ((H5VoiceShareBridge) activity).uploadAudioVoice(audioId, status);
        }
    }

    @Recommend(since = "6.3.90")
    @JavascriptInterface
    public void uploadImage(final JSONObject params) {
        mHelperFactory.getHelper(ImageJsApiHelper.class).uploadImage(params);
    }

    @JavascriptInterface
    @Recommend(since = "6.3.50")
    public void userPhotoAuthorization(final JSONObject extra) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        PhotoLocateManagerKt.requestAuthorization(activity, new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean authorized) {
                notifyAuthorized(authorized);
            }

            public void notifyAuthorized(Boolean authorized) {
                JsCallback jsCallback = new JsCallback.Builder(extra)
                        .response("authorized", authorized ? 1 : 0)
                        .build();
                callBack(jsCallback);
            }
        });
    }

    // h5的微信支付
    @JavascriptInterface
    public void wPay(String app_id, String mch_id, String prepay_id, String callBack) {
        if (!mHelper.checkHost()) {
            ToastHelper2.getInstance().showTip("支付失败，您当前支付的域名不合法。");
            return;
        }
        payCallBack = callBack;
        WXPayEntryActivity.bindPayCallback(this);
        WeixinPayHelper.getInstance().requestPay("1", app_id, mch_id, prepay_id, "1", "", "", "", "", "", "");
    }

    @JavascriptInterface
    public void weixinPay(String status, String app_id, String mch_id, String prepay_id, String user_id, String nick, String sign, String json, String enabledCoupons, String contentId, String channelId, String callBack) {
        if (!mHelper.checkHost()) {
            ToastHelper2.getInstance().showTip("支付失败，您当前支付的域名不合法。");
            return;
        }
        payCallBack = callBack;
        WXPayEntryActivity.bindPayCallback(this);
        WeixinPayHelper.getInstance().requestPay(status, app_id, mch_id, prepay_id, user_id, nick, sign, json, enabledCoupons, contentId, channelId);
    }

    // 写log
    @JavascriptInterface
    public void writeLog(String tag, String logInfo) {
        if (mHelper.checkHost()) {
            ReportLogger.getInstance().write(StringUtil.nullToEmpty(tag), StringUtil.nullToEmpty(logInfo));
            mHelper.showDebugTips("writeLog success:"+logInfo);
        }
    }

    @JavascriptInterface
    public void zoomImageSrc(final String imageSrc) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (mJsApiImpl.isEnableShowBigImg() && !imageSrc.equals("file:///android_asset/default_img.png")) {
            final ArrayList<String> imageList = new ArrayList<>(1);
            imageList.add(imageSrc);
            Intent intent = new Intent();
            ArrayList<ImgTxtLiveImage> imgTxtLiveImages = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                imgTxtLiveImages.add(new ImgTxtLiveImage("", imageList.get(i), "", "", ""));
            }
            intent.putExtra("com.tencent.news.view_image", imgTxtLiveImages);
            intent.putStringArrayListExtra("com.tencent.news.view_compress_image", imageList);
            intent.putStringArrayListExtra("com.tencent.news.view_orig_image", imageList);
            Item item = new Item();
            item.setId("99999999");
            intent.putExtra("com.tencent.news.detail", (Parcelable) item);
            intent.putExtra("com.tencent_news_detail_chlid", "-1");
            intent.putExtra("com.tencent.news.view_image_index", "1");
            RouterFacade.requestFromString(activity, "/newsdetail/image/gallery/preview").withExtras(intent.getExtras()).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
        }
    }

    @SyncMethod
    private List<String> getAllInstalledApp() {
        List<String> result = new ArrayList<>();
        return result;
    }

    private static Map<String, Object> getUserInfoMap(boolean useLoginType, Helper helper) {
        Map<String, Object> map = new HashMap<>();
        HashMap<String, String> authTokens = new HashMap<>();
        String loginType = LoginPreferences.getLoginType();
        boolean isWeakLogin = UserInfoManager.isWeakLogin();
        String account;
        if (useLoginType) {
            if ("HUAWEI".equals(loginType)) {
                account = "huawei";
            } else if (UserInfoManager.isMainLoginType(0)) {
                UserInfo info = QQUserInfoCache.getInstance().getUserInfo();
                isWeakLogin = !info.isMainAvailable() && info.isMainLogin();
                account = "qq";
            } else if (UserInfoManager.isMainLoginType(1)) {
                UserInfo info = WxUserInfoImpl.getsInstance();
                isWeakLogin = !info.isMainAvailable() && info.isMainLogin();
                account = "weixin";
            } else {
                account = "";
            }
        } else {
            account = ConvertUtils.convertMainAccountForJsApi();
        }
        map.put("account", account);
        LogUtils3.logDebug("jsapi_wx", "account: " + account);
        map.put("isWeakLogin", isWeakLogin);
        LogUtils3.logDebug("jsapi_wx", "isWeakLogin: " + isWeakLogin);

        QQUserInfoImpl qqUserInfo = QQUserInfoCache.getInstance().getUserInfo();
        LogUtils3.logInfo("jsapi_wx", "qqinfo : " + (qqUserInfo == null ? "null" : String.valueOf(qqUserInfo.isAvailable())));
        if (qqUserInfo != null && qqUserInfo.isAvailable()) {
            Map<String, Object> qqMap = new HashMap<>();
            qqMap.put("icon", getIcon(qqUserInfo.getQQHead()));
            qqMap.put("name", getNick(qqUserInfo.getQqnick()));
            if ("qq".equals(account)) {
                qqMap.put("mediaid", UserInfoManager.getMediaId());
                qqMap.put("viptype", UserInfoManager.getVipType());
                qqMap.put("desc", UserInfoManager.getVipDesc());
            }
            map.put("qq", qqMap);
        }
        // V2字段在未登录时也下发，用logined标明登录状态
        if (qqUserInfo != null) {
            Map<String, Object> qqMap = new HashMap<>();
            qqMap.put("icon", getIcon(qqUserInfo.getQQHead()));
            qqMap.put("name", getNick(qqUserInfo.getQqnick()));
            qqMap.put("logined", qqUserInfo.isAvailable() ? 1 : 0);
            if ("qq".equals(account)) {
                qqMap.put("mediaid", UserInfoManager.getMediaId());
                qqMap.put("viptype", UserInfoManager.getVipType());
                qqMap.put("desc", UserInfoManager.getVipDesc());
            }
            map.put("qqV2", qqMap);
            fillAuthTokens(authTokens, qqUserInfo.getAuthToken(), helper);
        }

        WeixinOAuth weixinOAuth = WeixinSpHelper.getWeixinOAuth();
        if (weixinOAuth != null && weixinOAuth.isAvailable()) {
            WeiXinUserInfo info = WeixinSpHelper.getWeiXinUserInfo();
            Map<String, Object> weixinMap = new HashMap<>();
            weixinMap.put("icon", getIcon(info.getHeadimgurl()));
            weixinMap.put("name", getNick(info.getNickname()));
            if ("weixin".equals(account)) {
                weixinMap.put("mediaid", UserInfoManager.getMediaId());
                weixinMap.put("viptype", UserInfoManager.getVipType());
                weixinMap.put("desc", UserInfoManager.getVipDesc());
            }
            map.put("weixin", weixinMap);
        }
        if (weixinOAuth != null) {
            Map<String, Object> weixinMap = new HashMap<>();
            WeiXinUserInfo info = WeixinSpHelper.getWeiXinUserInfo();
            weixinMap.put("icon", getIcon(info.getHeadimgurl()));
            weixinMap.put("name", getNick(info.getNickname()));
            weixinMap.put("logined", weixinOAuth.isAvailable() ? 1 : 0);
            if ("weixin".equals(account)) {
                weixinMap.put("mediaid", UserInfoManager.getMediaId());
                weixinMap.put("viptype", UserInfoManager.getVipType());
                weixinMap.put("desc", UserInfoManager.getVipDesc());
            }
            map.put("weixinV2", weixinMap);
            fillAuthTokens(authTokens, WxUserInfoImpl.getsInstance().getAuthToken(), helper);
        }

        BaseUserInfoHolder oemHolder = OemAccountFacade.getHolder(OemDetector.INSTANCE);
        if (oemHolder != null && oemHolder.getUserInfo().isMainAvailable()) {
            Map<String, Object> huaweiMap = new HashMap<>();
            huaweiMap.put("icon", oemHolder.getUserInfo().getShowOutHeadUrl());
            huaweiMap.put("name", oemHolder.getUserInfo().getShowOutHeadName());
            if ("huawei".equals(account)) {
                huaweiMap.put("mediaid", UserInfoManager.getMediaId());
                huaweiMap.put("viptype", UserInfoManager.getVipType());
                huaweiMap.put("desc", UserInfoManager.getVipDesc());
            }
            map.put("huawei", huaweiMap);
        }
        if (oemHolder != null) {
            Map<String, Object> huaweiMap = new HashMap<>();
            huaweiMap.put("icon", oemHolder.getUserInfo().getShowOutHeadUrl());
            huaweiMap.put("name", oemHolder.getUserInfo().getShowOutHeadName());
            huaweiMap.put("logined", oemHolder.getUserInfo().isMainAvailable() ? 1 : 0);
            if ("huawei".equals(account)) {
                huaweiMap.put("mediaid", UserInfoManager.getMediaId());
                huaweiMap.put("viptype", UserInfoManager.getVipType());
                huaweiMap.put("desc", UserInfoManager.getVipDesc());
            }
            map.put("huaweiV2", huaweiMap);
        }

        LoginPhoneResult phoneResult = PhoneLoginHelper.INSTANCE.getLoginResult();
        PhoneUserInfoImpl phoneUserInfo = PhoneUserInfoImpl.INSTANCE;
        if (phoneResult != null && phoneResult.isValid()) {
            Map<String, Object> phoneMap = new HashMap<>();
            phoneMap.put("icon", phoneUserInfo.getShowOutHeadUrl());
            phoneMap.put("name", phoneUserInfo.getShowOutHeadName());
            if ("phone".equals(account)) {
                phoneMap.put("mediaid", UserInfoManager.getMediaId());
                phoneMap.put("viptype", UserInfoManager.getVipType());
                phoneMap.put("desc", UserInfoManager.getVipDesc());
            }
            map.put("phone", phoneMap);
        }
        if (phoneUserInfo != null) {
            Map<String, Object> phoneMap = new HashMap<>();
            phoneMap.put("icon", phoneUserInfo.getShowOutHeadUrl());
            phoneMap.put("name", phoneUserInfo.getShowOutHeadName());
            phoneMap.put("logined", phoneUserInfo.isAvailable() ? 1 : 0);
            if ("phone".equals(account)) {
                phoneMap.put("mediaid", UserInfoManager.getMediaId());
                phoneMap.put("viptype", UserInfoManager.getVipType());
                phoneMap.put("desc", UserInfoManager.getVipDesc());
            }
            map.put("phoneV2", phoneMap);
            fillAuthTokens(authTokens, phoneUserInfo.getAuthToken(), helper);
        }

        map.put("isQQLiveVip", VideoAuthPrefs.isQQLiveVip() ? 1 : 0);
        map.put("qqLiveUid", VideoAuthPrefs.getQQLiveUid());
        map.put("qqLiveVipLevel", VideoAuthPrefs.getQQLiveVipLevel());
        map.put("isQQSportVip", VideoAuthPrefs.isQQSportVip() ? 1 : 0);
        map.put("qqLiveVipStartTime", VideoAuthPrefs.getQQLiveVipStartTime());
        map.put("qqLiveVipEndTime", VideoAuthPrefs.getQQLiveVipEndTime());
        map.put("authorizedQQLiveLogin", LongVideoSettings.isQQLiveLoginAuthorized() ? 1 : 0);
        addNewsToken(map, helper);
        map.put("cpLevel", UserInfoManager.getCpLevel());
        CpRelationManager cpRelationManager = CpRelationManager.INSTANCE;
        map.put("hasPurchasedCP", !Boolean.TRUE.equals(cpRelationManager.getHasPurchasedCp()) && cpRelationManager.getPurchasedCpList().isEmpty() ? 0 : 1);
        addLastLoginInfo(map, helper);
        addAuthTokens(authTokens, map, helper);
        logMapInfo(map);
        return map;
    }
}

package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.h5.H5PageView;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData;
import com.tencent.news.oauth.backup.LastLoginInfo;
import com.tencent.news.oauth.backup.LastLoginManager;
import com.tencent.news.oauth.newstoken.NewsTokenManager;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.privacy.api.service.PrivacyCryptoApi;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.tad.business.ui.landing.LandingPageBridge;
import com.tencent.news.tad.business.ui.landing.refactor.api.BackBtnController;
import com.tencent.news.tad.common.util.AdSwitch;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.newuser.h5dialog.view.H5Dialog;
import com.tencent.news.ui.view.WebContentLoadListener;
import com.tencent.news.ui.view.WebContentLoadAware;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils3;
import com.tencent.news.utils.algorithm.AesUtil;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsapi.helper.HelperFactory;
import com.tencent.news.webview.jsapi.jsapiadapter.IJsApiAdapter;
import com.tencent.news.webview.jsbridge.JsCallback;
import com.tencent.news.webview.utils.IWebViewFullScreenController;
import com.tencent.news.wxapi.WXPayEntryActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONObject;

public class H5JsApiScriptInterface implements IJsApiScriptInterface, WXPayEntryActivity.PayResultListener, WebViewCommunicator.IReceiver,
        WebContentLoadAware {

    private static final int PAYRESULT_UNKOWN = 9;
    private static final int PAYRESULT_PARAMERROR = 2;
    private static final int PAYRESULT_CANCEL = 1;
    private static final int PAYRESULT_SUCC = 0;
	
    private static final int M_PAYRESULT_UNKOWN = 100;
    private static final int M_PAYRESULT_PARAMERROR = 3;
    private static final int M_PAYRESULT_CANCEL = 2;
    private static final int M_PAYRESULT_SUCC = 0;
    private static final int M_PAYRESULT_ERROR = -1;

    private static final int BACK_BTN_EXIT_ACTION = 1;
    private static final int BACK_BTN_STYLE_BACK = 0;
    private static final int BACK_BTN_STYLE_CLOSE = 1;
    private static final int BACK_BTN_ACTION_BACK = 0;
    private static final int BACK_BTN_ACTION_EXIT = 1;
    private static final int UNDO_BACK_BTN_EXIT_ACTION = 0;
    private static final int DOODLE_QUALITY = 100;
    private static final String LOGINED = "logined";
    private static final String DISABLE_LOGIN_CHECK_TMP = "disable_login_check_tmp";
    public static final String BOSS_LOGIN_FROM_H5 = "loginFromH5";
    public static final String SHARE_TO_WECHAT_FRIEND = "wechatFriend";
    public static final String SHARE_TO_WECHAT_GLANCE = "wechatGlance";
    public static final String SHARE_TO_QQ_FRIEND = "qqFriend";
    public static final String SHARE_TO_QZONE = "qzone";
    public static final String SHARE_TO_MOMENTS = "moments";
    public static final String SHARE_TO_WEIBO = "weibo";

    public static final String TAG = "ScriptInterface";
    public static final String TAG_FLEX = "jsapi_flex";
    public static final String TAG_WX = "jsapi_wx";

	public static final String PHONE = "phone";
	public static final String QQ = "qq";
	public static final String WEIXIN = "weixin";
	public static final String HUAWEI = "huawei";
	private static final String PHONE_V2 = "phoneV2";
	private static final String QQ_V2 = "qqV2";
	private static final String WEIXIN_V2 = "weixinV2";
	private static final String HUAWEI_V2 = "huaweiV2";

	public static final String ONLY_QQ = "only_qq";
    public static final String ONLY_WEIXIN = "only_weixin";


    @Nullable
    public WebViewBridge mWebViewBridge;
    private WebContentLoadListener mWebContentLoadCallback;
    private String myPurchaseType;
    private String jsLoginCallBack;
    private String jsLoginSSOType;
    private String jsLoginSSOCallBack;
    private String jsLoginSSOCallBackParam;
    private int mLoginFromWhere;
    private IJsApiAdapter mJsApiImpl;
    private LandingPageBridge adWebDownloadController;

    private int storeUserAddressTime;
    private int getAwardTime;

	private Method[] declaredMethods;

    public WeakReference<Activity> activityRef;
    public String instanceName;

    private String payCallBack;

    public WebDetailData mDataProvider;
	public PageGenerator mPageGenerator;
    public IWebViewFullScreenController mFullScreenControl;
    private ContextInfoHolder mContextInfoHolder;
	public Map<String, Boolean> queryRecord;

    public Handler mHandler;
    public ShareDialog mShareDialog;
    public boolean isBottomExposure;

    @NonNull
    private HelperFactory mHelperFactory;

    @NonNull
    private Helper mHelper;

    public H5JsApiScriptInterface(Activity activity, WebViewBridge webViewBridge) {
        this(activity, webViewBridge, null);
    }

    AtomicBoolean mNeedDismissDialog;

    private static void addAuthTokens(@NonNull Map<String, String> authTokens, @NonNull Map<String, Object> map, @Nullable Helper helper) {
        // 如果校验域名不通过，则不能返回敏感参数
        if (!checkSafeHost(helper)) {
            return;
        }

        authTokens.put("logintype", "" + UserInfoManager.resolveLoginType(true));
        authTokens.put("news_token", NewsTokenManager.getNewsToken());
        map.put("authTokens", authTokens);
    }

    private static void addLastLoginInfo(@NonNull Map<String, Object> map, @Nullable Helper helper) {
        // 如果校验域名不通过，则不能返回敏感参数
        if (!checkSafeHost(helper)) {
            return;
        }

        LastLoginInfo lastLoginInfo = LastLoginManager.getLastLoginInfo();
        if (LastLoginManager.isLoginInfoValid(lastLoginInfo)) {
            map.put("lastLoginInfo", GsonProvider.getGsonInstance().toJson(lastLoginInfo.getData()));
        }
    }

    private static void addNewsToken(@NonNull Map<String, Object> map, @Nullable Helper helper) {
        // 如果校验域名不通过，则不能返回敏感参数
        if (!checkSafeHost(helper)) {
            return;
        }

        map.put("newsToken", NewsTokenManager.getNewsToken());
        map.put("isNewsTokenValidated", NewsTokenManager.isLoggedIn() ? 1 : 0);
    }

    private void bindExitActionToBackBtn() {
        TaskBridge.getDispatcher().post(new Runnable() {
            public void run() {
                Activity activity = activityRef.get();
                if (activity == null) {
                    return;
                }

                if (activity instanceof H5PageView) {
                    ((H5PageView) activity).bindExitActionToBackBtn();
                } else if (activity instanceof BackBtnController) {
                    ((BackBtnController) activity).bindExitActionToBackBtn();
                }
            }
        });
    }

    private void bindReportInfoToItem(@NonNull Item item) {
        if (mContextInfoHolder == null) {
            return;
        }
        item.setContextInfo(mContextInfoHolder);
    }

	final void captureBigImageShareCallback(final int errCode, final String errStr, final JSONObject object) {
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                callBack(new JsCallback.Builder(object).errCode(errCode).errStr(errStr).build());
                if (-1999 == errCode) {
                    LogFacade.error("showCaptureBigImageShareMenu error", errStr);
                }
            }
        });
    }

    public static boolean checkHost(String url) {
        // 调试包打开开关时，任何域名都视为可信
        AdSwitch adSwitch = Services.get(AdSwitch.class);
        if (AppUtil.isDebugMode() && adSwitch != null && adSwitch.isEnabled()) {
            return true;
        }

        if (StringUtil.isEmpty(url)) {
            return false;
        }

        if (isDebugUrl(url)) {
            return true;
        }

        if (StringUtil.isWhitelistedHost(Uri.parse(url))) {
            return true;
        }

        return StringUtil.isHostOf(url, "messenger.example") || StringUtil.isHostOf(url, "payment.example")
                || StringUtil.isHostOf(url, "company.example");
    }

	/**
	 * 检查js调用的接口是否需要安全限制
	 * @return true : 调用的接口是安全的，返回敏感信息；否则跳过返回敏感信息逻辑
	 */
    private static boolean checkSafeHost(@Nullable Helper helper) {
        if (RDConfig.getSwitch("disable_user_info_check_host")) {
            return true;
        }

        if (helper != null) {
            return helper.checkHost();
        }

        // 默认为可信域
        return true;
    }

	private static boolean enableCheckNull() {
        return RemoteValueConfig.getRemoteInt("remote_enable_check_null_info", 1) == 1;
	}

    private void checkShowInfoInDialog(String rawData) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        boolean isDebugMode = AppUtil.isDebugMode()
                && AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE).getBoolean("encrypt_privacy_info_dialog", false);
        if (isDebugMode) {
	        DialogBuilder.of(activity)
	                .setMessage(rawData)
	                .setNegativeButton("看到了", new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
			        dialog.dismiss();
		        }
	        }).create().show();
        }
    }

    private boolean closePopupViewInner() {
        if (mWebViewBridge == null) {
            return false;
        }

        H5Dialog dialog = ViewUtils.findAncestorByClass(mWebViewBridge.getWebView(), H5Dialog.class);
        if (dialog == null) {
            return false;
        }
        dialog.dismiss();
        this.setH5DialogBottomAutoDismissStatus(dialog);
        mWebViewBridge.getWebView().setVisibility(View.GONE);
        mWebViewBridge.destroy();
        return true;
    }

    private PropertiesSafeWrapper createBossProperties() {
        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        properties.put("webViewUrl", mHelper.getCurrentUrl());
        return properties;
    }

    private String decodeResponse(String response){
		try {
			JSONObject resultObject = new JSONObject(response);
			int encrypted = resultObject.optInt("ev",0);
			if(encrypted == 0){
				return response;
			}

			// 响应体需要解密
			LogUtils3.logWarn("sendRequest","ev : " + encrypted);
            PrivacyService privacyService = Services.get(PrivacyService.class);
			if(StringUtil.isBlank(response) || privacyService == null){
				return response;
			}

			String suid = resultObject.optString("suid");
			String timeStamp = resultObject.optString("timestamp");
			String sData = resultObject.optString("data");

			PrivacyCryptoApi api = privacyService.getPrivacyApi();
			if(api != null){
				String sSessionKey = api.decrypt(suid, timeStamp);
				String sClientKey = api.encrypt(suid, timeStamp);

				String rawData = AesUtil.decrypt(sSessionKey, sClientKey, sData, true);
				resultObject.put("data",rawData);

                checkShowInfoInDialog(resultObject.toString());

				response = resultObject.toString();
			}
		} catch (Throwable e) {
			LogUtils3.logWarn("sendRequest","decode error : " + e.getMessage());
		}
		return response;
	}

    private void doShowNativeLoginWithType(final String ssoType, final String ssoCallBack, final String ssoCallBackParam,
            final String loginType) {
        setGlobalLoginSSOParams(ssoType, ssoCallBack, ssoCallBackParam);
        doShowNativeLoginWithType(ssoType, loginType);
    }
}

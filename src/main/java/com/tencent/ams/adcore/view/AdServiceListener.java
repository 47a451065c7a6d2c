/*
 * Turns JSON callback payloads for share, login, scan and permission results into calls on
 * overridable hook methods. callbackCommonResponse wraps a type and a response into an envelope
 * {callbackType, callbackResponse}. callbackHandlerResponse passes the envelope to
 * parseHandlerResponse, which picks the matching handle*Response by type. That method decodes the
 * action fields and calls the empty hooks that subclasses override. Enum constant names are the
 * exact strings expected in the JSON, because decoding uses case-sensitive valueOf. Failures while
 * parsing are logged and dropped.
 */
package com.tencent.ams.adcore.view;

import com.tencent.ams.adcore.utility.SLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdServiceListener
{
    private static final String TAG = "AdServiceListener";

    /**
     * parseHandlerResponse maps the callbackType string with valueOf, so renaming a constant stops
     * matching payloads that use the old name.
     */
    public enum CallbackType
    {
        Share,     // 分享
        Login,     // 登录
        Scan,      // 扫码
        Permission //权限
    }

    // 通用json Key
    public static final String CALLBACK_TYPE = "callbackType";
    /**
     * The value under this key must be a nested JSON object. parseHandlerResponse reads it with
     * getJSONObject, so a missing or non-object value throws, and the error is logged with no hook
     * called.
     */
    public static final String CALLBACK_RESPONSE = "callbackResponse";


    /**
     * handleLoginResponse maps the loginAction string onto these names with valueOf. Each constant
     * selects exactly one hook.
     */
    public enum LoginAction
    {
        loginFinish,    // 登录完成
        loginCancel,  //登录取消
        logoutFinish, //退出登录完成
        getUserVIPInfoFinish, //获取用户的VIP信息完成
        getTickTotalFinish, //获取用户的道具数量完成
        refreshTokenFinish //刷新Token完成
    }

    // 登录 json key
    public static final String LOGIN_ACTION = "loginAction";
    /**
     * These are read with opt* getters, so absent fields arrive at the hooks as false, 0 or an
     * empty string rather than causing an error.
     */
    public static final String LOGIN_IS_MAIN_ACCOUNT = "loginIsMainAccount";
    public static final String LOGIN_TYPE = "loginType";
    public static final String LOGIN_ERR_CODE = "loginErrCode";
    public static final String LOGIN_ERR_MESSAGE = "loginErrMessage";
    public static final String LOGIN_USER_INFO = "loginUserInfo";


    public enum ShareAction
    {
        fetchImgCancel,    // 抓图取消
        launched,  //分享面板被拉起
        shareSuccess,  //分享成功
        shareFailed,  //分享失败
        refreshClicked, //刷新按键被点击
        shareClicked, //渠道分享按键被点击
        shareCanceled //取消
    }

    /**
     * The share item is optional in the payload. An absent or blank value becomes a null ShareItem
     * instead of an error.
     */
    public enum ShareItem
    {
        refresh,    // 刷新
        wx,  //微信
        wxFriend,
        wxCircle,
        qq,
        qzone,
        weibo,  //微博
        qqWeibo, //腾讯微博
        copy //复制链接
    }

    public enum ScanAction
    {
        scanFinished,    // 扫码完成
        scanFailed,  //扫码失败
        scanCancel  //扫码取消
    }

    // 分享相关
    public static final String SHARE_ACTION = "shareAction";
    public static final String SHARE_ITEM = "shareItem";

    // 扫码相关
    public static final String SCAN_ACTION = "scanAction";
    public static final String SCAN_DATA_TYPE = "scanDataType";
    public static final String SCAN_DATA_URI = "scanDataUri";
    public static final String SCAN_ERR_CODE = "scanErrCode";
    public static final String SCAN_ERR_MESSAGE = "scanErrMsg";

    //权限
    public static final String PERMISSION_KEY = "permissionKey";
    public static final String PERMISSION_GRANTED = "permissionGranted";
    public static final String PERMISSION_NO_ASK = "permissionNoAsk";

    //登录平台类型，wx微信，qq QQ
    public enum LoginType
    {
        wx,    // 微信登录
        qq     // QQ登录
    }


    /**
     * The enum is stored as an object. optString in parseHandlerResponse turns it back into its
     * name, so the valueOf lookup round-trips. If put throws, the partly built envelope is still
     * dispatched.
     */
    public void callbackCommonResponse(CallbackType callbackType, JSONObject callbackResponse)
    {
        JSONObject rootJson = new JSONObject();
        try
        {
            rootJson.put(CALLBACK_TYPE, callbackType);
            rootJson.put(CALLBACK_RESPONSE, callbackResponse);
        }
        catch (JSONException e)
        {
            SLog.e("TENCENT_AD", e.getMessage());
        }
        callbackHandlerResponse(rootJson);
    }

    public void callbackHandlerResponse(JSONObject result)
    {
        parseHandlerResponse(result);
    }

    /**
     * An absent loginAction yields an empty string, and valueOf then throws
     * IllegalArgumentException to the caller. When the caller is parseHandlerResponse, that catch
     * logs it. Every path that returns gives false.
     */
    public boolean handleLoginResponse(JSONObject obj)
    {
        String action = obj.optString(LOGIN_ACTION, "");
        LoginAction loginAction = LoginAction.valueOf(action);
        boolean isMainAccount = obj.optBoolean(LOGIN_IS_MAIN_ACCOUNT);
        int type = obj.optInt(LOGIN_TYPE);
        int errCode = obj.optInt(LOGIN_ERR_CODE);
        String errMessage = obj.optString(LOGIN_ERR_MESSAGE);
        String userInfo = obj.optString(LOGIN_USER_INFO);
        SLog.i("TENCENT_AD", "login callback:" + (loginAction != null ? loginAction.name() : "") +
                "-isMainAccount:" + isMainAccount +
                "-type:" + type +
                "-errCode:" + errCode +
                "-errMsg:" + errMessage +
                "-userInfo:" + userInfo);
        if (loginAction == null)
        {
            return false;
        }

        // Each action passes a different subset of the decoded fields. For example,
        // getUserVIPInfoFinish forwards only errCode, while loginFinish forwards all five.
        switch (loginAction)
        {
            case loginFinish:
                handleLoginFinish(isMainAccount, type, errCode, errMessage, userInfo);
                break;
            case logoutFinish:
                handleLogoutFinish(isMainAccount, type, errCode);
                break;
            case getUserVIPInfoFinish:
                handleGetUserVIPInfoFinish(errCode);
                break;
            case getTickTotalFinish:
                handleGetTickTotalFinish(errCode);
                break;
            case loginCancel:
                handleLoginCancel(isMainAccount, type);
                break;
            case refreshTokenFinish:
                    handleRefreshTokenFinish(isMainAccount, type, errCode);
                break;
        }
        return false;
    }

    /**
     * Uses the same valueOf rule as login, so a missing or unknown scanAction throws. Fields are
     * read only for the chosen action. scanCancel reads its code from the SCAN_ERR_CODE key.
     */
    public boolean handleScanResponse(JSONObject obj)
    {
        ScanAction scanAction = ScanAction.valueOf(obj.optString(SCAN_ACTION, ""));
        switch (scanAction)
        {
            case scanFinished:
                String scanDataType = obj.optString(SCAN_DATA_TYPE);
                String scanDataUri = obj.optString(SCAN_DATA_URI);
                handleScanFinish(scanDataType, scanDataUri);
                break;
            case scanFailed:
                int errCode = obj.optInt(SCAN_ERR_CODE);
                String errMsg = obj.optString(SCAN_ERR_MESSAGE);
                handleScanFailed(errCode, errMsg);
                break;
            case scanCancel:
                int cancelCode = obj.optInt(SCAN_ERR_CODE);
                handleScanCancel(cancelCode);
                break;
        }
        return false;
    }

    /**
     * The default reads nothing from the payload and returns false.
     */
    public boolean handlePermissionResponse(JSONObject obj)
    {
        return false;
    }

    /**
     * A null action is logged as an empty string and a null item as "null". The return is always
     * false.
     */
    public boolean handleShareResponse(ShareAction shareAction, ShareItem shareItem)
    {
        SLog.i("TENCENT_AD", "share callback:" + (shareAction != null ? shareAction.name() : "") + "-" + (shareItem != null ? shareItem.name() : null));
        return false;
    }

    /**
     * Both a missing and a blank callbackType return silently. Otherwise, an unknown type, a
     * missing response object, or an unknown action or item throws. The catch below logs it under
     * TENCENT_AD, and no hook runs.
     */
    public void parseHandlerResponse(JSONObject obj)
    {
        SLog.d(TAG, "parseHandlerResponse, result: " + obj);
        try
        {
            String callbackTypeStr = obj.optString(CALLBACK_TYPE, "");
            if (callbackTypeStr == null || callbackTypeStr.trim().length() == 0)
            {
                return;
            }
            CallbackType callbackType = CallbackType.valueOf(callbackTypeStr);
            JSONObject callbackResponse = obj.getJSONObject(CALLBACK_RESPONSE);
            switch (callbackType)
            {
                case Share:
                    ShareAction shareAction = ShareAction.valueOf(callbackResponse.optString(SHARE_ACTION, ""));
                    String shareItemStr = callbackResponse.optString(SHARE_ITEM, "");
                    // For example, {"shareAction":"launched"} calls handleShareResponse(launched,
                    // null). A non-blank unknown item such as "email" throws instead.
                    ShareItem shareItem = (shareItemStr != null && shareItemStr.trim().length() > 0) ? ShareItem.valueOf(shareItemStr) : null;
                    handleShareResponse(shareAction, shareItem);
                    break;
                case Login:
                    handleLoginResponse(callbackResponse);
                    break;
                case Scan:
                    handleScanResponse(callbackResponse);
                    break;
                case Permission:
                    handlePermissionResponse(callbackResponse);
                    break;
            }
        }
        catch (Exception e)
        {
            SLog.e("TENCENT_AD", e.getMessage());
        }
    }

    /**
     * The hooks from here to the end do nothing by default. Subclasses override only the ones they
     * need, and the dispatch methods above call them directly.
     */
    public void handleLoginFinish(boolean isMainAccount, int type, int errCode, String errMessage, String userInfo)
    {

    }

    public void handleLoginCancel(boolean isMainAccount, int type)
    {

    }

    public void handleGetUserVIPInfoFinish(int errCode)
    {

    }

    public void handleGetTickTotalFinish(int errCode)
    {

    }


    /**
     * The type values passed here and to the other login hooks are the raw loginType integers,
     * with 0 when the field is absent.
     */
    public void handleLogoutFinish(boolean isMainAccount, int type, int errCode)
    {

    }

    public void handleRefreshTokenFinish(boolean isMainAccount, int type, int errCode)
    {

    }

    /**
     * Both strings come from optString, so they are empty rather than null when the payload omits
     * them.
     */
    public void handleScanFinish(String scanDataType, String scanDataUri)
    {

    }

    /**
     * 扫码失败
     */
    public void handleScanFailed(int errCode, String errMsg)
    {

    }

    /**
     * 扫码取消
     */
    public void handleScanCancel(int errCode)
    {

    }
}

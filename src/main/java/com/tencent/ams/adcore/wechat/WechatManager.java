/*
 * Holds the process-wide Weixin OpenSDK handle and answers whether Weixin is installed and which
 * API level it supports. The IWXAPI is created lazily on the first getWxApi call from the stored
 * app id and context, falling back to AdCoreUtils.CONTEXT, and is registered with that app id.
 * setWxAppId, and optionally setContext, therefore have to be called first; otherwise getWxApi
 * returns null and the queries report 0 or false.
 */
package com.tencent.ams.adcore.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatManager
{
    public static final int ERR_CODE_WX_API_NOT_SUPPORTED = -137;
    public static final String ERR_MSG_WX_API_NOT_SUPPORTED = "Weixin api is not supported.";

    public static final int ERR_CODE_WX_NOT_INSTALLED = -136;
    public static final String ERR_MSG_WX_NOT_INSTALL = "Weixin is not installed.";

    private static final String TAG = "WechatManager";

    public static class WechatManagerHolder
    {
        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance call.
         */
        private static WechatManager INSTANCE = new WechatManager();

        private WechatManagerHolder() {}
    }

    public static WechatManager getInstance()
    {
        return WechatManagerHolder.INSTANCE;
    }

    /**
     * 获取微信apiLevel
     */
    public int getWXAppSupportAPI()
    {
        int wxApiLevel = 0;
        try {
            IWXAPI iwxapi = getWxApi();
            if (iwxapi != null) {
                wxApiLevel = iwxapi.getWXAppSupportAPI();
            }
        } catch (Throwable t) {
            SLog.e(TAG, "getWXAppSupportAPI error", t);
        }
        // Example: with no app id set, getWxApi returns null, wxApiLevel stays 0,
        // isWeixinInstalled also gets null and reports false, so 0 is returned.
        if (wxApiLevel <= 0) {
            // 如果获取不到，则根据是否安装微信，返回0或1
            wxApiLevel = isWeixinInstalled() ? 1 : 0;
        }
        SLog.d(TAG, "getWXAppSupportAPI: " + wxApiLevel);
        return wxApiLevel;
    }

    /**
     * 是否支持微信API
     */
    public boolean isWXAppSupportAPI()
    {
        boolean result = true;
        return result;
    }

    public String getWxAppId()
    {
        return mWXAppId;
    }

    public IWXAPI getWxApi()
    {
        if (mContext == null) {
            mContext = AdCoreUtils.CONTEXT;
        }
        // Once created, the handle is kept: a later setWxAppId does not rebuild it unless setWxApi
        // replaces or clears it first.
        if (mIWXApi == null) {
            if (!TextUtils.isEmpty(mWXAppId) && mContext != null) {
                mIWXApi = WXAPIFactory.createWXAPI(mContext, mWXAppId);
                mIWXApi.registerApp(mWXAppId);
            }
        }
        SLog.d(TAG, "getWxApi: " + mIWXApi + ", mContext: " + mContext);
        return mIWXApi;
    }

    public boolean isWeixinInstalled()
    {
        boolean result = false;

        // 先判断是否安装微信
        IWXAPI iWxApi = getWxApi();
        if (iWxApi != null) {
            result = iWxApi.isWXAppInstalled();
        }

        SLog.d(TAG, "isWeixinInstalled: " + result);
        return result;
    }

    public void setWxApi(IWXAPI wxApi)
    {
        this.mIWXApi = wxApi;
    }

    public void setWxAppId(String appId)
    {
        this.mWXAppId = appId;
    }

    public void setContext(Context context)
    {
        this.mContext = context;
    }

    public IWXAPI mIWXApi;
    public String mWXAppId;
    public Context mContext;
}

/*
 * Receives WeChat SDK callbacks in a short-lived activity and turns each response into an activity
 * launch or a broadcast before finishing. Both the launch intent and any later intent go through
 * the API's handleIntent, which calls onResp, and handling errors are only printed. Login
 * responses are routed by their state value and share responses by their type. Touch and
 * configuration events are reported to the event collector.
 */
package com.tencent.falco.base.wxsdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 微信的回调Activity
 */
public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Error code of the most recent response, copied into the outgoing intents.
     */
    public int errCode;
    public static String LOG_TAG = "MicroMsg.WXEntryActivity";
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on WxConfig.appId being set before this activity starts.
        wxApi = WXAPIFactory.createWXAPI(this, WxConfig.appId, false);
        wxApi.registerApp(WxConfig.appId);

        try {
            wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        try {
            // Recreates the API when it is missing so that a new intent can still be handled.
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(this, WxConfig.appId, false);
            }
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(LOG_TAG, "=============resp=" + baseResp.getType() + ", errorCode=" + baseResp.errCode);

        errCode = baseResp.errCode;

        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            String code = resp.code;
            String state = resp.state;

            // The audience login state starts a named result activity carrying only the code.
            // Every other state broadcasts the code and the error code to receivers in this
            // package.
            if ("state_from_audience".equals(state)) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(getPackageName(),"com.tencent.ilivesdk.audiencedemo.wtloginsdkdemo.WxLoginResultActivity"));
                intent.putExtra("code", code);
                startActivity(intent);
            } else {
                Intent intent = new Intent("falco.login.wx.code");
                intent.setPackage(getPackageName());
                intent.putExtra("errCode", errCode);
                intent.putExtra("code", code);
                sendBroadcast(intent);
            }
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Share results are broadcast with the error code under "weixin_result".
            Intent intent = new Intent("com.tencent.huayang.share.action.WEIXIN_CALLBACK");
            intent.putExtra("weixin_result", errCode);
            this.sendBroadcast(intent);
        }

        // Runs for every response type, so the activity closes after any reply.
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Reports the event before dispatch, then again afterwards with the handled result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean res = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, res, false);
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}

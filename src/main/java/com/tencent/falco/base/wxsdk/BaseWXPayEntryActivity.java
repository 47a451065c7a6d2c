/*
 * Receives WeChat payment responses, broadcasts the error code and message of each pay result, and
 * closes itself after any response. The API is created from WxConfig.appId in onCreate and reused
 * for later intents. Touch and configuration events go to the event collector, as in the login
 * entry activity.
 */
package com.tencent.falco.base.wxsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class BaseWXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    public static String LOG_TAG = "MicroMsg.WXPayEntryActivity";

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, WxConfig.appId);

        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Reuses the API created in onCreate to handle the newly delivered intent.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i(LOG_TAG, "onResp-> pay finish, errCode = " + baseResp.errCode);

        // Only pay responses produce a broadcast; other response types just finish.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResp payResp = (PayResp)baseResp;
            Intent intent = new Intent("com.tencent.livesdk.pay.action.WEIXIN_CALLBACK");
            intent.putExtra("errCode", payResp.errCode);
            intent.putExtra("errMsg", payResp.errStr);
            this.sendBroadcast(intent);
        }

        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Wraps normal dispatch in before and after reports, the second one carrying whether the
        // event was handled.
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

/*
 * Receives WeChat payment results and fans them out to callbacks registered in a static list.
 * onCreate and onNewIntent hand the intent to the IWXAPI from WxApiHolder, with this activity as
 * the event handler; if the API does not accept it, or throws, the activity finishes at once.
 * onResp turns the response into a quoted key/value string and passes it to notifyResponse, which
 * calls every non-null PayCallback. The three static list methods are synchronized on the class,
 * so registering, unbinding and notifying never interleave across threads. Each method first
 * defers to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.wxapi.WxApiHolder;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class WXPayEntryActivity
extends Activity
implements IWXAPIEventHandler {
    /**
     * Set in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * first.
     */
    public IWXAPI wxApi;
    /**
     * Shared by all instances. It stays null when the static initializer is redirected, a case
     * bindPayCallback covers by creating the list. Entries can be null after unbinding.
     */
    public static List<PayCallback> callbacks;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15993, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
        } else {
            callbacks = new ArrayList<>();
        }
    }

    public WXPayEntryActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15993, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static synchronized void bindPayCallback(PayCallback payCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15993, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, payCallback);
            return;
        }
        // A null or empty list is replaced with a fresh ArrayList before the new callback is
        // added.
        if (callbacks == null || callbacks.size() == 0) {
            callbacks = new ArrayList<>();
        }
        // Slots cleared by unBindPayCallback are dropped here, outside any notify pass.
        callbacks.removeAll(Collections.singleton(null));
        // contains compares with equals, so a callback equal to one already registered is not
        // added a second time.
        if (!callbacks.contains(payCallback)) {
            callbacks.add(payCallback);
        }
    }

    public static synchronized void unBindPayCallback(PayCallback payCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15993, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, payCallback);
            return;
        }
        if (callbacks != null && callbacks.size() != 0) {
            // The slot is cleared rather than removed from the list.
            int index = callbacks.indexOf(payCallback);
            if (index > -1) {
                callbacks.set(index, null);
            }
        }
    }

    public static synchronized void notifyResponse(String response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15993, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, response);
            return;
        }
        // Callbacks run in registration order, on the caller's thread, while the class lock is
        // held; null slots left by unBindPayCallback are skipped.
        if (callbacks != null && callbacks.size() > 0) {
            Iterator<PayCallback> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                PayCallback payCallback = iterator.next();
                if (payCallback == null) continue;
                payCallback.onResponse(response);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15993, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        super.onCreate(bundle);
        // Because this activity is passed as the IWXAPIEventHandler, the SDK delivers the result
        // through onReq or onResp.
        this.wxApi = WxApiHolder.getApi();
        boolean handled = false;
        try {
            handled = this.wxApi.handleIntent(this.getIntent(), this);
        }
        catch (Exception exception) {
            // An exception is treated the same as a false result from handleIntent.
            handled = false;
        }
        // When the intent is handled, the activity stays open until onResp finishes it.
        if (!handled) {
            this.finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15993, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, intent);
            return;
        }
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent handed to the API.
        this.setIntent(intent);
        boolean handled = false;
        try {
            handled = this.wxApi.handleIntent(intent, this);
        }
        catch (Exception exception) {
            handled = false;
        }
        if (!handled) {
            this.finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15993, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, baseReq);
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15993, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, baseResp);
            return;
        }
        try {
            // Builds the string by plain concatenation, with unquoted keys and the key spelled
            // errMeg; a null field prints as null. For errCode 0, transaction t1, openId o1, type
            // 5 and no errStr, every callback receives {errCode:"0", transaction:"t1",
            // openId:"o1", type:"5", errMeg:"null"}.
            String response = "{errCode:\"" + baseResp.errCode + "\", transaction:\"" + baseResp.transaction + "\", openId:\"" + baseResp.openId + "\", type:\"" + baseResp.getType() + "\", errMeg:\"" + baseResp.errStr + "\"}";
            WXPayEntryActivity.notifyResponse(response);
        }
        catch (Exception exception) {
        }
        // Any exception thrown while building or notifying is dropped above, so the activity
        // always finishes after a response.
        this.finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15993, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, motionEvent);
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean handled = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, handled, false);
        return handled;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15993, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, configuration);
            return;
        }
        // EventCollector is told about the change only after the superclass has applied it.
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    /**
     * Receives the string built in onResp. Register implementations with bindPayCallback and
     * remove them with unBindPayCallback.
     */
    public static interface PayCallback {
        public void onResponse(String response);
    }

}

/*
 * Runs a two-stage engine timeout on the main looper. A message with what 1 and an EngineListener
 * as obj schedules a what 2 message with the same obj, delayed by the remote-config timeout for
 * the current debug mode. When the what 2 message arrives, the obj is cast to an InitListener and
 * given result -6666 with "timeOut". Messages whose obj is not an EngineListener, or with any
 * other what value, are ignored.
 */
package com.tencent.news.hippy.framework.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.news.hippy.framework.utils.HippyRemoteConfig;
import com.tencent.news.utils.AppUtil;

public class TimeoutHandler extends Handler {

    public TimeoutHandler() {
        super(Looper.getMainLooper());
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32033, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32033, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, msg);
            return;
        }
        super.handleMessage(msg);
        if (!(msg.obj instanceof HippyEngine.EngineListener)) {
            return;
        }
        switch (msg.what) {
            case 1: {
                //已注册，调用超时
                Message timeOutMessage = new Message();
                timeOutMessage.what = 2;
                timeOutMessage.obj = msg.obj;
                sendMessageDelayed(timeOutMessage, HippyRemoteConfig.getHippyEngineTimeout(AppUtil.isDebugMode()));
            }
            break;
            case 2: {
                // Report the timeout to the init listener
                ((HippyEngineLauncher.InitListener) (msg.obj)).handleInitResult(-6666, "timeOut");
            }
            break;
        }
    }
}

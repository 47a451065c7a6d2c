/*
 * Registers and unregisters receivers such as TextResizeReceiver for the
 * "com.tencent.news.textsizechange" action on the application-wide LocalBroadcastManager. Only
 * broadcasts sent through that manager reach these receivers. Null receivers are ignored, and
 * unregistering should use the same instance that was registered. Both methods defer to a
 * PatchRedirectCenter redirector under id 28530 when one is returned.
 */
package com.tencent.news.textsize;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;

/**
 * 用于管理字号切换时的广播接收器的注册和注销的类。
 */
public class TextSizeReceiverRegistrar {

    public static void registerReceiver2(BroadcastReceiver receiver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28530, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, receiver);
            return;
        }
        if (receiver == null) {
            return;
        }
        // The manager is obtained from the global application, and each call registers the
        // receiver with a new filter for the single text-size action.
        LocalBroadcastManager.getInstance(AppUtil.getGlobalApplication())
                .registerReceiver(receiver, new IntentFilter("com.tencent.news.textsizechange"));
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28530, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, receiver);
            return;
        }
        if (receiver == null) {
            return;
        }
        // Unregistration goes through BroadcastReceiverMonitor, passing the same
        // LocalBroadcastManager instance that registerReceiver2 uses.
        BroadcastReceiverMonitor.unregisterReceiver(LocalBroadcastManager.getInstance(AppUtil.getGlobalApplication()), receiver);
    }

}

/*
 * Implements PushApi by handing each call to one push helper. PushServiceStarter starts
 * registration, static fields of TpnsRegistrar supply the tokens, NotificationStatus and
 * NotificationSettingsHelper cover notification state and settings, and FoldPushTipManager and
 * FoldPushClickChecker handle folded pushes. The constructor and every method first ask
 * PatchRedirectCenter for a redirector under the class key 3902 plus a short key of their own.
 * When one comes back, the call goes to it and the local body is skipped. The class holds no
 * fields, so any state it reads lives in those helpers.
 */
package com.tencent.news.biz.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.push.api.PushApi;
import com.tencent.news.push.TPNSPushSwitchUtils;
import com.tencent.news.push.TpnsRegistrar;
import com.tencent.news.push.TpnsTokenRegister;
import com.tencent.news.push.mainproc.FoldPushClickChecker;
import com.tencent.news.push.mainproc.FoldPushTipManager;
import com.tencent.news.push.notify.NotificationStatus;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.ui.pushsetting.PushSwitchReporter;
import com.tencent.news.widget.notify.NotificationSettingsHelper;

import kotlin.jvm.functions.Function0;

@Service(service = PushApi.class)
public class PushApiServiceImpl implements PushApi {
    public PushApiServiceImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3902, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
    @Override
    public void openSysPushSettingPage(Context context){
        // Every method follows the same pattern: a non-null redirector gets the short key, this
        // and the arguments, and the return keeps the local delegation from also running. Each
        // short key used in this class is different.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3902, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, context);
            return;
        }
        NotificationSettingsHelper.openAppNotificationSettings(context);
    }
    @Override
    public void openPushSettingPage(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3902, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        PushSwitchReporter.reportPushSwitch();
    }

    @Override
    public boolean isPushEnabled(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3902, (short) 15);
        if (redirector != null) {
            // The redirector's result is cast to Boolean and unboxed, so it must return a non-null
            // Boolean or this line throws NullPointerException.
            return (Boolean) redirector.redirect((short) 15, this);
        }
        return TPNSPushSwitchUtils.isOptTpns();
    }

    @Override
    public String getPushDataFromIntent(Intent intent){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3902, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this, intent);
        }
        // The intent goes to TpnsRegistrar.getPushSystem unchanged, null included; this method
        // adds no check of its own.
        return TpnsRegistrar.getPushSystem(intent);
    }

    @Override
    public void runWhenPushReady(Function0 task){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3902, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, task);
            return;
        }
        // Without a redirector the task runs at once on the calling thread and finishes before
        // this method returns; a null task throws NullPointerException.
        task.invoke();
    }

    @Override
    public String getPushChannelId(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3902, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Reads TpnsRegistrar's static field on each call with no caching, so the result is
        // whatever was last stored there.
        return TpnsRegistrar.sOtherPushToken;
    }

    @Override
    public void handleActivityPush(Activity activity){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3902, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, activity);
            return;
        }
        FoldPushTipManager.getInstance().showTipWhenReady(activity);
    }

    @Override
    public void startPushService(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3902, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // PushServiceStarter checks its own redirectors under key 3903, so this step can be taken
        // over here or inside the starter.
        PushServiceStarter.startPushService();
    }

    @Override
    public String getPushTag(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3902, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Reads sPushToken, a different static field from the sOtherPushToken returned by
        // getPushChannelId.
        return TpnsRegistrar.sPushToken;
    }

    @Override
    public void handlePushIntent(Intent intent){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3902, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, intent);
            return;
        }
        FoldPushClickChecker.getInstance().checkFoldPushClick(intent);
    }

    @Override
    public void refreshPushState(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3902, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        TpnsTokenRegister.installRequestProxy();
    }

    @Override
    public boolean checkNotifyEnabled(Context context, boolean reportIgnoreStatus){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3902, (short) 12);
        if (redirector != null) {
            // Here the arguments go in as an explicit Object array with the boolean boxed, and the
            // result is unboxed the same way as in isPushEnabled.
            return (Boolean) redirector.redirect((short) 12, new Object[]{this, context, Boolean.valueOf(reportIgnoreStatus)});
        }
        return NotificationStatus.checkNotificationEnabled(context, reportIgnoreStatus);
    }
}

/*
 * Answers HiCar media operations as an AbstractCarOperationService. A start or restart request
 * first checks privacy authority: without it the reply bundle carries result 100, and with it
 * HiCarMediaService is started and result 0 is returned. A destroy request unbinds the remote card
 * service and returns null. The started, stopped, callback and remove-card hooks do nothing of
 * their own, and isKeepConnect answers true. Every method except onBind and onStartCommand first
 * asks PatchRedirectCenter for a redirector under key 12504 and a per-method short; when one
 * exists it gets the call, and returning methods skip their own body.
 */
package com.tencent.news.hicar;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.huawei.hicarsdk.connect.HiCarConnector;
import com.huawei.hicarsdk.controller.AbstractCarOperationService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.qmethod.pandoraex.monitor.ServiceMonitor;

public class HiCarMediaOperateMgr
    extends AbstractCarOperationService {

    /**
     * The redirector gets this instance when present; with an empty body nothing else follows
     * either way.
     */
    public HiCarMediaOperateMgr() {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12504, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    /**
     * 启动播放 Service
     */
    @Override
    public Bundle callMediaStart(Bundle bundle) {
        // When a redirector is found for index 7, its result is cast to Bundle and returned, so
        // neither the privacy check nor the service start runs.
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12504, (short) 7);
        if (iPatchRedirector != null) {
            return (Bundle) iPatchRedirector.redirect((short) 7, this, bundle);
        }
        Bundle bundle1 = new Bundle();
        // 判断权限
        PrivacyService privacyService = Services.call(PrivacyService.class);
        // Authority is checked against the application object. Without it the caller gets result
        // 100 and no service is started.
        boolean hasAuthority = privacyService.hasAuthority(AppInfo2.getApplication());
        if (!hasAuthority) {
            bundle1.putInt("result", 100);
        } else {
            // 通过 Intent 启动播放
            Intent intent = new Intent(this.getApplicationContext(), HiCarMediaService.class);
            // The intent names HiCarMediaService explicitly and is started through the
            // Application. Result 0 is put only after startService returns without throwing.
            this.getApplication().startService(intent);

            bundle1.putInt("result", 0);
        }
        return bundle1;
    }

    /**
     * 重启播放 Service
     */
    @Override
    public Bundle callMediaRestart(Bundle bundle) {
        // Same steps and result codes as callMediaStart, under redirector index 9: 100 without
        // authority, 0 after startService. A restart therefore issues startService again and stops
        // nothing first.
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12504, (short) 9);
        if (iPatchRedirector != null) {
            return (Bundle) iPatchRedirector.redirect((short) 9, this, bundle);
        }
        Bundle bundle1 = new Bundle();
        // 判断权限
        PrivacyService privacyService = Services.call(PrivacyService.class);
        boolean hasAuthority = privacyService.hasAuthority(AppInfo2.getApplication());
        if (!hasAuthority) {
            bundle1.putInt("result", 100);
        } else {
            // 通过 Intent 启动播放
            Intent intent = new Intent(this.getApplicationContext(), HiCarMediaService.class);
            this.getApplication().startService(intent);
            bundle1.putInt("result", 0);
        }
        return bundle1;
    }

    /**
     * 解绑远程卡片服务
     */
    @Override
    public Bundle callMediaDestroy(Bundle bundle) {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12504, (short) 8);
        if (iPatchRedirector != null) {
            return (Bundle) iPatchRedirector.redirect((short) 8, this, bundle);
        }
        // Unbinds via the HiCarConnector instance for this context. The null return means no
        // result bundle goes back to the caller.
        HiCarConnector.getInstance(this).unbindRemoteCardService();
        return null;
    }

    @Override
    public void callBackApp(Bundle bundle) {
        // The call has an effect only through the redirector at index 5; otherwise it is ignored.
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12504, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, bundle);
        }
    }

    @Override
    public void hiCarStarted(Bundle bundle) {
        // A HiCar start notice does nothing here unless redirector index 2 is present.
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12504, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, bundle);
        }
    }

    @Override
    public void hiCarStopped(Bundle bundle) {
        // A HiCar stop notice does nothing here unless redirector index 3 is present.
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12504, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, bundle);
        }
    }

    /**
     * 移除卡片
     */
    @Override
    public void removeCard(int i) {
        // The card index is passed only to redirector index 4; without one, no card is removed
        // here.
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12504, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, i);
        }
    }

    @Override
    public boolean isKeepConnect() {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12504, (short) 6);
        // Unless redirector index 6 supplies a Boolean, the service reports true, asking to keep
        // the connection.
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 6, this);
        }
        return true;
    }
    @Override
    public IBinder onBind(final Intent intent) {
        // Calls b.ˑ with this service and the intent before the superclass produces the binder.
        com.tencent.qmethod.pandoraex.monitor.b.ˑ(this, intent);
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        com.tencent.qmethod.pandoraex.monitor.b.י(this, intent, flags, startId);
        // super.onStartCommand runs first. Its return value and the same arguments go to
        // ServiceMonitor.onStartCommand, and what that returns is the start mode given back to the
        // system.
        return ServiceMonitor.onStartCommand(super.onStartCommand(intent, flags, startId), this, intent, flags, startId);
    }
}

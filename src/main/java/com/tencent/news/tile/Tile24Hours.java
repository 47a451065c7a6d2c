/*
 * Quick settings tile that, on click, activates the tile through BaseTileService, opens an in-app
 * deep link in a new task, and then calls the status-bar collapse helper. Its start command is
 * passed through two monitor hooks. Its redirector calls use class id 15212.
 */
package com.tencent.news.tile;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.qmethod.pandoraex.monitor.b;
import com.tencent.qmethod.pandoraex.monitor.ServiceMonitor;

@RequiresApi(api = Build.VERSION_CODES.N)
public class Tile24Hours extends BaseTileService {
    public Tile24Hours() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15212, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onClick() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15212, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
            return;
        }
        super.onClick();
        // The flag 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which the platform requires when an
        // activity is started from a service context. setPackage limits the VIEW intent to that
        // single package, so no other app can resolve the link. The two query parts are
        // concatenated before parsing.
        startActivity(new Intent().setAction("android.intent.action.VIEW").setFlags(268435456).setData(Uri.parse("qqnews://article_9528?act=hot" + "&from=tile_service")).setPackage("com.tencent.news"));
        DeviceInfo2.collapseStatusBar(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both monitor hooks wrap onStartCommand; the return value from super passes through
        // ServiceMonitor.onStartCommand rather than being returned directly.
        b.י(this, intent, flags, startId);
        return ServiceMonitor.onStartCommand(super.onStartCommand(intent, flags, startId), this, intent, flags, startId);
    }
}

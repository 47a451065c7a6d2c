/*
 * Quick settings tile built the same way as Tile24Hours, under redirector class id 15213. A click
 * activates the tile through BaseTileService, opens a different deep link in a new task, and calls
 * the status-bar collapse helper.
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
public class TileNewsVideo extends BaseTileService {
    public TileNewsVideo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15213, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onClick() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15213, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
            return;
        }
        super.onClick();
        // Unlike Tile24Hours, the appended from parameter here is static_shortcut rather than
        // tile_service.
        startActivity(new Intent().setAction("android.intent.action.VIEW").setFlags(268435456).setData(Uri.parse("qqnews://article_9500?tab=news_live" + "&from=static_shortcut")).setPackage("com.tencent.news"));
        DeviceInfo2.collapseStatusBar(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The int returned by super.onStartCommand is handed to ServiceMonitor.onStartCommand, and
        // that call's result is what the system receives.
        b.י(this, intent, flags, startId);
        return ServiceMonitor.onStartCommand(super.onStartCommand(intent, flags, startId), this, intent, flags, startId);
    }
}

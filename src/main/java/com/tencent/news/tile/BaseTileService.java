/*
 * Base quick settings tile service that keeps its tile in the active state. The click, tile-added
 * and tile-removed callbacks each run the platform's own handling, then pass getQsTile() to
 * ensureTileActive. Every method, the constructor included, first asks PatchRedirectCenter for a
 * redirector under class id 15211 and that method's own index. When one is returned, the call goes
 * to it and the local body is skipped, so each index must stay unique within this class id.
 */
package com.tencent.news.tile;

import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import androidx.annotation.RequiresApi;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@RequiresApi(api = Build.VERSION_CODES.N)
public abstract class BaseTileService extends TileService {
    public BaseTileService() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15211, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onClick() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15211, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
            return;
        }
        // Subclasses call super.onClick() before their own click work, so this activation runs
        // first for them too.
        super.onClick();
        ensureTileActive(getQsTile());
    }

    @Override
    public void onTileAdded() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15211, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this);
            return;
        }
        super.onTileAdded();
        ensureTileActive(getQsTile());
    }

    @Override
    public void onTileRemoved() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15211, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this);
            return;
        }
        super.onTileRemoved();
        ensureTileActive(getQsTile());
    }

    // State 2 is Tile.STATE_ACTIVE
    public final void ensureTileActive(Tile tile) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15211, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, tile);
        } else if (tile != null && tile.getState() != 2) {
            tile.setState(2);
            tile.updateTile();
        }
    }
}

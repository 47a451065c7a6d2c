// Stand-in for the launcher-shortcut library's manager (outside code): pins through androidx's ShortcutManagerCompat,
// updates an already pinned shortcut of the same id when asked, and opens the app's system settings as its guide.
package com.tencent.news.bonbon.shortcut.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutInfoCompatV2;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.tencent.news.bonbon.shortcut.setting.ShortcutPermission;

import java.util.Collections;

public class ShortcutManager {

    private static final ShortcutManager INSTANCE = new ShortcutManager();

    public static ShortcutManager getInstance() {
        return INSTANCE;
    }

    public boolean requestPinShortcut(Context context, ShortcutInfoCompatV2 info) {
        if (context == null || info == null) {
            return false;
        }
        ShortcutInfoCompat compat = info.toShortcutInfoCompat();
        if (info.updateIfExist && isPinned(context, info.id)) {
            return ShortcutManagerCompat.updateShortcuts(context, Collections.singletonList(compat));
        }
        return ShortcutManagerCompat.requestPinShortcut(context, compat, null);
    }

    private boolean isPinned(Context context, String id) {
        for (ShortcutInfoCompat shortcut : ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)) {
            if (shortcut.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    public void showGuide(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void promptShortcut(Activity activity) {
        if (ShortcutPermission.getStatus(activity) != ShortcutPermission.GRANTED) {
            showGuide(activity);
        }
    }
}

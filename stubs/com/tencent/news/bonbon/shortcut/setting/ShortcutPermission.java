// Stand-in for the launcher-shortcut library's permission check (outside code): 0 when the launcher takes pin
// requests, -1 when it does not; vendor permission pages are not read.
package com.tencent.news.bonbon.shortcut.setting;

import android.content.Context;

import androidx.core.content.pm.ShortcutManagerCompat;

public class ShortcutPermission {

    public static final int GRANTED = 0;

    public static final int DENIED = -1;

    public static int getStatus(Context context) {
        return context != null && ShortcutManagerCompat.isRequestPinShortcutSupported(context) ? GRANTED : DENIED;
    }

    public static int getPermissionStatus(Context context) {
        return getStatus(context);
    }
}

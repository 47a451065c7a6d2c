package com.tencent.ilivesdk.webcomponent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts a web page activity from any context.
 */
public final class WebActivityLauncher {

    private WebActivityLauncher() {
    }

    public static void launch(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

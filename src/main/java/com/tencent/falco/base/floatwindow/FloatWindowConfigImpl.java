package com.tencent.falco.base.floatwindow;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.tencent.falco.base.libapi.floatwindow.FloatWindowInterface;

/**
 * Whether the floating window is to be shown, and whether it may be shown at all (the system lets
 * the app draw over other apps).
 */
public class FloatWindowConfigImpl implements FloatWindowInterface {
    public Context context;
    public volatile boolean shown;

    @Override
    public void setShown(boolean shown) {
        this.shown = shown;
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    @Override
    public boolean canShowFloatWindow() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context != null && Settings.canDrawOverlays(context);
    }

    @Override
    public void onCreate(Context context) {
        this.context = context;
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        shown = false;
        context = null;
    }
}

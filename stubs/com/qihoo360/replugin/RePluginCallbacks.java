// Stand-in for RePlugin (outside code, not served): the host callbacks, keeping the host context.
package com.qihoo360.replugin;

import android.content.Context;

public class RePluginCallbacks {

    protected final Context context;

    public RePluginCallbacks(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}

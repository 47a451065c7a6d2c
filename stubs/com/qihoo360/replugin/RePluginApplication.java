// Stand-in for RePlugin (outside code, not served): the application base class; it keeps the config and callbacks the subclass makes, and loads no plug-in.
package com.qihoo360.replugin;

import android.app.Application;
import android.content.Context;

public class RePluginApplication extends Application {

    protected boolean enableReplugin = true;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (!enableReplugin()) {
            return;
        }
        RePluginConfig config = createConfig();
        if (config == null) {
            config = new RePluginConfig();
        }
        config.callbacks = createCallbacks();
        RePlugin.sConfig = config;
        RePlugin.sEventCallbacks = createEventCallback();
    }

    /** Attaches the base context without starting the plug-in framework. */
    protected void superAttachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    protected RePluginConfig createConfig() {
        return new RePluginConfig();
    }

    protected RePluginCallbacks createCallbacks() {
        return new RePluginCallbacks(this);
    }

    protected RePluginEventCallbacks createEventCallback() {
        return new RePluginEventCallbacks(this);
    }

    protected boolean enableReplugin() {
        return enableReplugin;
    }
}

package com.tencent.halley;

import android.content.Context;

/**
 * Stand-in for the Halley download SDK's init parameters (outside code): context, app id, default
 * save folder and channel, kept as given.
 */
public class QDDownloaderInitParam {
    private final Context context;
    private final int appId;
    private final String saveDir;
    private final String channel;

    public QDDownloaderInitParam(Context context, int appId, String saveDir, String channel) {
        this.context = context;
        this.appId = appId;
        this.saveDir = saveDir;
        this.channel = channel;
    }

    public Context getContext() {
        return context;
    }

    public int getAppId() {
        return appId;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public String getChannel() {
        return channel;
    }
}

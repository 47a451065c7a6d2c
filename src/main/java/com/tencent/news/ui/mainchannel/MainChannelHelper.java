package com.tencent.news.ui.mainchannel;

/**
 * Builds what a channel list hands to its ad controller when the list's query status changes.
 */
public final class MainChannelHelper {

    private MainChannelHelper() {
    }

    public static RefreshParam buildRefreshParam(String channel, int status, boolean isNightMode) {
        return new RefreshParam(channel, status, isNightMode);
    }

    /**
     * The channel, the list's query status and the flag passed with it, kept as given.
     */
    public static final class RefreshParam {
        public final String channel;
        public final int status;
        public final boolean isNightMode;

        public RefreshParam(String channel, int status, boolean isNightMode) {
            this.channel = channel;
            this.status = status;
            this.isNightMode = isNightMode;
        }
    }
}

package com.tencent.news;

/**
 * Layout ids that views of several modules inflate by this holder's names.
 */
public final class PlayLogic {

    // app-shell: RetryNightPluginDialog's content
    public static final int layoutRetryNightPluginDialog = R.layout.retry_night_plugin_dialog;
}

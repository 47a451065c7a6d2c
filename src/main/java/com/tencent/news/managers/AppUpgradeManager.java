package com.tencent.news.managers;

import android.app.Activity;

import com.tencent.news.config.NewsVersionUpdate;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.model.pojo.NewsVersion;
import com.tencent.news.model.pojo.RemoteConfig;

/**
 * The upgrade check of the home page: compares the remote config's version with the app's and
 * tells its listener the result. Off unless enabled; the home page then runs its own update flow.
 */
public final class AppUpgradeManager {

    /** Home page dialog id of the new-version dialog. */
    private static final int DIALOG_NEW_VERSION = 156;

    private static final AppUpgradeManager INSTANCE = new AppUpgradeManager();

    private Listener listener;
    private boolean hasUpgrade;

    public interface Listener {
        void onResult(boolean hasUpgrade);
    }

    public static boolean isEnabled() {
        return false;
    }

    public static AppUpgradeManager getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void check() {
        RemoteConfig remoteConfig = RemoteConfigHelper.getInstance().getRemoteConfig();
        NewsVersion remote = remoteConfig != null ? remoteConfig.getNewsVersion() : null;
        hasUpgrade = NewsVersionUpdate.isNewerVersion(remote);
        Listener current = listener;
        if (current != null) {
            current.onResult(hasUpgrade);
        }
    }

    /** Shows the home page's new-version dialog when the last check found a newer version. */
    public void showUpgradeDialog(Activity activity) {
        if (hasUpgrade && activity != null && !activity.isFinishing()) {
            activity.showDialog(DIALOG_NEW_VERSION);
        }
    }
}

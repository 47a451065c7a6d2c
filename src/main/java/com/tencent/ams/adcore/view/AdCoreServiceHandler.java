package com.tencent.ams.adcore.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * What the host app does for the ad core: its top activity and dialogs, login state and login
 * panel, sharing, QR scanning, permissions, intents and logging. The host registers one through
 * AppAdCoreConfig.
 */
public interface AdCoreServiceHandler {

    Activity getHostAppTopActivity();

    /**
     * The host's own dialog; null lets the caller show its default one.
     */
    Dialog showCustomDialog(Activity activity, String title, String message,
            String positiveText, DialogInterface.OnClickListener positiveListener,
            String negativeText, DialogInterface.OnClickListener negativeListener,
            DialogInterface.OnCancelListener cancelListener);

    boolean isDarkMode();

    Object getExtendInfo(String key);

    boolean isUnitTest();

    /**
     * True once the user has agreed to the privacy terms; device identifiers are read only then.
     */
    boolean isUserPrivacyAuthorize();

    /**
     * Where the ad core writes its log files; null when the host keeps none.
     */
    LogSupport getLogSupport();

    void registerLoginStatusListener(AdServiceListener listener);

    void unregisterLoginStatusListener(AdServiceListener listener);

    String getLoginStatus();

    void showLoginPanel(Activity activity, String extraParams, String jsCallback);

    void showSharePanel(Activity activity, String iconUrl, String title, String desc, String url,
            boolean isShortUrl, AdServiceListener listener);

    void shareToWXTimeLine(Activity activity, String iconUrl, String title, String desc, String url,
            AdServiceListener listener);

    void shareToWXFriend(Activity activity, String iconUrl, String title, String desc, String url,
            AdServiceListener listener);

    void scanQRCode(Activity activity, AdServiceListener listener);

    boolean checkPermission(Context context, String permission);

    void requestPermission(Activity activity, String permission, AdServiceListener listener);

    void gotoGooglePlay(Activity activity, String url);

    /**
     * True when the host opened the intent uri itself.
     */
    boolean handleIntentUri(Context context, String intentUri);

    /**
     * True when the host app forbids opening the app this url leads to.
     */
    boolean isInBlackList(String url);

    HostAppPropertyHolder getHostAppPropertyHolder(Context context);

    /**
     * The host's file log.
     */
    interface LogSupport {

        void d(String tag, String msg);

        void i(String tag, String msg);

        void v(String tag, String msg);

        void w(String tag, String msg);

        void e(String tag, String msg, Throwable throwable);
    }
}

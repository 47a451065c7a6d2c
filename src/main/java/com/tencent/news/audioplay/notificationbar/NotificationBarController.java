/*
 * Thin singleton front for NotificationBarCore: show and showNotification both end in the core's
 * showNotification, cancel ends in cancelNotification, and each call is skipped while core is
 * null.
 */
package com.tencent.news.audioplay.notificationbar;

public class NotificationBarController {
    public static final NotificationBarController instance = new NotificationBarController();
    public NotificationBarCore core = NotificationBarCore.getInstance();

    public static NotificationBarController getInstance() {
        return instance;
    }

    public void show() {
        if (core != null) {
            core.show();
        }
    }

    public void showNotification() {
        if (core != null) {
            core.showNotification();
        }
    }

    public void cancel() {
        if (core != null) {
            core.cancelNotification();
        }
    }
}

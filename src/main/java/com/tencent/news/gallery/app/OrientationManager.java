package com.tencent.news.gallery.app;

import android.app.Activity;
import android.view.OrientationEventListener;

/**
 * Follows the device's orientation for the gallery while its page is in the foreground: the
 * listener runs between enable (resume) and disable (pause) and keeps the last orientation,
 * rounded to a multiple of 90 degrees.
 */
public class OrientationManager {
    public final Activity activity;
    private final OrientationEventListener listener;
    private int orientation;
    private boolean enabled;

    public OrientationManager(Activity activity) {
        this.activity = activity;
        this.listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                orientation = ((degrees + 45) / 90 * 90) % 360;
            }
        };
    }

    public void enable() {
        if (enabled) {
            return;
        }
        enabled = true;
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    public void disable() {
        if (!enabled) {
            return;
        }
        enabled = false;
        listener.disable();
    }

    /** Same as enable: the page came to the foreground. */
    public void resume() {
        enable();
    }

    /** Same as disable: the page went to the background. */
    public void pause() {
        disable();
    }

    /** The device's last orientation in degrees (0, 90, 180 or 270). */
    public int getOrientation() {
        return orientation;
    }
}

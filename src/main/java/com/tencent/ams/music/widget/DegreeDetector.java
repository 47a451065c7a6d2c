package com.tencent.ams.music.widget;

import android.content.Context;

/**
 * Reads the phone's twist angle from a sensor and tells its listener each new angle, in degrees.
 * Subclasses start and stop their sensor; release drops the listener. threshold is the twist that
 * triggers the scroll and enabled tells that the scroll has been triggered (the owner sets both);
 * until then subclasses may hold back readings of a phone that starts near flat.
 */
public abstract class DegreeDetector {

    /** Hears each new twist angle. */
    public interface DegreeListener {
        void onDegreeChanged(float degree);
    }

    public final Context context;
    public DegreeListener listener;
    public float threshold;
    public volatile boolean enabled;

    public DegreeDetector(Context context, DegreeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public abstract void start();

    public abstract void stop();

    public void release() {
        stop();
        listener = null;
    }

    public void notifyDegreeChanged(float degree) {
        DegreeListener degreeListener = listener;
        if (degreeListener != null) {
            degreeListener.onDegreeChanged(degree);
        }
    }
}

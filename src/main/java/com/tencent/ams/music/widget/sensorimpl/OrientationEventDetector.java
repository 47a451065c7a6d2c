/*
 * Reports device rotation from the platform OrientationEventListener, which already yields a
 * degree, and passes each known angle to notifyDegreeChanged. The listener is created, and enabled
 * if the device can detect orientation, inside the constructor, so events can arrive before start;
 * start and stop just enable and disable it.
 */
package com.tencent.ams.music.widget.sensorimpl;

import android.content.Context;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.OrientationEventListener;

import com.tencent.ams.music.widget.DegreeDetector;

/**
 * 基于OrientationEventListener的角度检测
 */
public class OrientationEventDetector extends DegreeDetector {

    public final OrientationEventListener orientationListener;

    public OrientationEventDetector(Context context, DegreeListener listener) {
        super(context, listener);
        orientationListener = new OrientationEventListener(context.getApplicationContext(), SensorManager.SENSOR_DELAY_GAME) {
            @Override
            public void onOrientationChanged(int orientation) {
                Log.i("OrientationDetector", "onOrientationChanged, orientation:" + orientation);
                // The platform sends ORIENTATION_UNKNOWN when the device lies too flat to tell an
                // angle, and such events are skipped.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if (OrientationEventDetector.this.listener != null) {
                    notifyDegreeChanged(orientation);
                }
            }
        };
        // If detection is unavailable the listener is disabled here, though a later start still
        // calls enable on it.
        if (orientationListener.canDetectOrientation()) {
            Log.i("OrientationDetector", "Can detect orientation");
            orientationListener.enable();
        } else {
            Log.i("OrientationDetector", "Cannot detect orientation");
            orientationListener.disable();
        }
    }

    @Override
    public void start() {
        if (orientationListener == null) {
            return;
        }
        orientationListener.enable();
    }

    @Override
    public void stop() {
        if (orientationListener == null) {
            return;
        }
        orientationListener.disable();
    }
}

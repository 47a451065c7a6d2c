package com.tencent.ads.legonative.widget.views;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.LinkedList;

/**
 * Turns the gyroscope's angular speed into a rotation progress in -1..1 on each axis (the turn
 * since registering, as a share of {@link #MAX_ROTATE_RADIAN}) and hands it to the
 * {@link PanoramaImageView}s added to it. Listens only between register and unregister.
 */
public class GyroscopeObserver implements SensorEventListener {
    private static final float NS2S = 1.0f / 1000000000.0f;
    /** A turn of this many radians moves the panorama from its centre to its edge. */
    private static final double MAX_ROTATE_RADIAN = Math.PI / 9;

    private SensorManager sensorManager;
    private long lastTimestamp;
    private double rotateRadianX;
    private double rotateRadianY;
    private final LinkedList<PanoramaImageView> views = new LinkedList<>();

    public void register(Context context) {
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
        lastTimestamp = 0;
        rotateRadianX = rotateRadianY = 0;
    }

    public void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    void addPanoramaImageView(PanoramaImageView view) {
        if (view != null && !views.contains(view)) {
            views.addFirst(view);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (lastTimestamp == 0) {
            lastTimestamp = event.timestamp;
            return;
        }
        float dT = (event.timestamp - lastTimestamp) * NS2S;
        lastTimestamp = event.timestamp;
        // values[0] turns about the x axis (tilting up/down), values[1] about the y axis.
        rotateRadianX = clamp(rotateRadianX + event.values[0] * dT);
        rotateRadianY = clamp(rotateRadianY + event.values[1] * dT);
        for (PanoramaImageView view : views) {
            view.updateProgress((float) (rotateRadianY / MAX_ROTATE_RADIAN),
                    (float) (rotateRadianX / MAX_ROTATE_RADIAN));
        }
    }

    private static double clamp(double radian) {
        return Math.max(-MAX_ROTATE_RADIAN, Math.min(MAX_ROTATE_RADIAN, radian));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

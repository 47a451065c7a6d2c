package com.tencent.ams.fusion.widget.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * How far the phone has turned about its x, y and z axes since the last reset, in degrees, from
 * the gyroscope (its angular speed summed over time). The listener hears each new reading; it
 * hears onError when the device has no gyroscope. Paused, readings are dropped and the angles
 * kept.
 */
public class RotationSensor implements SensorEventListener {

    private static final String TAG = "RotationSensor";
    private static final float NS_TO_S = 1.0f / 1_000_000_000.0f;

    private final SensorManager sensorManager;
    private final Sensor gyroscope;
    private OnRotationChangedListener listener;
    private boolean started;
    private boolean paused;
    private long lastTimestamp;
    private float rotationX;
    private float rotationY;
    private float rotationZ;

    public RotationSensor(Context context) {
        sensorManager = context != null
                ? (SensorManager) context.getSystemService(Context.SENSOR_SERVICE) : null;
        gyroscope = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) : null;
    }

    public void setListener(OnRotationChangedListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (started) {
            return;
        }
        if (gyroscope == null) {
            Logger.w(TAG, "start, no gyroscope");
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        started = true;
        paused = false;
        reset();
        sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        sensorManager.unregisterListener(this);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        lastTimestamp = 0;
    }

    /** Takes the phone's present position as the new zero. */
    public void reset() {
        rotationX = 0f;
        rotationY = 0f;
        rotationZ = 0f;
        lastTimestamp = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (paused || event == null || event.values == null || event.values.length < 3) {
            return;
        }
        if (lastTimestamp != 0) {
            float dt = (event.timestamp - lastTimestamp) * NS_TO_S;
            rotationX += (float) Math.toDegrees(event.values[0] * dt);
            rotationY += (float) Math.toDegrees(event.values[1] * dt);
            rotationZ += (float) Math.toDegrees(event.values[2] * dt);
            if (listener != null) {
                listener.onChanged(rotationX, rotationY, rotationZ);
            }
        }
        lastTimestamp = event.timestamp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Hears the turned angles (degrees since the last reset), or that there is no sensor. */
    public interface OnRotationChangedListener {
        void onChanged(float rotationX, float rotationY, float rotationZ);

        void onError();
    }
}

/*
 * Turns gyroscope readings into a tilt angle by integrating angular velocity over time, then
 * reports the z-axis total to the listener in whole degrees with the sign flipped. The constructor
 * and start both run initSensor, which fetches the sensor manager and gyroscope once and zeroes
 * the running angles and timestamp. start then registers this object for events at the game rate,
 * and stop unregisters it. In text mode isSupported is false, so initSensor and start do nothing.
 */
package com.tencent.news.ui.degree;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.tencent.news.utils.AppEnv;
import com.tencent.qmethod.pandoraex.monitor.SensorMonitor;

/**
 *  陀螺仪角速度
 */
public class GyroscopeDegreeProvider extends DegreeProvider implements SensorEventListener {

    public Context context;
    public volatile SensorManager  sensorManager;
    public volatile Sensor sensor;
    public long        lastTimestamp;
    public float[]     angles;

    public GyroscopeDegreeProvider(Context context, DegreeListener listener) {
        super(listener);
        angles = new float[3];
        this.context = context;
        initSensor();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The first event after a reset has no earlier timestamp to measure from, so it only
        // records its time.
        if (lastTimestamp == 0) {
            lastTimestamp = event.timestamp;
            return;
        }
        final float NS2S = 1.0f / 1000000000.0f;
        long timeDifferenceNanos = event.timestamp - lastTimestamp;
        float timeDifferenceSeconds = timeDifferenceNanos * NS2S;

        lastTimestamp = event.timestamp;

        float dx = event.values[0] * timeDifferenceSeconds;
        float dy = event.values[1] * timeDifferenceSeconds;
        float dz = event.values[2] * timeDifferenceSeconds;

        // Angular velocity in rad/s times elapsed seconds gives radians, summed per axis; only
        // angles[2] is reported.
        angles[0] += dx;
        angles[1] += dy;
        angles[2] += dz;

        float anglex =  (float) Math.toDegrees(angles[2]);

        // Example: angles[2] of 0.5 rad is 28.65 degrees, which is negated to -28.65 and truncated
        // to -28.
        notifyDegreeChanged((int) -anglex);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void start() {
        if (!isSupported()) {
            return;
        }
        initSensor();
        if (sensorManager != null && sensor != null) {
            SensorMonitor.registerListener(sensorManager, this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void stop() {
        // stop leaves angles and lastTimestamp as they are; start resets both through
        // initSensor.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public final void initSensor() {
        try {
            if (!isSupported()) {
                return;
            }
            if (sensorManager == null) {
                sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
            }
            if (sensor == null) {
                sensor = SensorMonitor.getDefaultSensor(sensorManager, Sensor.TYPE_GYROSCOPE);
            }
            angles[0] = 0;
            angles[1] = 0;
            angles[2] = 0;
            lastTimestamp = 0;
        } catch (Throwable e) {
        }
    }

    public final boolean isSupported() {
        return !AppEnv.getConfig().isTextMode();
    }

}

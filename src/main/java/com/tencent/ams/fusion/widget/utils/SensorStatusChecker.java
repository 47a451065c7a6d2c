package com.tencent.ams.fusion.widget.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Checks one sensor type of the device: whether it can be got at all, and whether it delivers
 * readings (a reading must arrive within the wait time, sampled every update time, both in ms).
 * A check listens on a thread of its own, so it may be called from any thread; release() stops
 * a listening that is still running.
 */
public class SensorStatusChecker {

    private final Context context;
    private final int sensorType;
    private final int updateTimeMs;
    private final int waitTimeMs;

    private SensorEventListener listener;
    private HandlerThread listenThread;

    public SensorStatusChecker(Context context, int sensorType, int updateTimeMs, int waitTimeMs) {
        this.context = context;
        this.sensorType = sensorType;
        this.updateTimeMs = updateTimeMs;
        this.waitTimeMs = waitTimeMs;
    }

    private SensorManager getSensorManager() {
        return context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** True when the device has no sensor of this type (or the sensor service is missing). */
    public boolean isSensorGetFailed() {
        SensorManager manager = getSensorManager();
        return manager == null || manager.getDefaultSensor(sensorType) == null;
    }

    /** True when the sensor delivers a reading within the wait time. */
    public boolean isSensorEnable() {
        SensorManager manager = getSensorManager();
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(sensorType);
        if (sensor == null) {
            return false;
        }
        final CountDownLatch reading = new CountDownLatch(1);
        synchronized (this) {
            release();
            listener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    reading.countDown();
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
            listenThread = new HandlerThread("SensorStatusChecker");
            listenThread.start();
            manager.registerListener(listener, sensor, Math.max(0, updateTimeMs) * 1000,
                    new Handler(listenThread.getLooper()));
        }
        boolean received;
        try {
            received = reading.await(Math.max(0, waitTimeMs), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            received = false;
        }
        release();
        return received;
    }

    public synchronized void release() {
        SensorManager manager = getSensorManager();
        if (listener != null && manager != null) {
            manager.unregisterListener(listener);
        }
        listener = null;
        if (listenThread != null) {
            listenThread.quitSafely();
            listenThread = null;
        }
    }
}

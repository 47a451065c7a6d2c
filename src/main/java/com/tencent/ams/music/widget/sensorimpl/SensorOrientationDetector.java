/*
 * Derives a rotation degree from the orientation sensor alone, using values[1] as x and values[2]
 * as y, and reports it as an int through notifyDegreeChanged for every accepted event. Near-flat
 * readings are dropped, and so are small-y readings when enableMinXProtect is on. When x is near
 * zero, its sign is held from the previous event. Sensors are looked up at construction and again
 * at each start, subject to the static foreground gate; release clears them.
 */
package com.tencent.ams.music.widget.sensorimpl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.tencent.ams.music.widget.DegreeDetector;
import com.tencent.ams.music.widget.ShakeScrollConfig;
import com.tencent.qmethod.pandoraex.monitor.SensorMonitor;

/**
 * 方向传感器角度检测
 */
public class SensorOrientationDetector extends DegreeDetector implements SensorEventListener {

    public volatile SensorManager sensorManager;
    public volatile Sensor orientationSensor;
    public boolean enableMinXProtect = true;

    /**
     * -1000 marks that no x has been accepted yet; afterwards it holds the last x used, after sign
     * correction.
     */
    public float lastX = -1000;
    public Context context;

    /**
     * The enableMinXProtect argument is stored before the sensors are initialised.
     */
    public SensorOrientationDetector(Context context, DegreeListener listener, boolean enableMinXProtect) {
        super(context, listener);
        this.context = context;
        this.enableMinXProtect = enableMinXProtect;
        initSensors();
    }

    @Override
    public void start() {
        if (!ShakeScrollConfig.isAppForeground()) {
            Log.i("OrientationDetector", "appForegroundListener isOnBackground!");
            return;
        }
        initSensors();
        if (sensorManager == null || orientationSensor == null) {
            return;
        }
        SensorMonitor.registerListener(sensorManager,
                this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 注意这里x取values[1]，y取values[2]，z取values[0]
        final float z = event.values[0];
        final float x = event.values[1];
        final float y = event.values[2];
        Log.i("OrientationDetector", "x:" + x + ",y:" + y + ",z:" + z);
        // Both tilts under 5 is treated as flat, and the event is dropped without updating lastX.
        if (Math.abs(x) < 5 && Math.abs(y) < 5) {
            return;
        }
        float _x = x;
        // 保护处理
        if (enableMinXProtect) {
            // Small y together with x under 50 is dropped as well, again leaving lastX unchanged.
            if (Math.abs(y) < 10 && Math.abs(x) < 50) {
                return;
            }
            // When x is under 10 and a previous x exists, x takes the previous sign, which keeps
            // calculateDegree in the same branch. For example, lastX 30, x -4 and y 40 give _x 4
            // and a degree of 220 instead of 320.
            if (lastX != -1000 && Math.abs(x) < 10) {
                if (lastX > 0) {
                    _x = Math.abs(x);
                } else {
                    _x = -Math.abs(x);
                }
            }
        }
        lastX = _x;
        float degree = calculateDegree(_x, y);
        // The cast truncates, so 220.7 is reported as 220.
        notifyDegreeChanged((int) degree);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void release() {
        super.release();
        sensorManager = null;
        orientationSensor = null;
        context = null;
    }

    @Override
    public void stop() {
        if (sensorManager == null) {
            return;
        }
        // Unregistering the listener removes it from every sensor it was registered for.
        sensorManager.unregisterListener(this);
    }

    /**
     * 计算旋转角度
     */
    public final float calculateDegree(float sensorX, float sensorY) {
        if (sensorY < 0 && sensorX < 0) {
            return -sensorY;
        } else if ((sensorY < 0 && sensorX > 0) || (sensorY > 0 && sensorX > 0)) {
            return sensorY + 180;
        } else if (sensorY > 0 && sensorX < 0) {
            return 360 - sensorY;
        } else {
            return sensorY;
        }
    }

    /**
     * Looks up only missing fields, and nothing in the background. Exceptions, such as the one
     * from a null context after release, are caught and logged.
     */
    public final void initSensors() {
        try {
            if (ShakeScrollConfig.isAppForeground()) {
                if (sensorManager == null) {
                    sensorManager = (SensorManager) context.getApplicationContext()
                            .getSystemService(Context.SENSOR_SERVICE);
                }
                if (orientationSensor == null) {
                    orientationSensor = SensorMonitor.getDefaultSensor(sensorManager, Sensor.TYPE_ORIENTATION);
                    Log.i("OrientationDetector", "enableOrientationMinXProtect:" + enableMinXProtect);
                }

            }
        } catch (Throwable e) {
            Log.w("OrientationDetector", "init error. " + e.getMessage());
        }
    }
}

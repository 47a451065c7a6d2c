/*
 * Turns accelerometer and orientation sensor readings into a rotation angle that is reported
 * through notifyDegreeChanged. Orientation events are handled at once and set three bad-case flags
 * for near-flat or near-level poses. Accelerometer events are posted to the main looper 10 ms
 * later and are dropped while any flag is set, once a starting degree exists. The orientation
 * degree is reported only on devices without an accelerometer. initSensors runs at construction
 * and again on every start; release clears the sensor fields and the context, so a start after
 * release finds no manager and returns.
 */
package com.tencent.ams.music.widget.sensorimpl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.ams.music.widget.DegreeDetector;
import com.tencent.ams.music.widget.ShakeScrollConfig;
import com.tencent.qmethod.pandoraex.monitor.SensorMonitor;

/**
 * 混合acc和方向传感器数据
 */
public final class MixSensorDetector extends DegreeDetector implements SensorEventListener {

    /**
     * Bound to the main looper, so every accelerometer computation and its notification run on the
     * main thread.
     */
    public final Handler mainHandler;
    public SensorManager sensorManager;
    public Sensor accelerometerSensor;//加速度传感器
    public Sensor orientationSensor;//方向传感器

    /**
     * -1 means no usable tilt, which is what handleAccSensorEvent stores when the device lies too
     * flat; a change of this value is what triggers a notification.
     */
    public int accDegree = -1;//加速度传感器扭转角度
    public boolean enableMinXProtect = true;
    public boolean enableMinYProtect = true;
    public Context context;
    /**
     * Last orientation degree that passed the bad-case checks; it is used to skip repeated
     * notifications when there is no accelerometer.
     */
    public float lastOrientationDegree = -1f;

    /**
     * The two flags switch the small-x and small-y bad-case checks in
     * handleOrientationSensorEvent; sensors are looked up right away, subject to the foreground
     * gate.
     */
    public MixSensorDetector(Context context, boolean enableMinXProtect, boolean enableMinYProtect, DegreeListener listener) {
        super(context, listener);
        mainHandler = new Handler(Looper.getMainLooper());
        this.enableMinXProtect = enableMinXProtect;
        this.enableMinYProtect = enableMinYProtect;
        this.context = context;
        initSensors();
    }

    @Override
    public void start() {
        // In the background nothing is registered, and the call is not retried, so start must be
        // called again once the app is in the foreground.
        if (!ShakeScrollConfig.isAppForeground()) {
            logDebug("appForegroundListener isOnBackground!");
            return;
        }
        initSensors();
        if (sensorManager == null) {
            return;
        }
        // Each sensor is registered in its own try block, so a failure on one still lets the other
        // register.
        if (orientationSensor != null) {
            try {
                SensorMonitor.registerListener(sensorManager,
                        this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
                logDebug("register orientationSensor success");
            } catch (Throwable e) {
                logDebug("register orientationSensor fail. " + e.getMessage());
            }
        }
        if (accelerometerSensor != null) {
            try {
                SensorMonitor.registerListener(sensorManager,
                        this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
                logDebug("register accSensor success");
            } catch (Throwable e) {
                logDebug("register accSensor fail. " + e.getMessage());
            }
        }
    }

    @Override
    public void stop() {
        if (sensorManager == null) {
            return;
        }
        try {
            // Unregistering the listener object removes it from both sensors in one call.
            sensorManager.unregisterListener(this);
            logDebug("unregister success");
        } catch (Throwable e) {
            logDebug("register fail. " + e.getMessage());
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null) {
            return;
        }
        final Sensor eventSensor = event.sensor;
        if (eventSensor == null) {
            return;
        }
        final float[] values = event.values;
        // Both sensor types deliver at least three axis values; shorter arrays are ignored rather
        // than read out of bounds.
        if (values == null || values.length < 3) {
            return;
        }
        try {
            final float x = values[0];
            final float y = values[1];
            final float z = values[2];

            // Orientation events are handled on the delivering thread. Every other type, here the
            // accelerometer, is posted to the main looper with a 10 ms delay, and that task reads
            // the volatile bad-case flags there.
            if (eventSensor.getType() == Sensor.TYPE_ORIENTATION) {
                handleOrientationSensorEvent(x, y, z);
            } else {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleAccSensorEvent(x, y, z);
                    }
                }, 10);
            }
        } catch (Throwable e) {
            logDebug("onSensorChanged error. " + e.getMessage());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void release() {
        super.release();
        sensorManager = null;
        accelerometerSensor = null;
        orientationSensor = null;
        context = null;
    }

    // 初始化角度
    public float initAccDegree = -1000;
    // 初始传感器y值
    public float initOrientationY = -1000;

    public static void logDebug(String msg) {
        if (msg != null) {
            Log.i("MixDetector", msg);
        }
    }

    /**
     * Computes a degree from 0 to 359 from gravity and reports it when it changes. Bad-case gating
     * starts only once initAccDegree has left its -1000 sentinel, so the first readings always get
     * through.
     */
    public final void handleAccSensorEvent(float x, float y, float z) {
        // 根据特定 case 不采用加速度传感器
        if (initAccDegree != -1000) {
            if (inBadCase1) {
                logDebug("handleAccSensorEvent, in bad case1, return.");
                return;
            }
            if (inBadCase2) {
                logDebug("handleAccSensorEvent, in bad case2, return.");
                return;
            }
            if (inBadCase3) {
                logDebug("handleAccSensorEvent, in bad case3, return.");
                return;
            }
        }
        x = -x;
        y = -y;
        z = -z;
        int tempAccDegree = -1;
        // An angle is computed only when the x/y part of gravity is at least half of z, that is
        // sqrt(x²+y²) ≥ |z|/2. A phone lying flat, raw (0, 0, 9.8), gives 0 ≥ 96.04, which fails,
        // so the value stays -1.
        if ((4 * x * x + 4 * y * y) >= z * z) {
            // 57.2957… converts radians to degrees. Held upright, raw (0, 9.8, 0) negates to (0,
            // -9.8), atan2(9.8, 0) is 90°, so the degree is 0. Raw (9.8, 0, 0) gives 180°, and 90
            // - 180 = -90 becomes 270 after folding.
            tempAccDegree = 90 - Math.round((float) Math.atan2(-y, x) * 57.29577957855f);
            // The two loops fold any result into the range 0 to 359.
            while (tempAccDegree >= 360) {
                tempAccDegree -= 360;
            }
            while (tempAccDegree < 0) {
                tempAccDegree += 360;
            }
        }
        // -1 is stored but never notified, so the next real angle counts as a change and is
        // reported.
        if (tempAccDegree != accDegree) {
            accDegree = tempAccDegree;
            // The first real angle becomes the starting degree unless initDefaultDegree already
            // set one, and from then on the bad-case gating above applies.
            if (initAccDegree == -1000) {
                initAccDegree = tempAccDegree;
            }
            if (accDegree != -1) {
                notifyDegreeChanged(accDegree);
            }
            logDebug("handleAccSensorEvent, accDegree:" + accDegree);
        }
    }

    // 极小值 case 状态
    public volatile boolean inBadCase1 = false;
    public volatile boolean inBadCase2 = false;
    public volatile boolean inBadCase3 = false;

    /**
     * Picks a formula from the signs of x and y. For example, (x -20, y -30) gives 30, (20, -30)
     * gives 150, (20, 30) gives 210 and (-20, 30) gives 330. If either value is exactly 0, the raw
     * y is returned.
     */
    public static float calculateDegree(float sensorX, float sensorY) {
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

    // 参数依次为values[0]、values[1]、values[2]，其中values[1]作x，values[2]作y
    public final void handleOrientationSensorEvent(float z, float x, float y) {
        // The first y seen is kept for the case 3 check, even if that same event turns out to be a
        // bad case.
        if (initOrientationY == -1000) {
            initOrientationY = y;
        }
        float degree = calculateDegree(x, y);
        logDebug("orientation y: " + degree);

        logDebug("handleOrientationSensorEvent, x:" + x + ",y:" + y + ",z:" + z);
        // Case 1: both tilts under 5 means nearly flat. The starting degree 0 is reported once,
        // and accelerometer readings are held back while the flag stays set.
        if ((Math.abs(x) < 5) && (Math.abs(y) < 5)) {
            initDefaultDegree();
            inBadCase1 = true;
            return;
        } else {
            inBadCase1 = false;
            if (enableMinXProtect) {
                // Case 2: a small y together with an x under 50, for example y 8 and x 40, counts
                // as bad.
                if (Math.abs(y) < 10 && Math.abs(x) < 50) {
                    initDefaultDegree();
                    inBadCase2 = true;
                    return;
                }
            }
            inBadCase2 = false;
            if (enableMinYProtect) {
                // Case 3 is checked only while the inherited enabled flag is false. It needs both
                // the first and the current y to be under two thirds of the inherited threshold,
                // and x under 10.
                if (!enabled) {
                    boolean inBadCase3 = Math.abs(initOrientationY) < threshold * 2.0f / 3.0f;
                    inBadCase3 = inBadCase3 && (Math.abs(x) < 10 && Math.abs(y) < threshold * 2.0f / 3.0f);
                    if (inBadCase3) {
                        initDefaultDegree();
                        this.inBadCase3 = true;
                        return;
                    }
                }
            }
            // Reached only when none of the three cases hit, so every flag is clear before the
            // degree is used.
            this.inBadCase3 = false;
        }
        // When an accelerometer is present, the orientation degree is only recorded, never
        // reported.
        if (accelerometerSensor == null) {
            // 不可用加速度传感器，直接回调方向传感器值
            if (lastOrientationDegree != degree) {
                notifyDegreeChanged(degree);
            }
        }
        // Bad-case returns skip this line, so lastOrientationDegree keeps the last good value.
        lastOrientationDegree = degree;
    }

    /**
     * Fills only fields that are still null, so repeated calls from start reuse what was found.
     * Nothing is looked up in the background, and any exception, such as the one from a null
     * context after release, is caught and logged.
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
                }
                if (accelerometerSensor == null) {
                    accelerometerSensor = SensorMonitor.getDefaultSensor(sensorManager,
                            Sensor.TYPE_ACCELEROMETER);
                }
            }
        } catch (Throwable e) {
            logDebug("init error. " + e.getMessage());
        }
    }

    /**
     * Acts only before any starting degree exists: it sets it to 0 and reports 0 once. From then
     * on the bad-case flags can block accelerometer readings.
     */
    public final void initDefaultDegree() {
        if (initAccDegree == -1000) {
            initAccDegree = 0f;
            logDebug("handleOrientationSensorEvent initDegree is -1000f, initDegree is " + initAccDegree);
            notifyDegreeChanged(initAccDegree);
        }
    }

}

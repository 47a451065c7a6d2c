/*
 * Caches, for each sensor type, whether a device sensor can be obtained and whether it is enabled,
 * using a SensorStatusChecker and mirroring both values into preferences. Two shared static
 * instances exist, one for the gyroscope and one for the accelerometer, and getInstance maps any
 * other type to the accelerometer one. refreshSensorStatus reads the get-failed flag on the
 * calling thread, then runs the enabled check either inline or on a cached thread pool. The atomic
 * status fields let other threads read the latest values while that work is still running.
 */
package com.tencent.ams.splash.utility;

import android.hardware.Sensor;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.fusion.widget.utils.SensorStatusChecker;
import com.tencent.ams.splash.service.SplashConfig;

import java.util.concurrent.atomic.AtomicInteger;

public class SensorUtil {
    public static final SensorUtil defaultInstance = new SensorUtil(Sensor.TYPE_ACCELEROMETER);
    public static final SensorUtil sensorInstance = new SensorUtil(Sensor.TYPE_GYROSCOPE);
    /**
     * Both statuses hold NOT_UPDATE until the first refresh writes them.
     */
    public final AtomicInteger availableStatus = new AtomicInteger(StatusType.NOT_UPDATE);
    public final AtomicInteger enableStatus = new AtomicInteger(StatusType.NOT_UPDATE);
    public final int sensorType;
    public SensorStatusChecker sensorHelper;
    public long lastUpdateTime;

    public static SensorUtil getInstance() {
        return getInstance(Sensor.TYPE_ACCELEROMETER);
    }

    public static SensorUtil getInstance(int sensorType) {
        return sensorType == Sensor.TYPE_GYROSCOPE ? sensorInstance : defaultInstance;
    }

    public SensorUtil(int sensorType) {
        this.sensorType = sensorType;
        // Without an application context no checker is built here, so the instance stays at
        // NOT_UPDATE until a later refresh creates the checker lazily.
        if (AdCoreUtils.CONTEXT != null) {
            sensorHelper = createSensorHelper(sensorType);
            refreshSensorStatus(false);
        }
    }

    public static String getEnableStatusKey(int sensorType) {
        return "isSensorEnableStatus_" + sensorType;
    }

    public static String getAvailableStatusKey(int sensorType) {
        return "isSensorGetFailedStatus_" + sensorType;
    }

    public final SensorStatusChecker createSensorHelper(int sensorType) {
        return new SensorStatusChecker(AdCoreUtils.CONTEXT.getApplicationContext(), sensorType,
                SplashConfig.getInstance().getCheckSensorUpdateTime(),
                SplashConfig.getInstance().getCheckSensorWaitTime());
    }

    public interface StatusType {
        int NOT_UPDATE = 0;
        int ENABLE = 1;
        int DISABLE = 2;
    }

    public int getEnableStatus() {
        return enableStatus.get();
    }

    public int getAvailableStatus() {
        return availableStatus.get();
    }

    /**
     * Refreshes synchronously on every call, so the answer reflects the check just made, at the
     * cost of blocking the caller.
     */
    public boolean isSensorEnabled() {
        refreshSensorStatus(true);
        return enableStatus.get() == StatusType.ENABLE;
    }

    /**
     * Unlike isSensorEnabled, this reads the cached status without refreshing.
     */
    public boolean isSensorAvailable() {
        return availableStatus.get() == StatusType.ENABLE;
    }

    public void refreshSensorStatus(boolean needSync) {
        SLog.i(TAG, "updateSensorStatus start");
        // Double-checked under the instance lock, so a new checker is created only when none is
        // present.
        if (sensorHelper == null) {
            synchronized (this) {
                if (sensorHelper == null) {
                    sensorHelper = createSensorHelper(sensorType);
                }
            }
        }
        final boolean isSensorGetFailed = sensorHelper.isSensorGetFailed();
        availableStatus.set(isSensorGetFailed ? StatusType.ENABLE : StatusType.DISABLE);
        AdCoreUtils.putPreference(getAvailableStatusKey(sensorType), getAvailableStatus());
        // When the get-failed flag is true, the enabled status is written as DISABLE at once, so
        // readers see it without waiting for the async step.
        if (isSensorGetFailed) {
            enableStatus.set(StatusType.DISABLE);
            AdCoreUtils.putPreference(getEnableStatusKey(sensorType), (long)StatusType.DISABLE);
        }
        SLog.i(TAG, "updateSensorStatus isSensorGetFailed: " + isSensorGetFailed);
        Runnable action = () -> applySensorStatus(isSensorGetFailed);
        if (needSync) {
            action.run();
        } else {
            WorkThreadManager.getInstance().getCachedThreadPool().execute(action);
        }
    }

    private void applySensorStatus(boolean isSensorGetFailed) {
        long startOn = System.currentTimeMillis();
        // A get failure short-circuits the enabled check, so the checker is not queried in that
        // case. The checker is released once the result has been stored.
        boolean isSensorEnable = !isSensorGetFailed && sensorHelper.isSensorEnable();
        enableStatus.set(isSensorEnable ? StatusType.ENABLE : StatusType.DISABLE);
        AdCoreUtils.putPreference(getEnableStatusKey(sensorType), getEnableStatus());
        lastUpdateTime = System.currentTimeMillis();
        SLog.i(TAG, "updateSensorStatus isSensorEnable: " + isSensorEnable + "" + ", cost:" + (lastUpdateTime - startOn));
        sensorHelper.release();
    }

    private static final String TAG = "SensorUtil";
}

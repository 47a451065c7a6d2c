/*
 * Keeps process-wide settings for real-time splash selection in one shared instance: three long
 * values, an int strategy code and a test id string. Callers reach the fields through
 * getInstance() and change them with the setters. reset() sets every field back to zero or the
 * empty string, and the two logging setters record each new value.
 */
package com.tencent.ams.splash.data;

import com.tencent.ams.adcore.utility.SLog;

public class RealTimeSplashConfig {
    public static final String TAG = "RealTimeSplashConfig";
    /**
     * Created once when the class loads, so getInstance() returns this object unless the public
     * field is reassigned.
     */
    public static RealTimeSplashConfig instance = new RealTimeSplashConfig();

    public long leftTime;
    public long extraLeftTime;
    public long realTimeMaterialTimeout;
    public int localSelectOrderStrategy;
    public String testIds = "";

    public static RealTimeSplashConfig getInstance() {
        return instance;
    }

    public long getExtraLeftTime() {
        return extraLeftTime;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public int getLocalSelectOrderStrategy() {
        return localSelectOrderStrategy;
    }

    public long getRealTimeMaterialTimeout() {
        return realTimeMaterialTimeout;
    }

    public String getTestIds() {
        return testIds;
    }

    /**
     * Matches the field initial values, so after a reset the object reads the same as a newly
     * built one.
     */
    public void reset() {
        leftTime = 0;
        extraLeftTime = 0;
        realTimeMaterialTimeout = 0;
        localSelectOrderStrategy = 0;
        testIds = "";
    }

    public void setExtraLeftTime(long extraLeftTime) {
        this.extraLeftTime = extraLeftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public void setLocalSelectOrderStrategy(int localSelectOrderStrategy) {
        this.localSelectOrderStrategy = localSelectOrderStrategy;
        SLog.d(TAG, "setLocalSelectOrderStrategy:" + localSelectOrderStrategy);
    }

    public void setRealTimeMaterialTimeout(long realTimeMaterialTimeout) {
        this.realTimeMaterialTimeout = realTimeMaterialTimeout;
    }

    public void setTestIds(String str) {
        testIds = str;
        SLog.d(TAG, "testIds:" + str);
    }
}

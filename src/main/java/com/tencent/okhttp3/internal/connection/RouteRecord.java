/*
 * Keeps one route's timing and outcome statistics. updateRtt folds each delay sample into
 * fixed-point smoothed RTT and variance and derives rto from them, while markSuccess, markFailure
 * and recordAttempt track outcomes and idle attempts. toStorageString and parseRecord turn a
 * record into a nine-field pipe-separated string and back, using the same field order, and that
 * string is what gets persisted.
 */
package com.tencent.okhttp3.internal.connection;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.VisibleForTesting;

import com.tencent.renews.network.utils.NetLogger;

/**
 * 单条线路的RTT统计，按平滑RTT和RTT方差计算rto。
 */
public class RouteRecord {
    // rtt * 8
    public long srtt;
    // rttVar * 4
    public long rttVar;
    // 使用的惩罚值
    @VisibleForTesting
    public long penalty = 0;
    // 计算出来的rto值(计算时不带惩罚值)
    @VisibleForTesting
    public long rto;
    // 最近一次访问的时间
    public long lastAccessTime;
    // 连续未有结果的尝试次数
    @VisibleForTesting
    public int idleCount;

    // 最近的成功次数
    public int successCount;
    // 最近的失败次数
    public int failureCount;
    public long routeId;

    public RouteRecord(long id){
        this.routeId = id;
    }

    /**
     * Returns null for null or empty input, for a field count other than nine, or when any field
     * fails to parse; only the last two cases are logged.
     */
    public static RouteRecord parseRecord(String storage){
        if (TextUtils.isEmpty(storage)) {
            return null;
        }
        // The -1 limit keeps trailing empty fields, so a string with an empty last value still
        // splits into nine parts and is then rejected by the number parsing.
        String[] parts = storage.split("\\|", -1);
        if (parts.length != 9) {
            NetLogger.log(Log.WARN, "Route", "fail to parse route storage");
            return null;
        }

        try {
            long id = Long.parseLong(parts[0]);
            long srtt = Long.parseLong(parts[1]);
            long rttVar = Long.parseLong(parts[2]);
            long rto = Long.parseLong(parts[3]);
            long penalty = Long.parseLong(parts[4]);
            int idleCount = Integer.parseInt(parts[5]);
            int successCount = Integer.parseInt(parts[6]);
            int failCount = Integer.parseInt(parts[7]);
            long lastAccessTime = Long.parseLong(parts[8]);
            RouteRecord result = new RouteRecord(id);
            result.srtt = srtt;
            result.rttVar = rttVar;
            result.penalty = penalty;
            result.rto = rto;
            result.idleCount = idleCount;
            result.successCount = successCount;
            result.failureCount = failCount;
            result.lastAccessTime = lastAccessTime;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetLogger.log(Log.WARN, "Route", "fail to parse route storage");
        return null;
    }

    /**
     * Clears the idle streak, caps the success count at 20 and halves the penalty, so 300 becomes
     * 150.
     */
    public void markSuccess() {
        lastAccessTime = SystemClock.elapsedRealtime();
        idleCount = 0;
        successCount = Math.min(20, successCount + 1);
        penalty = penalty >> 1;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public long getRouteId() {
        return routeId;
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    public long getRto() {
        return this.rto;
    }

    public int getFailureCount() {
        return failureCount;
    }

    public int getIdleCount() {
        return idleCount;
    }

    public String toStorageString() {
        return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s",
                routeId, srtt, rttVar, rto, penalty, idleCount, successCount, failureCount, lastAccessTime);
    }

    /**
     * Zero is raised to 1 because srtt equal to zero means no sample yet. Example: m=100 gives
     * srtt 800, rttVar 200 and rto 100+200=300; a next m=60 gives err -40, srtt 760, then
     * 40-50=-10, so rttVar 190 and rto 95+190=285.
     */
    public void updateRtt(long pingDelay) {
        if(pingDelay == 0){
            pingDelay = 1;
        }
        final long m = pingDelay;
        if (srtt != 0) {
            long err = m - (srtt >> 3);
            srtt += err;
            // For a sample below the average, a deviation larger than the current one raises
            // rttVar by only an eighth of the excess; in other cases the difference is added in
            // full.
            if (err < 0) {
                err = -err;
                err -= (rttVar >> 2);
                if (err > 0) {
                    err >>= 3;
                }
            } else {
                err -= (rttVar >> 2);
            }
            rttVar += err;
        } else {
            srtt = m << 3;
            rttVar = m << 1;
        }
        // Each sample resets the penalty to the fresh rto, and the outcome marks then halve it.
        penalty = rto = (srtt >> 3) + rttVar;
    }

    public void markFailure() {
        lastAccessTime = SystemClock.elapsedRealtime();
        idleCount = 0;
        failureCount = Math.min(20, failureCount + 1);
        penalty = penalty >> 1;
    }

    /**
     * The limit comes from config and falls back to 20 when it is below 1. On reaching it, the
     * outcome counts and access time are cleared and idleCount stays at the limit until a success
     * or failure resets it.
     */
    public void recordAttempt() {
        int maxIdleCount = com.tencent.renews.network.utils.NetConfig.getStableRoute();
        maxIdleCount = maxIdleCount < 1 ? 20 : maxIdleCount;
        idleCount++;
        if (idleCount >= maxIdleCount) {
            failureCount = 0;
            successCount = 0;
            idleCount = maxIdleCount;
            lastAccessTime = 0;
        }
    }
}

/*
 * Estimates transfer speed from a running byte total that is sampled at irregular times. Each
 * calculateSpeed call takes the bytes added since the previous call, scales them by a
 * progress-based factor and divides by the elapsed wall-clock time. It then sorts the rate into a
 * type: 0 when speedKb is bytes/s divided by 1000, 1 when divided by 1,000,000, -1 at or above
 * 100,000,000 bytes/s, and -2 when nothing was added.
 */
package com.tencent.minisdk.livemonitorinterface;

import android.util.Pair;

import com.tencent.falco.base.libapi.log.Logger2;

public class NetworkSpeedMeter
{
    public long lastBytes;
    public long lastTimeMs;
    public float speedKb;
    public int speedType;
    
    /**
     * The starting time must come from the same clock as System.currentTimeMillis. Because
     * lastBytes starts at 0, the first call counts the whole total as new bytes.
     */
    public NetworkSpeedMeter(final long lastTimeMs) {
        super();
        this.lastBytes = 0L;
        this.lastTimeMs = 0L;
        this.speedKb = 0.0f;
        this.speedType = 0;
        this.lastTimeMs = lastTimeMs;
    }
    
    public Pair<Float, Integer> calculateSpeed(final long totalBytes, final int percent) {
        final long currentTimeMillis = System.currentTimeMillis();
        final long elapsedMs = currentTimeMillis - this.lastTimeMs;
        // A call in the same millisecond, or after the clock moved back, returns the previous
        // result without touching lastBytes or lastTimeMs.
        if (elapsedMs <= 0L) {
            return new Pair<>(this.speedKb, this.speedType);
        }
        // Worked values: percent 10 gives 90/100 = 0.9, percent 50 gives 50/300 ≈ 0.167, and
        // percent 100 gives 0, which turns any delta into type -2.
        final float factor = (100.0f - percent) / ((percent > 20) ? 300 : 100);
        boolean averaged = false;
        this.lastTimeMs = currentTimeMillis;
        final long deltaBytes = (long)((totalBytes - this.lastBytes) * factor);
        this.lastBytes = totalBytes;
        // Example: 500,000 scaled bytes over 2000 ms gives 250,000 bytes/s, which is type 0 with
        // speedKb 250.0.
        final long bytesPerSecond = deltaBytes * 1000L / elapsedMs;
        final float previousSpeed = this.speedKb;
        // Out-of-range and non-positive rates only update the type and keep the last speed
        if (bytesPerSecond >= 100000000L) {
            this.speedType = -1;
        }
        else if (bytesPerSecond >= 1000000L) {
            this.speedKb = bytesPerSecond / 1000000.0f;
            if (this.speedType == 1) {
                averaged = true;
            }
            this.speedType = 1;
        }
        else if (bytesPerSecond > 0L) {
            this.speedKb = bytesPerSecond / 1000.0f;
            if (this.speedType == 0) {
                averaged = true;
            }
            this.speedType = 0;
        }
        else {
            this.speedType = -2;
        }
        // Smoothing only applies when the type is unchanged, so values in different units are
        // never mixed. speedType starts at 0 and speedKb at 0.0, so a first type-0 reading of 250
        // is stored as 125.
        if (averaged) {
            this.speedKb = (this.speedKb + previousSpeed) / 2.0f;
        }
        Logger2.info("LiveNetWorkSpeed", "speed : " + this.speedKb + " speedType : " + this.speedType);
        return new Pair<>(this.speedKb, this.speedType);
    }
}

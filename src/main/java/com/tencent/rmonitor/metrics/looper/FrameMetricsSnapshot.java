/*
 * Holds one frame's timing in nanoseconds, filled either from Android FrameMetrics or through
 * reset, and reports the frame's cost and whether its values are plausible.
 */
package com.tencent.rmonitor.metrics.looper;

import android.os.Build;
import android.view.FrameMetrics;

import androidx.annotation.RequiresApi;

/**
 * 一帧渲染的快照
 */
public class FrameMetricsSnapshot {
  public long startTime;
  public long endTime;
  public long totalDuration;

  public boolean valid = true;

  /**
   * Cost is the total duration plus the delay between the intended and actual vsync; for example,
   * total 20,000,000 ns with vsyncs at 100 and 5,000,100 gives 25,000,000 ns.
   */
  public long getFrameCost() {
    return totalDuration + endTime - startTime;
  }

  public long getStartTime() {
    return startTime;
  }

  /**
   * Rejects non-positive timestamps, and any total duration or vsync gap that is negative or over
   * 300 s (300,000,000,000 ns).
   */
  public boolean isInvalid() {
    boolean invalid =  startTime <= 0 || endTime <= 0 ||
        totalDuration < 0 || totalDuration > 1000 * 1000 * 1000 * 300L ||
        (endTime - startTime) < 0 || (endTime - startTime) > 1000 * 1000 * 1000 * 300L;

    return invalid;
  }

  public boolean isValid() {
    return valid;
  }

  public void reset(long startTime, long totalDuration, boolean valid) {
    this.totalDuration = totalDuration;
    this.startTime = startTime;
    // endTime equals startTime, so after reset the vsync delay adds nothing to getFrameCost.
    this.endTime = startTime;

    this.valid = valid;
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  public void updateFromFrameMetrics(FrameMetrics frameMetrics) {
    try {
      valid = true;
      startTime = frameMetrics.getMetric(FrameMetrics.INTENDED_VSYNC_TIMESTAMP);
      endTime = frameMetrics.getMetric(FrameMetrics.VSYNC_TIMESTAMP);
      totalDuration = frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION);
    } catch (Throwable e) {

    }
  }
}

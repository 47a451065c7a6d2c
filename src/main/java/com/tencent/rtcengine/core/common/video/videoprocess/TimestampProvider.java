/*
 * Supplies a long timestamp on demand through getTimestamp.
 */
package com.tencent.rtcengine.core.common.video.videoprocess;

public interface TimestampProvider {
    long getTimestamp();
}

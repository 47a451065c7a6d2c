package com.tencent.ams.music.widget;

/**
 * Which sensors the shake/scroll widget reads the phone's tilt from.
 */
public enum SensorType {
    /** Rotation sensors mixed with orientation events (MixSensorDetector). */
    MIX
}

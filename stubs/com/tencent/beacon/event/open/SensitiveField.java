package com.tencent.beacon.event.open;

/**
 * Stands in for the outside beacon reporting SDK's device fields that can be held back in
 * sensitive mode.
 */
public enum SensitiveField {
    ANDROID_ID
}

package com.tencent.beacon.event.open;

/**
 * Stands in for the outside beacon reporting SDK's event kinds: sent at once or batched.
 */
public enum EventType {
    NORMAL, IMMEDIATE
}

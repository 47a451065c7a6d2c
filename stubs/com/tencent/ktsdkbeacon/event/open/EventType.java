package com.tencent.ktsdkbeacon.event.open;

/**
 * Stands in for the outside beacon report SDK's event kinds; only the real-time kind is used.
 */
public enum EventType {
    DT_REALTIME
}

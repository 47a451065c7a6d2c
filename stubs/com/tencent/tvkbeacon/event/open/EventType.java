package com.tencent.tvkbeacon.event.open;

/**
 * Stands in for the video player SDK's own copy of the beacon reporting SDK: its event kinds, sent
 * at once or batched.
 */
public enum EventType {
    NORMAL, IMMEDIATE
}

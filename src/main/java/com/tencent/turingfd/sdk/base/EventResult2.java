package com.tencent.turingfd.sdk.base;

/**
 * One event the SDK recorded: its type (2 and 3 are urgent) and its data.
 */
public class EventResult2 {

    public int type;
    public Core core;

    public EventResult2(int type, Core core) {
        this.type = type;
        this.core = core;
    }
}

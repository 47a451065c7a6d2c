package com.tencent.ams.dsdk.event;

/**
 * Stands in for the dynamic ad SDK's event centre (engine lifecycle events of its Hippy and Mosaic
 * script engines). The engines are absent here, so no lifecycle event is ever raised; callers only
 * use the engine kind that the events carry.
 */
public class DKEventCenter {

    /** The script engine an event comes from. */
    public enum EngineType {
        HIPPY,
        MOSAIC
    }
}

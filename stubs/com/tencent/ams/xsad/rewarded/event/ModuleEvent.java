package com.tencent.ams.xsad.rewarded.event;

/**
 * Stand-in for a module event of the rewarded-video ad SDK (outside code): the stand-in shows no
 * ad and sends none; the app only passes it on.
 */
public class ModuleEvent {
}

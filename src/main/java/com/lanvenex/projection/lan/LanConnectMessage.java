package com.lanvenex.projection.lan;

import androidx.annotation.Keep;

/**
 * The message a phone sends to the TV right after its LAN connection opens ("connect"; the TV's
 * reply to it carries the same cmd, as LanDeviceDiscovery reads it).
 */
@Keep
public class LanConnectMessage extends LanBaseMessage {
    public LanConnectMessage() {
        this.head.cmd = "connect";
    }
}

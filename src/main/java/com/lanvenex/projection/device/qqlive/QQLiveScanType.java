package com.lanvenex.projection.device.qqlive;

/** Whether TV devices were found on the local network or through the server. */
public enum QQLiveScanType {
    LAN,
    WAN
}

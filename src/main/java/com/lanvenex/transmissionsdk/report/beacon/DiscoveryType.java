package com.lanvenex.transmissionsdk.report.beacon;

/**
 * How a device was found; {@link #type} is the value reported as discovery_type.
 */
public enum DiscoveryType {
    DLNA("dlna"),
    LAN("lan"),
    WAN("wan"),
    NEAR_WAN("near_wan"),
    VU_BIND("vu_bind"),
    POLL("poll");

    public final String type;

    DiscoveryType(String type) {
        this.type = type;
    }
}

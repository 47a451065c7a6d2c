package com.lanvenex.transmissionsdk.utils;

/**
 * The channel a message to a device goes over; {@link #type} is the value reported as transport_type.
 */
public enum TransportType {
    LAN("lan"),
    WAN("wan"),
    VU_BIND("vu_bind");

    public final String type;

    TransportType(String type) {
        this.type = type;
    }
}

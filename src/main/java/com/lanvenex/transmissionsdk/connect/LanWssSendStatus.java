package com.lanvenex.transmissionsdk.connect;

/**
 * The outcome of sending a message to a device over its LAN websocket: sent, no client for the
 * device, a client whose connection is not open, or a failure while sending.
 */
public enum LanWssSendStatus {
    SUCCESS,
    NO_CLIENT,
    CLIENT_NOT_OPEN,
    EXCEPTION
}

package com.lanvenex.remotedevicehelp.sdk.core.device;

import com.lanvenex.transmissionsdk.api.model.TmMessage;

/**
 * The message LAN discovery sends to a device it has just reached ("connect"); the device answers
 * with its details under the same cmd (LanDeviceDiscovery.onReply).
 */
public class ConnectTmMessage extends TmMessage {
    public ConnectTmMessage() {
        head.cmd = "connect";
    }
}

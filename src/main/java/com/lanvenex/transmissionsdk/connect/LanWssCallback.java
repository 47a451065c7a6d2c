package com.lanvenex.transmissionsdk.connect;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;

/**
 * Callback for websocket data reception.
 */
public interface LanWssCallback {
    /**
     * Called when a message is received from the tv
     *
     * @param device The remote client/device.
     * @param message The text message received.
     */
    void onReply(DeviceInfo device, TmReplyMessage message, TransmissionException error);

    /**
     * Reports the outcome of an outgoing message.
     */
    void onSendStatus(LanWssSendStatus status, DeviceInfo device, TmMessage message);
}

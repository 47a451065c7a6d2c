/*
 * Holds a static notifySendStatus taking a callback, status, device and message, but its body is
 * empty, so it neither calls onSendStatus nor changes any state.
 */
package com.lanvenex.transmissionsdk.connect;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;

public final class SendStatusNotifier {
    // No-op.
    public static void notifySendStatus(LanWssCallback callback,
                                        LanWssSendStatus status,
                                        DeviceInfo deviceInfo,
                                        TmMessage message) {
    }
}

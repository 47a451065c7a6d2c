/*
 * PlayerTransport calls this after moving a device to WAN: onSwitchToWan receives the new
 * controller and device, onReplyMessage a failed play message to resend.
 */
package com.lanvenex.projection.manager;

import androidx.annotation.NonNull;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.inter.PlayerController;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;

public interface SwitchListener {

    /**
     * 投屏切换
     */
    void onSwitchToWan(@NonNull PlayerController transport, @NonNull DeviceWrapper wrapper);

    void onReplyMessage(@NonNull TmReplyMessage message);
}

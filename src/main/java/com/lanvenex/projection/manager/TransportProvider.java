/*
 * Picks the PlayerController for a device: devices with the TV flag use the LAN manager when they
 * have a LAN link and the WAN manager otherwise, and every other device uses the DLNA manager.
 * Each manager is created on first request and then reused, so all devices of one kind share a
 * single instance.
 */
package com.lanvenex.projection.manager;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.inter.PlayerController;
import com.lanvenex.projection.manager.dlna.DlnaPlayerManager;
import com.lanvenex.projection.manager.qqlivetv.lan.LanPlayerManager;
import com.lanvenex.projection.manager.qqlivetv.wan.WanPlayerManager;

public class TransportProvider {
    private PlayerController lanTransport;
    private PlayerController wanTransport;
    private PlayerController dlnaTransport;

    public static TransportProvider getInstance() {
        return TransportHolder.getInstance();
    }

    private static class TransportHolder {
        private static final TransportProvider INSTANCE = new TransportProvider();

        public static TransportProvider getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Never returns null, because each branch creates its manager when missing.
     */
    PlayerController getTransport(DeviceWrapper device) {
        PlayerController transport;
        if (device.isQQLiveTV()) {
            if (device.hasLinkTypeLan()) {
                if (lanTransport == null) {
                    lanTransport = new LanPlayerManager();
                }
                transport = lanTransport;
            } else {
                if (wanTransport == null) {
                    wanTransport = new WanPlayerManager();
                }
                transport = wanTransport;
            }
        } else {
            if (dlnaTransport == null) {
                dlnaTransport = new DlnaPlayerManager();
            }
            transport = dlnaTransport;
        }
        return transport;
    }

    /**
     * Compares identity with the cached LAN manager, so a LanPlayerManager not created by
     * getTransport does not count.
     */
    public boolean isLanTransport(PlayerController controller) {
        return controller == lanTransport;
    }
}

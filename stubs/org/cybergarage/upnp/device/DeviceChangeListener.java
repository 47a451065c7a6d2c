// Stand-in for CyberLink for Java, UPnP/DLNA (outside code, not served): told when a device appears or goes.
package org.cybergarage.upnp.device;

import org.cybergarage.upnp.Device;

public interface DeviceChangeListener {

    /** A device was removed. */
    void deviceRemoved(Device device);

    /** A device was added. */
    void deviceAdded(Device device);
}

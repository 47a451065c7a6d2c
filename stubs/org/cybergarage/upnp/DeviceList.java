// Stand-in for CyberLink for Java, UPnP/DLNA (outside code, not served): the devices found.
package org.cybergarage.upnp;

import java.util.ArrayList;

public class DeviceList extends ArrayList<Device> {

    public Device getDevice(int index) {
        return get(index);
    }
}

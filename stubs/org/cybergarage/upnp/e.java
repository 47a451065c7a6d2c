// Stand-in for CyberLink for Java, UPnP/DLNA (outside code, not served): a UPnP device as a renderer is addressed: its location and friendly name.
package org.cybergarage.upnp;

public class e {

    protected String location;

    protected String friendlyName;

    /** The address of the device's description. */
    public String getLocation() {
        return location;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}

// Stand-in for CyberLink for Java, UPnP/DLNA (outside code, not served): the media controller; it keeps its listeners, but no discovery runs here, so it never finds a device.
package org.cybergarage.upnp.std.av.controller;

import org.cybergarage.upnp.DeviceList;
import org.cybergarage.upnp.device.DeviceChangeListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class MediaController extends a_2 {

    private final CopyOnWriteArrayList<DeviceChangeListener> listeners = new CopyOnWriteArrayList<>();

    private final DeviceList devices = new DeviceList();

    private volatile boolean started;

    public void addDeviceChangeListener(DeviceChangeListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    /** Starts the controller; false, as no discovery can run here. */
    public boolean start() {
        started = false;
        return false;
    }

    /** Stops the controller and forgets the devices found. */
    public void stop() {
        started = false;
        synchronized (devices) {
            devices.clear();
        }
    }

    /** Searches for all devices; none answer here. */
    public void search() {
    }

    /** Searches for devices or services of target; none answer here. */
    public void search(String target) {
    }

    /** A copy of the devices found. */
    public DeviceList getDeviceList() {
        DeviceList copy = new DeviceList();
        synchronized (devices) {
            copy.addAll(devices);
        }
        return copy;
    }
}

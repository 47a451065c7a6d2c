/*
 * Declares static notify helpers, one per discovery event, each taking the DiscoveryCallback to
 * inform; every body is empty, so none of them calls the listener.
 */
package com.lanvenex.projection.api.inter;

import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;

import java.util.List;

public final class DiscoveryNotifier {

    public static void notifyDiscoveryError(DiscoveryCallback listener, DiscoveryType type, int error) {

    }

    public static void notifyDiscoveryStarted(DiscoveryCallback listener) {

    }

    public static void notifyDevicesAdded(DiscoveryCallback listener, List newDevices) {

    }

    public static void notifyDevicesRemoved(DiscoveryCallback listener,int index) {

    }

    public static void notifyDeviceCount(DiscoveryCallback listener, int deviceCount) {

    }
}

/*
 * Scan callbacks: onDevicesFound receives reachable host IPs, and onServiceFound receives a host
 * and port.
 */
package com.lanvenex.remotedevicehelp.sdk.core.device.scan;

import androidx.annotation.NonNull;

import java.util.List;

public interface ScanListener {
    void onDevicesFound(@NonNull List<String> ips);
    void onServiceFound(@NonNull ServiceScanTask.HostPort hostPort);
}

/*
 * Two-stage IP scan. ArpPingScanTask yields candidate host IPs, and onDevicesFound hands them to
 * ServiceScanTask.scanHosts. Results return as host and port pairs through onServiceFound; those
 * on one of ServiceScanTask.devicePorts go to the DiscoveryListener as a DeviceInfo holding only
 * address and port. startScan runs on the thread pool and arms a ten-minute timeout that calls
 * stopScan.
 */
package com.lanvenex.remotedevicehelp.sdk.core.device.scan;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.remotedevicehelp.sdk.core.DiscoveryListener;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.report.ReportHelper2;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;

import java.util.List;

public class LanScanner implements ScanListener {
    public final ServiceScanTask serviceScanner;
    public final ArpPingScanTask arpTask;
    public DiscoveryListener listener;
    public long scanCount = 0;
    public long startTime;

    public LanScanner(@NonNull DiscoveryListener listener) {
        this.listener = listener;

        serviceScanner = new ServiceScanTask(this);
        arpTask = new ArpPingScanTask(this);
    }

    @Override
    public void onDevicesFound(@NonNull List<String> ips) {
        InteractLog.info("LanScan", "onDevicesFound," + ips);
        serviceScanner.scanHosts(ips);
    }

    @Override
    public void onServiceFound(@NonNull ServiceScanTask.HostPort hostPort) {
        InteractLog.info("LanScan", "onServiceFound," + hostPort);
        final DeviceInfo newDevice = new DeviceInfo();
        newDevice.ipAddr = hostPort.host;
        newDevice.port = hostPort.port;
        // The listener is called once for each devicePorts entry equal to the port; the report
        // below is sent whether or not any entry matched.
        for (int port : ServiceScanTask.devicePorts) {
            if (port == hostPort.port) {
                listener.onDeviceFound(newDevice);
            }
        }
        // Post-increment means the first report carries 0; the elapsed time is measured from the
        // latest startScan.
        ReportHelper2.reportDiscoveryFound(DiscoveryType.POLL, scanCount ++, System.currentTimeMillis() - startTime, newDevice);
    }

    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            InteractLog.info("LanScan", "time out call stop");
            stopScan();
        }
    };

    public void startScan() {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                InteractLog.info("LanScan", "start");
                startTime = System.currentTimeMillis();
                ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(timeoutTask);
                // stop scanning after 10 minutes
                ThreadPoolUtils.getAsyncWorkThreadPublicHandler().postDelayed(timeoutTask, 600000L);
                // Stops any running tasks and resets the counter before both tasks start again,
                // service scanner first.
                stopScan();
                serviceScanner.start();
                arpTask.start();
            }
        });
    }

    public void stopScan() {
        InteractLog.info("LanScan", "stop");
        // Clearing running on both tasks ends their loops at the next check.
        scanCount = 0;
        arpTask.stop();
        serviceScanner.stop();
    }
}

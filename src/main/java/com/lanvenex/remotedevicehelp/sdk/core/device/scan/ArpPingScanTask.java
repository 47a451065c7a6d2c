/*
 * Finds reachable host IPs on the local subnet and passes them to the ScanListener. start first
 * reads the kernel ARP table; only if that yields no entries does it ping addresses around the
 * local one, handing each batch's replies to the listener as soon as that batch ends. All loops
 * check the inherited running flag, so stop makes reading and pinging end at the next entry. The
 * work runs on the thread that calls start.
 */
package com.lanvenex.remotedevicehelp.sdk.core.device.scan;

import com.tencent.qmethod.pandoraex.monitor.RuntimeMonitor;

import com.lanvenex.aiagent.base.net.NetUtils;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.utils.IoUtils;
import com.lanvenex.remotedevicehelp.sdk.utils.ConvertUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ArpPingScanTask extends ScanTask {
    public ArpPingScanTask(ScanListener listener) {
        super(listener);
    }

    @Override
    public void stop() {
        super.stop();
        InteractLog.info("DeviceScanTask", "stop end");
    }

    @Override
    public void start() {
        super.start();
        final List<String> devices = readArpTable();
        if (devices.isEmpty()) {
            scanLocalSubnet();
        } else {
            listener.onDevicesFound(devices);
        }
        InteractLog.info("DeviceScanTask", "start end");
    }

    /**
     * Example with local last octet 50: minIp 40 and maxIp 60, so the batches are 51–59, then
     * 40–59, then 60–254, then 0–39, since scanRange excludes its upper bound. Addresses near the
     * local host are tried first.
     */
    public final void scanLocalSubnet() {
        // read arp failed, ping search
        // +-10
        final String ip = NetUtils.getLocalIpAddress();
        InteractLog.info("DeviceScanTask", "local=" + ip);
        final String prefixIp = ip.substring(0,ip.lastIndexOf(".") + 1);
        int mIp = ConvertUtils.toInt(ip.substring(ip.lastIndexOf(".") + 1));
        int minIp = Math.max(0, mIp - 10);
        int maxIp = Math.min(mIp + 10, 255);
        List<String> devices;
        {
            devices = scanRange(prefixIp, mIp + 1, maxIp);
            listener.onDevicesFound(devices);
            devices = scanRange(prefixIp, minIp, maxIp);
            listener.onDevicesFound(devices);
            devices = scanRange(prefixIp, maxIp, 255);
            listener.onDevicesFound(devices);
            devices = scanRange(prefixIp, 0 , minIp);
            listener.onDevicesFound(devices);
        }
    }

    /**
     * Parses fixed columns: characters 0–17 hold the IP, 29–32 the flags and 41–63 the hardware
     * address. Lines shorter than 63 characters and the header (containing "IP") are skipped, as
     * are rows whose hardware address is all zeros. A bad line is logged and skipped, and an
     * unreadable file gives an empty list.
     */
    public final List<String> readArpTable() {
        FileReader fr = null;
        BufferedReader br = null;
        List<String> devices = new ArrayList<String>();
        try {
            fr = new FileReader("/proc/net/arp");
            br = new BufferedReader(fr);
            String line;
            while ((line = br.readLine()) != null && running) {
                try {
                    line = line.trim();
                    if (line.length() < 63) {
                        continue;
                    }
                    if (line.toUpperCase(Locale.US).contains("IP")) {
                        continue;
                    }
                    String ip = line.substring(0, 17).trim();
                    String flag = line.substring(29, 32).trim();
                    String mac = line.substring(41, 63).trim();
                    if (mac.contains("00:00:00:00:00:00")) {
                        continue;
                    }
                    InteractLog.debug("DeviceScanTask", "readArp: mac= " + mac + " ; ip= " + ip  + " ;flag= " + flag);
                    devices.add(ip);
                } catch (Exception e) {
                    InteractLog.error("DeviceScanTask", "findDeviceByArp readLine:" + e.getMessage());
                }
            }
        } catch (Exception e) {
            InteractLog.error("DeviceScanTask", "findDeviceByArp FileReader:" + e.getMessage());
        }
        // Closing the BufferedReader also closes the FileReader it wraps.
        IoUtils.close(br);
        return devices;
    }

    public final boolean pingHost(String ip) {
        Process exec = null;
        BufferedReader workingReader = null;
        try {
            // Sends two echo requests with a one-second deadline.
            String command = "/system/bin/ping -c 2 -w 1 " + ip;
            exec = RuntimeMonitor.exec(Runtime.getRuntime(), command);
            if (exec == null) {
                return false;
            }
            workingReader = new BufferedReader(new InputStreamReader(exec.getInputStream()));
            String line;
            while ((line = workingReader.readLine()) != null) {
                // True as soon as any reply line appears. A null process, an IOException or no
                // reply gives false, and the finally block always destroys the process.
                if (line.contains("bytes from")) {
                    return true;
                }
            }
        } catch (IOException e) {
        } finally {
            IoUtils.close(workingReader);
            if (exec != null) {
                exec.destroy();
            }
        }
        return false;
    }

    public final List<String> pingHosts(List<String> ips) {
        List<String> devices = new ArrayList<>();
        // Pings run one after another; hosts not yet pinged when running turns false are left out
        // of the result.
        for (int i = 0; i < ips.size() && running; i++) {
            String ip = ips.get(i);
            if (pingHost(ip)) {
                devices.add(ip);
            }
        }
        return devices;
    }

    public final List<String> scanRange(String prefixIp, int min, int max) {
        List<String> targets = new ArrayList<>();
        // Builds prefix+min up to prefix+(max-1); an empty range gives an empty list.
        for (int i = min; i < max && running; i++) {
            targets.add(prefixIp + i);
        }
        InteractLog.debug("DeviceScanTask", "scanPriority," + targets);
        return pingHosts(targets);
    }
}

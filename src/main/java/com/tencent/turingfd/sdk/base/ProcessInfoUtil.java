package com.tencent.turingfd.sdk.base;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Reads a process's name, state, parent and uid from /proc/PID/status.
 */
public class ProcessInfoUtil {

    public static class ProcessEntry {
        public String name = "";
        public String state = "";
        public int parentPid;
        public int uid = -1;
    }

    /**
     * The process's entry; null when it cannot be read.
     */
    public static ProcessEntry readEntry(int pid) {
        ProcessEntry entry = new ProcessEntry();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if ("Name".equals(key)) {
                    entry.name = value;
                } else if ("State".equals(key)) {
                    entry.state = value.isEmpty() ? "" : value.substring(0, 1);
                } else if ("PPid".equals(key)) {
                    entry.parentPid = Integer.parseInt(value);
                } else if ("Uid".equals(key)) {
                    String[] parts = value.split("\\s+");
                    entry.uid = Integer.parseInt(parts[0]);
                }
            }
            return entry;
        } catch (Throwable t) {
            return null;
        }
    }
}

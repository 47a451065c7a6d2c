package com.tencent.rmonitor.fd.dump;

import android.os.Process;
import android.system.Os;

import com.tencent.rmonitor.fd.FdLeakConfig;
import com.tencent.rmonitor.fd.cluser.FdClusterStats;
import com.tencent.rmonitor.fd.dump.data.ThreadDumpData;
import com.tencent.rmonitor.fd.dump.dumpers.BaseFdLeakDumper;
import com.tencent.rmonitor.fd.dump.dumpers.OpenStackFdLeakDumper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes the dumps of the fd leak monitor, each into a file of the dump folder: type 1 the open fds
 * by kind (cluster key) and target, type 2 the threads, type 3 the memory maps, type 4 the stacks
 * that opened the fds. The listener hears each result.
 */
public class FdDumper {

    public static final int CLUSTER_SOCKET = 1;
    public static final int CLUSTER_ANON_INODE = 2;
    public static final int CLUSTER_ASHMEM = 3;
    public static final int CLUSTER_DMABUF = 4;
    public static final int CLUSTER_FILE = 5;
    public static final int CLUSTER_PIPE = 6;
    public static final int CLUSTER_GPU = 7;
    public static final int CLUSTER_DEVICE = 8;
    public static final int CLUSTER_PROC = 9;
    public static final int CLUSTER_OTHER = 10;
    public static final int CLUSTER_MEMFD = 11;
    public static final int CLUSTER_UNKNOWN = 12;

    /** Error code of a dump type that is not known. */
    public static final int ERROR_UNKNOWN_TYPE = 2;
    /** Error code of a dump with no folder to write to. */
    public static final int ERROR_NO_DIR = 3;

    public static FdLeakDumpResult dump(int type, FdDumpListener listener) {
        FdLeakDumpResult result;
        BaseFdLeakDumper dumper = dumperOf(type);
        File dir = FdLeakConfig.getDumpDir();
        if (dumper == null) {
            result = FdLeakDumpResult.failure(type, ERROR_UNKNOWN_TYPE);
        } else if (dir == null) {
            result = FdLeakDumpResult.failure(type, ERROR_NO_DIR);
        } else {
            String name = "fd_dump_" + type + "_" + Process.myPid() + "_" + System.currentTimeMillis() + ".txt";
            result = dumper.dump(new File(dir, name).getAbsolutePath());
        }
        if (listener != null) {
            listener.onDumpResult(type, result);
        }
        return result;
    }

    private static BaseFdLeakDumper dumperOf(int type) {
        switch (type) {
            case 1:
                return new FdListDumper();
            case 2:
                return new ThreadListDumper();
            case 3:
                return new MapsDumper();
            case 4:
                return new OpenStackFdLeakDumper();
            default:
                return null;
        }
    }

    /**
     * The kind of fd a link target names.
     */
    public static int clusterOf(String target) {
        if (target == null) {
            return CLUSTER_UNKNOWN;
        }
        if (target.startsWith("socket:")) {
            return CLUSTER_SOCKET;
        }
        if (target.startsWith("pipe:")) {
            return CLUSTER_PIPE;
        }
        if (target.contains("dmabuf")) {
            return CLUSTER_DMABUF;
        }
        if (target.startsWith("anon_inode:")) {
            return CLUSTER_ANON_INODE;
        }
        if (target.startsWith("/dev/ashmem")) {
            return CLUSTER_ASHMEM;
        }
        if (target.startsWith("/memfd:")) {
            return CLUSTER_MEMFD;
        }
        if (target.startsWith("/dev/kgsl") || target.startsWith("/dev/mali") || target.startsWith("/dev/dri")) {
            return CLUSTER_GPU;
        }
        if (target.startsWith("/dev/")) {
            return CLUSTER_DEVICE;
        }
        if (target.startsWith("/proc/")) {
            return CLUSTER_PROC;
        }
        if (target.startsWith("/")) {
            return CLUSTER_FILE;
        }
        return CLUSTER_OTHER;
    }

    static final class FdListDumper extends BaseFdLeakDumper {
        @Override
        public int getType() {
            return 1;
        }

        @Override
        public FdLeakDumpResult dumpOpenStacks(String baseFileName) {
            File[] fds = new File("/proc/self/fd").listFiles();
            if (fds == null) {
                return failureWithCode(1);
            }
            Map<Integer, Map<String, Integer>> counts = new HashMap<>();
            StringBuilder text = new StringBuilder();
            for (File fd : fds) {
                String target;
                try {
                    target = Os.readlink(fd.getAbsolutePath());
                } catch (Throwable t) {
                    target = null;
                }
                int cluster = clusterOf(target);
                Map<String, Integer> byPath = counts.get(cluster);
                if (byPath == null) {
                    byPath = new HashMap<>();
                    counts.put(cluster, byPath);
                }
                String key = target == null ? "unknown" : target;
                Integer count = byPath.get(key);
                byPath.put(key, count == null ? 1 : count + 1);
                text.append(fd.getName()).append(" -> ").append(key).append('\n');
            }
            Map<Integer, FdClusterStats> data = new HashMap<>();
            for (Map.Entry<Integer, Map<String, Integer>> entry : counts.entrySet()) {
                data.put(entry.getKey(), new FdClusterStats(entry.getValue()));
            }
            if (!writeText(baseFileName, text.toString())) {
                return failureWithReason(1, "write " + baseFileName);
            }
            return createResult(baseFileName, data);
        }
    }

    static final class ThreadListDumper extends BaseFdLeakDumper {
        @Override
        public int getType() {
            return 2;
        }

        @Override
        public FdLeakDumpResult dumpOpenStacks(String baseFileName) {
            List<ThreadDumpData> threads = new ArrayList<>();
            StringBuilder text = new StringBuilder();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                threads.add(new ThreadDumpData(thread.getName(), thread.getId()));
                text.append(thread.getId()).append(' ').append(thread.getName()).append('\n');
            }
            if (!writeText(baseFileName, text.toString())) {
                return failureWithReason(1, "write " + baseFileName);
            }
            return createResult(baseFileName, threads);
        }
    }

    static final class MapsDumper extends BaseFdLeakDumper {
        @Override
        public int getType() {
            return 3;
        }

        @Override
        public FdLeakDumpResult dumpOpenStacks(String baseFileName) {
            try (InputStream in = new FileInputStream("/proc/self/maps");
                 OutputStream out = new FileOutputStream(baseFileName)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                return failureWithReason(1, e.getMessage());
            }
            return createResult(baseFileName, null);
        }
    }

    static boolean writeText(String path, String text) {
        try (FileWriter writer = new FileWriter(path)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

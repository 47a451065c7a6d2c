package talvarix.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * The host:port lists the TCP connection is tried on: the server hosts first, then the backup
 * hosts, both for the configured environment; refreshIpList reads them again.
 */
public final class IpListManager {
    public final LocalStore config;
    public List<String> hosts = new ArrayList<>();
    public List<String> backupHosts = new ArrayList<>();

    public IpListManager(LocalStore config) {
        this.config = config;
        refreshIpList();
    }

    public final synchronized void refreshIpList() {
        SharkServerConfig servers = this.config.getIdListStore();
        if (servers == null) {
            return;
        }
        int env = servers.getEnvType();
        List<String> first = servers.getHosts(env);
        List<String> second = servers.getBackupHosts(env);
        this.hosts = first != null ? new ArrayList<>(first) : new ArrayList<String>();
        this.backupHosts = second != null ? new ArrayList<>(second) : new ArrayList<String>();
    }
}

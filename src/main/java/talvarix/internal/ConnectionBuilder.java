package talvarix.internal;

import android.content.Context;

/**
 * Builds the connection of one SDK session (main or proxy role) from its settings.
 */
public final class ConnectionBuilder {
    /**
     * The settings of one session's connection, read by its engine: names, role, stores, cipher
     * and which way requests go (directly from the main process or through the process proxy).
     */
    public static final class Settings {
        public Context context;
        public boolean debug;
        public int serverEngineType;
        public String sessionPrefix;
        public String instanceName;
        public LocalStore localStore;
        public DownloadSource factory;
        public boolean mainConnection;
        public boolean startConnection;
        public boolean useProcessProxy;
        public LaunchConfig launchConfig;
        public CryptoAlgorithm algorithm;
        public boolean supportReuse;
        public int maxRetries;
        public int idListType;
        public boolean flushEnabled;
        public int appId;
        public String appKey;
        public String suffix;
        public long connectIntervalMs;
        public boolean needRefresh;
        public int alarmMode;
        public boolean batchSend;
        /** TCP connect: try the backup hosts in parallel after secondDelayMs (else one list after the other). */
        public boolean parallelEnabled;
        public long secondDelayMs;
        /** A retryable failure on the first host ends the attempt when a device id is present. */
        public boolean strictDeviceCheck;
        /** Values of a schedule config before the server sends one (seconds). */
        public int defaultInterval = 30;
        public int defaultTimeoutA = 3;
        public int defaultTimeoutB = 120;
        public int defaultTimeoutC = 10;

        public ConnectionHub build() {
            return new ConnectionHub(this);
        }
    }

    public static Settings forContext(Context context) {
        Settings settings = new Settings();
        settings.context = context;
        return settings;
    }
}

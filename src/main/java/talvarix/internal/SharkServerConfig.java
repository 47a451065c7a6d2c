package talvarix.internal;

import java.util.List;

/**
 * The server endpoints and keys a shark connection uses, per environment (see ServerAddressProvider).
 */
public abstract class SharkServerConfig {

    public abstract String getAppName();

    public abstract List<String> getBackupHosts(int env);

    public abstract int getEnvType();

    public abstract int getFlag();

    public abstract List<String> getHosts(int env);

    public abstract List<String> getHttpUrls(int env);

    public abstract List<String> getHttpsUrls(int env);

    public abstract List<String> getHttpsUrls4(int env);

    public abstract List<String> getIpList(int env, int index);

    public abstract List<String> getIpv6List(int env, int index);

    public abstract String getPublicKey();

    // Id of the public key, sent beside it in the key exchange; 0 while the config carries none.
    public int keyId;

    public KeyInfo getKeyInfo() {
        return new KeyInfo(0, getPublicKey(), String.valueOf(keyId));
    }

    public abstract boolean isFeatureEnabled();
}

package talvarix.internal;

/**
 * The preferences file of one SDK session with the codec that encrypts the structs kept in it.
 */
public final class ConfigStorage {
    public final KeyValueStore preferences;
    public final CipherCodec codec;

    public ConfigStorage(KeyValueStore preferences, CipherCodec codec) {
        this.preferences = preferences;
        this.codec = codec;
    }

    /**
     * The stored vid, "" when none is stored.
     */
    public String get() {
        return preferences.getStringOr("key_vd", "");
    }

    /**
     * The last key saved through LocalStore.saveLastKey, "" when none is stored.
     */
    public String readFallbackKey() {
        return preferences.getStringOr("key_lk", "");
    }

    /**
     * The time of the last config request saved through LocalStore.saveRequestTime, 0 when none.
     */
    public long readRequestTime() {
        return preferences.getLongOr("key_rt", 0L);
    }

    /**
     * Decodes the struct stored under key into target; null when nothing readable is stored.
     */
    public <T extends JceMessage> T readStruct(String key, T target) {
        byte[] data = codec.decodeAndDecrypt(preferences.getStringOr(key, ""));
        if (data == null || data.length == 0) {
            return null;
        }
        return JceCodec.decode(data, target);
    }
}

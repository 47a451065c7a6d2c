package talvarix.internal;

/**
 * Per-number login values (the sign, its server time and the time it was fetched) in the default
 * KeyValueStore of PrefStoreService, each under a prefix and the number's xor-encoded form.
 */
public final class SignStore {
    public static final String KEY_PREFIX_SIGN_TIME = "key_prefix_sign_time_";

    public static final SignStore store = new SignStore();

    public KeyValueStore prefs;

    public static final class Holder {
        public static SignStore getInstance() {
            return store.ensureInit();
        }

        public static void init() {
            store.ensureInit();
        }
    }

    public synchronized SignStore ensureInit() {
        if (prefs == null) {
            prefs = ServiceLocator2.get(PrefStoreService.class).getDefaultStore();
        }
        return this;
    }

    public static SignStore get() {
        return store.ensureInit();
    }

    public static KeyValueStore getStore() {
        return store.ensureInit().prefs;
    }

    public String getString(String key, String fallback) {
        return prefs.getStringOr(key, fallback);
    }

    public long getLong(String key, long fallback) {
        return prefs.getLongOr(key, fallback);
    }

    public static String getSign(String phone) {
        return getStore().getStringOr(ConfigKeys.KEY_PREFIX_VALUE + XorCodec.xorEncode(phone), null);
    }

    public static void saveSign(String phone, String sign) {
        getStore().putString(ConfigKeys.KEY_PREFIX_VALUE + XorCodec.xorEncode(phone), sign);
    }

    public static long getTime(String phone) {
        return getStore().getLongOr(KEY_PREFIX_SIGN_TIME + XorCodec.xorEncode(phone), 0L);
    }

    public static void saveTime(String phone, long time) {
        getStore().putLong(KEY_PREFIX_SIGN_TIME + XorCodec.xorEncode(phone), time);
    }

    public static void saveFetchTime(String phone, long time) {
        getStore().putLong(ConfigKeys.KEY_PREFIX_TIME + XorCodec.xorEncode(phone), time);
    }

    public static long getLastSyncTime(String phone) {
        return getStore().getLongOr(ConfigKeys.KEY_PREFIX_TIME + XorCodec.xorEncode(phone), 0L);
    }

}

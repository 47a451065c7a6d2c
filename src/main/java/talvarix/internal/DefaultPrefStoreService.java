package talvarix.internal;

/**
 * PrefStoreService over the process-wide store cache: the default store is the "talvarix" one,
 * and each named store is made once and shared.
 */
public final class DefaultPrefStoreService implements PrefStoreService {
    @Override
    public KeyValueStore getDefaultStore() {
        return ClientCache.getClient(SdkEnv.getContext(), null);
    }

    @Override
    public KeyValueStore getStore(String name) {
        return ClientCache.getClient(SdkEnv.getContext(), name);
    }
}

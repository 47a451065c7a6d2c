/*
 * Supplies key-value stores: a default one, and others looked up by name.
 */
package talvarix.internal;

public interface PrefStoreService {
    KeyValueStore getDefaultStore();

    KeyValueStore getStore(String name);

}

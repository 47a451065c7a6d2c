package talvarix.internal;

/**
 * Told of the device guid once the network service has it.
 */
public interface GuidCallback {
    void onGuid(String guid);
}

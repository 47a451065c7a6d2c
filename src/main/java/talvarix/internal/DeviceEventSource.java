package talvarix.internal;

/**
 * Answers the SDK's device questions by number (dual-SIM state, slot ids, permissions and the
 * like), with the question's arguments; refresh drops what it has read so far.
 */
public interface DeviceEventSource {
    Object request(int id, Object... args);

    void refresh();
}

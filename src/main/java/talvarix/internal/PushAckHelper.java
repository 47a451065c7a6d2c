package talvarix.internal;

/**
 * Checks a pushed string list before a handler reads its fields.
 */
public final class PushAckHelper {

    private PushAckHelper() {
    }

    /**
     * True when the list is there and holds at least count names.
     */
    public static boolean hasFields(StringList list, int count) {
        return list != null && list.names != null && list.names.size() >= count;
    }
}

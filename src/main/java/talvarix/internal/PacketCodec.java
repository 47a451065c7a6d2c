package talvarix.internal;

/**
 * Body coding of shark packets and the kinds of items a response carries. A request body is
 * compressed and then encrypted; parseResponse undoes the two steps in reverse order.
 */
public final class PacketCodec {

    /**
     * An item that answers a request of this client: its seq names the sent packet.
     */
    public static boolean isSyncItem(ResponseItem item) {
        return item.seq != 0;
    }

    /**
     * A pushed item: it carries push details, whose id is the trace id.
     */
    public static boolean isRetryItem(ResponseItem item) {
        return item.detail != null;
    }

    /**
     * Compresses an encoded request body; null when compressing fails.
     */
    public static byte[] wrapBody(byte[] body, ClientInfo2 info) {
        return ZlibUtil.deflate(body);
    }

    /**
     * Encrypts a compressed body with the session's random key.
     */
    public static byte[] encryptBody(byte[] body, byte[] key, ByteCipher cipher) {
        return cipher.encrypt(body, key);
    }
}

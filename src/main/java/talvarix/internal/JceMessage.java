package talvarix.internal;

/**
 * What JceCodec encodes and decodes: a message that writes itself to and reads itself from the tagged format.
 */
public interface JceMessage {

    void writeTo(JceOutputStream out);

    void readFrom(JceInputStream in);

    JceMessage newInit();

    void recyle();
}

package talvarix.internal;

/** The writer that JceCodec encodes with. */
public class JceWriter extends JceOutputStream {

    public JceWriter(int initialCapacity) {
        super(initialCapacity);
    }
}

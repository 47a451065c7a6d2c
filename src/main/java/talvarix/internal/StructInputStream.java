package talvarix.internal;

/** The input stream that {@link WrappedStreamStruct} structs read from; shares the position of the stream it wraps. */
public class StructInputStream extends JceInputStream {

    public StructInputStream(byte[] bytes) {
        super(bytes);
    }

    public StructInputStream(JceInputStream in) {
        super(in);
    }
}

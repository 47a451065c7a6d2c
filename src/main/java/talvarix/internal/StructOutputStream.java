package talvarix.internal;

/** The output stream that {@link WrappedStreamStruct} structs write to; writes into the buffer of the stream it wraps. */
public class StructOutputStream extends JceOutputStream {

    public StructOutputStream() {
        super();
    }

    public StructOutputStream(JceOutputStream out) {
        super(out);
    }
}

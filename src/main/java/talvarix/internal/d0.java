package talvarix.internal;

/** The output stream that {@link ci} structs write to; writes into the buffer of the stream it wraps. */
public class d0 extends JceOutputStream {

    public d0() {
        super();
    }

    public d0(JceOutputStream out) {
        super(out);
    }
}

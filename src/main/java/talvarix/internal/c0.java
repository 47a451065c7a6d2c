package talvarix.internal;

/** The input stream that {@link ci} structs read from; shares the position of the stream it wraps. */
public class c0 extends JceInputStream {

    public c0(byte[] bytes) {
        super(bytes);
    }

    public c0(JceInputStream in) {
        super(in);
    }
}

package talvarix.internal;

/** The reader that JceCodec decodes with. */
public class JceReader extends JceInputStream {

    public JceReader(byte[] bytes) {
        super(bytes);
    }
}

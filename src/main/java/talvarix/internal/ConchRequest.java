package talvarix.internal;

/**
 * The conch pull sent with request 11: the requested conch type under tag 0.
 */
public final class ConchRequest extends JceStruct {
    public int type;

    @Override
    public final JceStruct newInit() {
        return new ConchRequest();
    }

    @Override
    public final void readFrom(JceInputStream input) {
        this.type = input.read(this.type, 0, false);
    }

    @Override
    public final void writeTo(JceOutputStream output) {
        output.write(this.type, 0);
    }
}
